/*
 * Holds one category row. id and name come from the database and never change, while icon is a
 * drawable resource id that stays 0 until a caller sets it.
 */
package com.calnera.gm.test.data.model;

/**
 * A home screen category. The icon is not stored; the home grid sets it by position.
 */
public class Category {
    private String id;
    private String name;
    private int icon;

    public Category(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}

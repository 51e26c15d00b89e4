/*
 * Immutable pair of id and display name, one per row of the level table, read in row order by
 * DataManager.getLevels.
 */
package com.calnera.gm.test.data.model;

/**
 * A level of a topic; its id is the foreign key of its lessons.
 */
public class Level {
    private String id;
    private String name;

    public Level(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

/*
 * Immutable holder for one row of the topic table, built by DataManager.getTopics in row order;
 * every field keeps the raw string read from the cursor.
 */
package com.calnera.gm.test.core.common;

/**
 * A topic of a category. Its foreign key selects its lessons when the level is "1", else its
 * levels.
 */
public class TopicItem {
    private String foreignKey;
    private String level;
    private String title;

    public TopicItem(String foreignKey, String level, String title) {
        this.foreignKey = foreignKey;
        this.level = level;
        this.title = title;
    }

    public String getForeignKey() {
        return foreignKey;
    }

    public String getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }
}

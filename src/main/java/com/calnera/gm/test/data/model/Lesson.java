/*
 * Immutable holder for one lesson row, built by DataManager.getLessons with its columns in SELECT
 * order. All five fields are raw strings, so whoever shows score and total must parse them.
 * saveScore changes only the stored row, not an existing object, so the lessons must be read again
 * to show a new result.
 */
package com.calnera.gm.test.data.model;

/**
 * A lesson with its quiz's table key. Score, total and date stay null until its quiz is checked.
 */
public class Lesson {
    private String name;
    private String tableKey;
    private String score;
    private String total;
    private String dateTime;

    public Lesson(String name, String tableKey, String score, String total, String dateTime) {
        this.name = name;
        this.tableKey = tableKey;
        this.score = score;
        this.total = total;
        this.dateTime = dateTime;
    }

    public String getName() {
        return name;
    }

    public String getTableKey() {
        return tableKey;
    }

    public String getScore() {
        return score;
    }

    public String getTotal() {
        return total;
    }

    public String getDateTime() {
        return dateTime;
    }
}

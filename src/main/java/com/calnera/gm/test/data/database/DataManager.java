/*
 * Wraps one SQLite file as a lazily created singleton. The first getInstance call builds the
 * helper on the application context, and the first read or write opens the file, running onCreate
 * once to load schema and data from the asset. Every query goes through rows, which copies each
 * cursor row into a string array and closes the cursor; the get methods then map those arrays to
 * model objects by column position. The two writers update rows in place: the favourite flag on a
 * question and the latest result on a lesson.
 */
package com.calnera.gm.test.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calnera.gm.test.core.common.TopicItem;
import com.calnera.gm.test.data.model.Category;
import com.calnera.gm.test.data.model.Lesson;
import com.calnera.gm.test.data.model.Level;
import com.calnera.gm.test.data.model.Question;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Process-wide access to the quiz database, built on first open from assets/database.sql.
 */
public class DataManager extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "german_test.db";
    /**
     * onUpgrade is empty, so a changed asset reaches a device only when the database file is
     * created from scratch.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * Shared by every caller through getInstance; the tests clear it by reflection so each test
     * starts with a new helper.
     */
    private static DataManager instance;
    private final Context context;

    private DataManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static synchronized DataManager getInstance(Context context) {
        if (instance == null) {
            // The application context lives as long as the process, so the singleton does not keep
            // an activity alive.
            instance = new DataManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Runs each statement of the SQL file; statements end with a semicolon at the end of a line.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // file as one string.
            String sql = new Scanner(context.getAssets().open("database.sql"), "UTF-8").useDelimiter("\\A").next();
            // A piece ends at a semicolon followed by optional whitespace up to a newline. A
            // semicolon in the middle of a line, e.g. inside a string literal, does not split it,
            // and blank pieces are skipped below.
            for (String statement : sql.split(";\\s*\\n")) {
                if (!statement.trim().isEmpty()) {
                    db.execSQL(statement);
                }
            }
        } catch (IOException ex) {
            // onCreate cannot throw IOException, so the failure is rethrown as an unchecked
            // SQLException and the open that triggered it fails.
            throw new SQLException("Cannot read database.sql", ex);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every column is read with getString, so numbers arrive as text and SQL NULL arrives as null.
     * Callers index each array in the order of their SELECT list, and an empty result gives an
     * empty list. The finally block closes the cursor even when a read throws.
     */
    private List<String[]> rows(String sql, String... args) {
        List<String[]> rows = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                String[] row = new String[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = cursor.getString(i);
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    public List<Category> getCategories() {
        List<Category> categories = new ArrayList<>();
        // Ordering by rowid keeps the insertion order of the SQL file, which the home grid relies
        // on when it assigns icons by position.
        for (String[] row : rows("SELECT id, name FROM category ORDER BY rowid")) {
            categories.add(new Category(row[0], row[1]));
        }
        return categories;
    }

    public List<TopicItem> getTopics(String categoryId) {
        List<TopicItem> topics = new ArrayList<>();
        for (String[] row : rows("SELECT foreign_key, level, title FROM topic WHERE category_id = ? ORDER BY rowid", categoryId)) {
            topics.add(new TopicItem(row[0], row[1], row[2]));
        }
        return topics;
    }

    public List<Level> getLevels(String foreignKey) {
        List<Level> levels = new ArrayList<>();
        for (String[] row : rows("SELECT id, name FROM level WHERE foreign_key = ? ORDER BY rowid", foreignKey)) {
            levels.add(new Level(row[0], row[1]));
        }
        return levels;
    }

    public List<Lesson> getLessons(String foreignKey) {
        List<Lesson> lessons = new ArrayList<>();
        // score, total and date_time are NULL until saveScore writes them, so an untried lesson
        // gets nulls in those fields.
        for (String[] row : rows("SELECT name, table_key, score, total, date_time FROM lesson WHERE foreign_key = ? ORDER BY rowid", foreignKey)) {
            lessons.add(new Lesson(row[0], row[1], row[2], row[3], row[4]));
        }
        return lessons;
    }

    /**
     * Type "1" gives every favourite question whatever the table key; any other type the
     * questions of that table key.
     */
    public List<Question> getQuestions(String tableKey, String type) {
        String sql = "SELECT id, question, choice_a, choice_b, choice_c, choice_d, answer, favorite FROM question WHERE ";
        // The favourites query has no placeholder, so tableKey is ignored and may be null when
        // type is "1".
        List<String[]> rows = "1".equals(type) ? rows(sql + "favorite = 1 ORDER BY id") : rows(sql + "table_key = ? ORDER BY id", tableKey);
        List<Question> questions = new ArrayList<>();
        for (String[] row : rows) {
            // id and answer are parsed as integers, so those columns must hold integer text. The
            // favourite flag is true only when the stored text is exactly "1".
            questions.add(new Question(Integer.parseInt(row[0]), row[1], new String[]{row[2], row[3], row[4], row[5]},
                    Integer.parseInt(row[6]), "1".equals(row[7])));
        }
        return questions;
    }

    public void setFavorite(int questionId, boolean favorite) {
        ContentValues values = new ContentValues();
        // Stored as 1 or 0, which matches the "favorite = 1" filter and the "1" check in
        // getQuestions.
        values.put("favorite", favorite ? 1 : 0);
        getWritableDatabase().update("question", values, "id = ?", new String[]{String.valueOf(questionId)});
    }

    public void saveScore(String tableKey, int score, int total, String dateTime) {
        ContentValues values = new ContentValues();
        // Score and total are written as strings and come back as strings through rows, e.g. 2 and
        // 3 read back as "2" and "3".
        values.put("score", String.valueOf(score));
        values.put("total", String.valueOf(total));
        values.put("date_time", dateTime);
        // Overwrites the previous result on every lesson row with this table key; if no row
        // matches, nothing is written and no error is raised.
        getWritableDatabase().update("lesson", values, "table_key = ?", new String[]{tableKey});
    }
}

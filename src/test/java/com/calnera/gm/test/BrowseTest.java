/*
 * Walks the browsing screens against the bundled database: the home grid's names in row order and
 * the icon set by position, the two routes from a topic (straight to lessons, or through a level
 * list), and how a lesson row shows a stored result against an untried one. Every expected text
 * comes from the contents of database.sql.
 */
package com.calnera.gm.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.calnera.gm.test.data.database.DataManager;
import com.calnera.gm.test.fragment.LessionFragment;
import com.calnera.gm.test.fragment.LevelThreeFragment;
import com.calnera.gm.test.fragment.LevelTwoFragment;
import com.calnera.grammar.germantest.R;

import org.junit.Test;

public class BrowseTest extends AppTest {
    @Test
    public void homeShowsCategoriesInOrderWithIconsByPosition() {
        String[] names = {"Grammar", "Grammar Test 1", "Grammar Test 2", "Practice B1", "Reading B2", "Sentence C1", "Favorite"};
        // getChildAt reaches only children that are laid out, so this assumes all seven cells are
        // on screen.
        RecyclerView grid = (RecyclerView) screen().findViewById(R.id.recycler_view);
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
        }
        ImageView lastIcon = (ImageView) grid.getChildAt(6).findViewById(R.id.img_home);
        // The seventh cell's drawable is traced back to the resource id it was created from.
        assertEquals(R.drawable.cat_favorite, shadowOf(lastIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void topicsOpenLessonsOrLevelsAndBackReturns() {
        tap("Grammar");
        assertTrue(top() instanceof LevelTwoFragment);
        // Articles leads straight to lessons, while Cases below goes through a level list.
        tap("Articles");
        assertTrue(top() instanceof LessionFragment);
        text("Der, die, das");
        tap(R.id.imv_back);
        assertTrue(top() instanceof LevelTwoFragment);
        tap("Cases");
        assertTrue(top() instanceof LevelThreeFragment);
        View secondLevel = (View) text("Dative").getParent();
        // tv_num shows a 1-based position, and Dative is the second level.
        assertEquals("2", ((TextView) secondLevel.findViewById(R.id.tv_num)).getText().toString());
        tap("Dative");
        assertTrue(top() instanceof LessionFragment);
        text("Dative articles");
        tap(R.id.imv_back);
        assertTrue(top() instanceof LevelThreeFragment);
    }

    @Test
    public void lessonListShowsUntriedAndStoredLessons() {
        // The score is written straight to the database before navigating, so the lesson list
        // reads it when it is built.
        DataManager.getInstance(activity).saveScore("accusative_1", 3, 3, "01/12/2026 10:00");
        tap("Grammar");
        tap("Cases");
        tap("Accusative");
        // 3 of 3 gives full progress and "Complete"; an untried lesson shows "0 / 0" with spaces,
        // "Waiting" and "Not yet".
        assertLesson("Accusative articles", "3/3", 1f, "Complete", "01/12/2026 10:00");
        tap(R.id.imv_back);
        tap("Dative");
        assertLesson("Dative articles", "0 / 0", 0f, "Waiting", "Not yet");
    }

    private void assertLesson(String name, String score, float progress, String status, String date) {
        // Each field is looked up inside the row that holds the lesson name, not across the whole
        // screen.
        View row = (View) text(name).getParent();
        assertEquals(score, ((TextView) row.findViewById(R.id.tv_score)).getText().toString());
        assertEquals(progress, ((RoundCornerProgressBar) row.findViewById(R.id.lesson_process)).getProgress(), 0.001f);
        assertEquals(status, ((TextView) row.findViewById(R.id.lession_status)).getText().toString());
        assertEquals(date, ((TextView) row.findViewById(R.id.tv_date_time)).getText().toString());
    }
}

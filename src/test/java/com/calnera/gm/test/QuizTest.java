/*
 * Plays the Articles quiz through the real screens. It picks choices on given pages, lets the
 * clock run on the paused looper, checks and retakes, then confirms that the lesson list kept the
 * score. The second test marks a question as favourite and finds it as the only question of the
 * favourites quiz.
 */
package com.calnera.gm.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnera.gm.test.fragment.HomeFragment;
import com.calnera.gm.test.fragment.LessionFragment;
import com.calnera.gm.test.fragment.QuestionFragment;
import com.calnera.gm.test.unit.SlidingPanelWithoutSwipe;
import com.calnera.grammar.germantest.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class QuizTest extends AppTest {
    private void openArticlesQuiz() {
        tap("Grammar");
        tap("Articles");
        tap("Der, die, das");
        assertTrue(top() instanceof QuestionFragment);
    }

    private void goToPage(int page) {
        ((ViewPager) screen().findViewById(R.id.viewpager)).setCurrentItem(page);
        idle();
    }

    private void choose(int page, String question, String choice) {
        goToPage(page);
        // The choice is searched only under its own question's parent, because neighbouring pages
        // in the pager show the same choice texts.
        text((View) text(question).getParent(), choice).performClick();
        idle();
    }

    /** Lets the pane's slide run to its end, as the frames drawn on a device do. */
    private void settlePane() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A 1 by 1 bitmap is enough, because only the draw pass matters, not the pixels.
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
    }

    private int imageOf(int id) {
        return shadowOf(((ImageView) screen().findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void checkedLessonQuizShowsScoreStoresItAndRetakes() {
        openArticlesQuiz();
        // Three questions, none answered yet.
        assertEquals("0/3", textOf(R.id.tv_progress));
        choose(0, "1. ___ Tisch ist neu.", "Der");
        choose(1, "2. ___ Lampe ist hell.", "Die");
        // "Der" is wrong here (the right answer is "Das"), so the score is 2 of 3, and 4 >= 3
        // passes.
        choose(2, "3. ___ Buch liegt hier.", "Der");
        assertEquals("3/3", textOf(R.id.tv_progress));
        // Three seconds on the paused looper fire three ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:03", textOf(R.id.tv_timer));

        tap(R.id.tv_check_ans);
        assertEquals("2/3", textOf(R.id.tv_progress));
        assertTrue(screen().findViewById(R.id.ln_result).isShown());
        assertEquals(R.drawable.ic_pass, imageOf(R.id.imv_result));
        text("Your answer: Der   Right answer: Das");
        SlidingPanelWithoutSwipe pane = (SlidingPanelWithoutSwipe) screen().findViewById(R.id.sliding_pane_layout);
        settlePane();
        assertTrue(pane.isOpen());
        // Checking removed the tick, so settling the pane a second later leaves the clock
        // unchanged.
        assertEquals("00:03", textOf(R.id.tv_timer));

        tap(R.id.tv_menu_retake);
        assertEquals("0/3", textOf(R.id.tv_progress));
        // A retake restarts the clock at 00:00 and returns to the first page.
        assertEquals("00:00", textOf(R.id.tv_timer));
        assertFalse(screen().findViewById(R.id.ln_result).isShown());
        settlePane();
        assertFalse(pane.isOpen());
        assertEquals(0, ((ViewPager) screen().findViewById(R.id.viewpager)).getCurrentItem());

        tap(R.id.tv_exittest);
        assertTrue(top() instanceof LessionFragment);
        View row = (View) text("Der, die, das").getParent();
        assertEquals("2/3", ((TextView) row.findViewById(R.id.tv_score)).getText().toString());
        // 2 of 3 shows "Learning", between the "Waiting" and "Complete" seen in BrowseTest.
        assertEquals("Learning", ((TextView) row.findViewById(R.id.lession_status)).getText().toString());
        // Only checks that a date was stored, since the exact text depends on the clock.
        assertNotEquals("Not yet", ((TextView) row.findViewById(R.id.tv_date_time)).getText().toString());
    }

    @Test
    public void favouriteQuestionComesBackInRetest() {
        tap("Favorite");
        // With no favourites, the tap only shows a toast and the home screen stays.
        assertEquals("List Empty", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof HomeFragment);

        openArticlesQuiz();
        goToPage(1);
        assertEquals(R.drawable.ic_favorite_off, imageOf(R.id.imv_favorited));
        // Marks the second question and stores the flag in the database.
        tap(R.id.imv_favorited);
        assertEquals(R.drawable.ic_favorite_on, imageOf(R.id.imv_favorited));
        // Three backs leave the quiz, the lesson list and the topic list.
        for (int i = 0; i < 3; i++) {
            tap(R.id.imv_back);
        }
        assertTrue(top() instanceof HomeFragment);

        tap("Favorite");
        assertTrue(top() instanceof QuestionFragment);
        assertEquals("RE-TEST", textOf(R.id.tv_header_title));
        assertEquals("0/1", textOf(R.id.tv_progress));
        // The favoured question is the only one, so it is numbered 1.
        text("1. ___ Lampe ist hell.");
    }
}

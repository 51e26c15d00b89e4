/*
 * Covers what back does on the home screen. It first unwinds screens; then, for a user who has not
 * rated, it shows a rating dialog, and once first_time is stored it exits only on two presses
 * within two seconds. The rating tests check the toast, the stored flag, finishing and, for a high
 * rating, the market intent. The last test counts InterstitialAd log lines across repeated topic
 * taps.
 */
package com.calnera.gm.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.RatingBar;

import com.calnera.gm.test.fragment.HomeFragment;
import com.calnera.gm.test.unit.PrefUtils;
import com.calnera.grammar.germantest.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BackAndRatingTest extends AppTest {
    /**
     * Each call presses back on home and returns the dialog that press opened, or null if none was
     * shown.
     */
    private AlertDialog backOnHome() {
        activity.onBackPressed();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The rating is set in code, so the test relies on the dialog reacting to the change itself,
     * not to a touch.
     */
    private void rate(float stars) {
        ((RatingBar) backOnHome().findViewById(R.id.rateGGStore)).setRating(stars);
        idle();
    }

    private void press(int button) {
        backOnHome().getButton(button).performClick();
        idle();
    }

    private boolean firstTime() {
        return PrefUtils.getPrefBoolean(activity, "first_time", false);
    }

    /**
     * Pops the next intent started from the application; null when none is queued.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void backUnwindsScreensThenShowsRatingDialog() {
        tap("Grammar");
        activity.onBackPressed();
        idle();
        assertTrue(top() instanceof HomeFragment);
        // The first back only popped a screen, so no dialog has been shown yet.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(backOnHome().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ratingAboveFourOpensStoreListing() {
        rate(5);
        assertTrue(firstTime());
        assertTrue(activity.isFinishing());
        assertEquals("Rate us on Google play !", ShadowToast.getTextOfLatestToast());
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The first, market: form is recorded, with the app's own package as the id.
        assertEquals(Uri.parse("market://details?id=com.calnera.grammar.germantest"), intent.getData());
    }

    @Test
    public void ratingOfFourOrLessOnlyThanks() {
        rate(4);
        assertTrue(firstTime());
        assertTrue(activity.isFinishing());
        assertEquals("Thanks for your rating !", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void laterOnlyClosesAndNeverStoresFirstTime() {
        // The positive button only closes the app and leaves first_time false; after a fresh start
        // the negative button closes it and stores true.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertFalse(firstTime());
        // A new activity is built, while the preferences written so far stay for the rest of the
        // test.
        start();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertTrue(firstTime());
    }

    @Test
    public void ratedUserExitsWithTwoTapsWithinTwoSeconds() {
        // Stored before start, so the new activity treats the user as already rated.
        PrefUtils.savePrefBoolean(activity, "first_time", true);
        start();
        activity.onBackPressed();
        assertEquals("Double TAP to exit", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // Advancing the clock past the two-second window makes the next press count as a first
        // press again, with a second toast and no exit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2001));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialShowsOnEveryFifthClick() {
        tap("Grammar Test 1");
        List<Integer> shownOn = new ArrayList<>();
        // Seven rounds of tap and back; a round goes into shownOn when the InterstitialAd log
        // grows during its tap.
        for (int click = 1; click <= 7; click++) {
            int shown = ShadowLog.getLogsForTag("InterstitialAd").size();
            tap("Verbs");
            if (ShadowLog.getLogsForTag("InterstitialAd").size() > shown) shownOn.add(click);
            activity.onBackPressed();
            idle();
        }
        // Ads on rounds 2 and 7, five taps apart.
        assertEquals(Arrays.asList(2, 7), shownOn);
    }
}

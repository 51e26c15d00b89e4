/*
 * Base for Robolectric tests that drive the real activity. Before each test it clears the static
 * instance fields of DataManager and AdsManager, builds FrormActivity through its full lifecycle
 * and drains the main looper. The helpers take the fragment in R.id.main and search its view tree
 * depth first for a shown TextView with exact text, so tests address screens by what they display.
 * Every tap idles the looper, so fragment transactions and posted work finish before the next
 * assertion.
 */
package com.calnera.gm.test;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnera.gm.test.activity.FrormActivity;
import com.calnera.gm.test.data.database.DataManager;
import com.calnera.gm.test.unit.AdsManager;
import com.calnera.grammar.germantest.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Starts the app as a user does and finds and taps views by their text on the top screen. The
 * app's singletons outlive a test in Robolectric, so each test starts without them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected FrormActivity activity;

    @Before
    public void startApp() throws Exception {
        // Reflection reaches each class's private static field named instance; a singleton left
        // from an earlier test would carry its state into this one.
        for (Class<?> type : new Class<?>[]{DataManager.class, AdsManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        start();
    }

    protected void start() {
        // setup drives the activity through create, start and resume and makes it visible, so the
        // first fragment is in place.
        activity = Robolectric.buildActivity(FrormActivity.class).setup().get();
        idle();
    }

    protected static void idle() {
        // Runs every task due now on the paused main looper without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main);
    }

    protected View screen() {
        return top().getView();
    }

    protected TextView text(View root, String text) {
        TextView found = find(root, text);
        assertNotNull("nothing shows " + text, found);
        return found;
    }

    protected TextView text(String text) {
        return text(screen(), text);
    }

    /** Taps the view that shows the text, or the row holding it. */
    protected void tap(String text) {
        View view = text(text);
        // Climbs to the nearest ancestor with a click listener, e.g. a row that handles clicks for
        // its label.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    protected void tap(int id) {
        screen().findViewById(id).performClick();
        idle();
    }

    protected String textOf(int id) {
        return ((TextView) screen().findViewById(id)).getText().toString();
    }

    private static TextView find(View view, String text) {
        // isShown is false for a hidden or gone view and for anything under one; the first match
        // in depth-first child order wins.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}

/*
 * Tests three custom widgets directly, with no activity. Each test builds its widget from the
 * application context and fixes its size through measure and layout. It then either renders the
 * widget into a bitmap and samples pixels, or sends synthetic touches and checks the state
 * afterwards. NATIVE graphics mode makes the sampled colours real rendered pixels. layout must run
 * before any drawing or touching, because a view that was never laid out has zero size.
 */
package com.calnera.gm.test.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.calnera.gm.test.unit.CustomArcProgress;
import com.calnera.gm.test.unit.CustomRatingBar;
import com.calnera.gm.test.unit.SlidingPanelWithoutSwipe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's own controls, driven through their public calls.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ControlsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The arguments are down time, event time, action, x, y and meta state; both times are zero,
     * because only the position and action matter here.
     */
    private static MotionEvent down(float x, float y) {
        return MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0);
    }

    /**
     * EXACTLY specs force the given size whatever the view asks for, and the origin placement
     * makes view coordinates equal bitmap pixel coordinates.
     */
    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void arcIsFilledInProportionAndKeepsItsFont() {
        CustomArcProgress arc = new CustomArcProgress(context);
        arc.setMax(100);
        arc.setProgress(50);
        arc.setSuffixText("%");
        // Checks that a typeface is still set on the text paint after the max, progress and suffix
        // setters have run.
        assertNotNull(arc.textPaint.getTypeface());
        layout(arc, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        arc.draw(new Canvas(bitmap));
        // The arc starts at the lower left: half of it covers the left side but not the right.
        assertEquals(Color.rgb(0x4f, 0xa3, 0xd2), bitmap.getPixel(10, 100));
        assertEquals(Color.LTGRAY, bitmap.getPixel(190, 100));
    }

    @Test
    public void ratingBarIgnoresTouches() {
        CustomRatingBar stars = new CustomRatingBar(context);
        stars.setNumStars(5);
        stars.setRating(2);
        layout(stars, 250, 50);
        // x=245 of a 250-pixel bar is at the far right, on the fifth of five stars; a normal
        // RatingBar would move toward 5 there, so a rating still at 2 shows the touch was ignored.
        MotionEvent touch = down(245, 25);
        stars.dispatchTouchEvent(touch);
        // The same event is reused as the up at the same point, completing a full tap gesture.
        touch.setAction(MotionEvent.ACTION_UP);
        stars.dispatchTouchEvent(touch);
        assertEquals(2f, stars.getRating(), 0f);
    }

    @Test
    public void slidingPanelIgnoresTouchesUntilAllowed() {
        SlidingPanelWithoutSwipe panel = new SlidingPanelWithoutSwipe(context);
        // The touch point (150,150) lies past this first child's 100-pixel width, inside the
        // second child, which fills the rest.
        panel.addView(new View(context), new ViewGroup.LayoutParams(100, ViewGroup.LayoutParams.MATCH_PARENT));
        panel.addView(new View(context), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout(panel, 300, 300);
        assertFalse(panel.onInterceptTouchEvent(down(150, 150)));
        assertFalse(panel.onTouchEvent(down(150, 150)));
        // Only onTouchEvent is checked after enabling; whether onInterceptTouchEvent then returns
        // true is not tested.
        panel.setCanslide(true);
        assertTrue(panel.onTouchEvent(down(150, 150)));
    }
}

/*
 * A rating bar the user cannot change: its constructors only forward to SimpleRatingBar, and touch
 * input is refused.
 */
package com.calnera.gm.test.unit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;

public class CustomRatingBar extends SimpleRatingBar {

    public CustomRatingBar(Context context) {
        super(context);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for ACTION_DOWN means the view also gets none of the later events of
        // that gesture, so they reach the parent views instead.
        return false;
    }
}

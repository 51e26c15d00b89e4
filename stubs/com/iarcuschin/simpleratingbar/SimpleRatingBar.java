// Replacement for the SimpleRatingBar library: an android.widget.RatingBar that hands its rating
// changes on to this class's own listener.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * Extends the platform RatingBar, so drawing, touch handling, setNumStars and setRating are
 * Android's; the library's SimpleRatingBar is a plain View that draws its own stars. None of the
 * library's own styling attributes or setters exist here.
 */
public class SimpleRatingBar extends RatingBar {

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    public SimpleRatingBar(Context context) {
        super(context);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Wraps the listener in a platform listener that reports this view as the source. A null
     * listener still installs the wrapper, which then calls through null on the next rating
     * change; the library only stores the null.
     */
    public void setOnRatingBarChangeListener(final OnRatingBarChangeListener listener) {
        super.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // fromUser is passed on exactly as the platform RatingBar reports it.
                listener.onRatingChanged(SimpleRatingBar.this, rating, fromUser);
            }
        });
    }
}

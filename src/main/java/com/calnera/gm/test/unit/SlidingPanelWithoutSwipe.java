/*
 * A SlidingPaneLayout that ignores touch dragging unless setCanslide(true) has been called. While
 * canSlide is false, neither method takes the touch, so the pane can only be opened or closed from
 * code and children still receive their touches.
 */
package com.calnera.gm.test.unit;

import android.content.Context;
import android.support.v4.widget.SlidingPaneLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SlidingPanelWithoutSwipe extends SlidingPaneLayout {

    /**
     * Starts false, so a new panel cannot be swiped until enabled.
     */
    private boolean canSlide = false;
    public SlidingPanelWithoutSwipe(Context context) {
        super(context);
    }

    public SlidingPanelWithoutSwipe(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingPanelWithoutSwipe(Context parent, AttributeSet attrs, int defStyle) {
        super(parent, attrs, defStyle);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canSlide ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canSlide ? super.onTouchEvent(ev) : false;
    }

    /**
     * Can be changed at any time and takes effect from the next touch event.
     */
    public void setCanslide(boolean canSlide){
        this.canSlide = canSlide;
    }
}

/*
 * Draws a gauge: a light grey track arc, then a blue arc over it whose sweep is progress's share
 * of max, then the progress number and its suffix centred in the view. The setters only store a
 * value and call invalidate, so onDraw works out all geometry again from the current width and
 * height on every pass.
 */
package com.calnera.gm.test.core.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An arc open at the bottom, filled clockwise in proportion to progress/max, with the progress and
 * its suffix drawn in the middle in textPaint.
 */
public class ArcProgressBase extends View {
    /**
     * Sweep of the whole track; the 72 degrees left over form the gap at the bottom.
     */
    private static final float ARC_ANGLE = 288f;
    protected Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private int max = 100;
    private int progress;
    private String suffixText = "%";

    public ArcProgressBase(Context context) {
        this(context, null);
    }

    public ArcProgressBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgressBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.DKGRAY);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setSuffixText(String suffixText) {
        this.suffixText = suffixText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the shorter side, e.g. 20 px in a 200 by 300 view. Insetting
        // the rect by half a stroke keeps the thick round-capped arc inside the view bounds.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        arcPaint.setStrokeWidth(stroke);
        arcRect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        // In Android's clockwise angles 270 points straight up, so the start is 126 degrees at the
        // lower left and the 288-degree sweep ends at 54 degrees at the lower right.
        float startAngle = 270 - ARC_ANGLE / 2;
        arcPaint.setColor(Color.LTGRAY);
        canvas.drawArc(arcRect, startAngle, ARC_ANGLE, false, arcPaint);
        arcPaint.setColor(Color.rgb(0x4f, 0xa3, 0xd2));
        // The float constant makes the sweep a float, so progress 50 of max 100 gives 144 degrees
        // with no integer truncation.
        canvas.drawArc(arcRect, startAngle, ARC_ANGLE * progress / max, false, arcPaint);
        String text = progress + suffixText;
        textPaint.setTextSize(getHeight() / 4f);
        // x centres the measured width; for y, ascent is negative and descent positive, so
        // subtracting both centres the glyph box vertically.
        canvas.drawText(text, (getWidth() - textPaint.measureText(text)) / 2,
                (getHeight() - textPaint.ascent() - textPaint.descent()) / 2, textPaint);
    }
}

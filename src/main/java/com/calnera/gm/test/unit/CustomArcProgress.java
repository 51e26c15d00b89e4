/*
 * An arc progress view that draws its text with the font in assets "fonts/DinRoundMedium.ttf".
 * Every constructor applies that font to the inherited textPaint after the base setup. setProgress
 * and setSuffixText apply it again after the base call runs.
 */
package com.calnera.gm.test.unit;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.calnera.gm.test.core.common.ArcProgressBase;

public class CustomArcProgress extends ArcProgressBase {

    public CustomArcProgress(Context context) {
        super(context);
        setTypeFace(context);
    }

    public CustomArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeFace(context);
    }

    public CustomArcProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeFace(context);
    }

    @Override
    public void setMax(int max) {
        super.setMax(max);
    }

    public void setProgress(int progress) {
        super.setProgress(progress);
        setTypeFace(getContext());
    }

    @Override
    public void setSuffixText(String suffixText) {
        super.setSuffixText(suffixText);
        setTypeFace(getContext());
    }

    /**
     * A new Typeface is created from the assets on every call and set on textPaint, which comes
     * from ArcProgressBase.
     */
    public void setTypeFace(Context context){
        textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/DinRoundMedium.ttf"));
    }

}

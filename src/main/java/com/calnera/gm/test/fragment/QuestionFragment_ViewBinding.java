/*
 * Connects QuestionFragment's seventeen view fields to the views in its inflated layout and
 * releases them when unbind is called. The constructor fills each field by id from the source
 * view. unbind clears the fields and the stored target, so the fragment holds no references to
 * views from a destroyed layout. The fields are package-visible on QuestionFragment, which is why
 * they can be assigned directly.
 */
package com.calnera.gm.test.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.calnera.gm.test.unit.SlidingPanelWithoutSwipe;
import com.calnera.grammar.germantest.R;

public class QuestionFragment_ViewBinding implements Unbinder {
    private QuestionFragment target;

    public QuestionFragment_ViewBinding(QuestionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view cannot be cast to the
        // given class, and the quoted field description names the field in the error message.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imageView'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'txtTitle'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.imvFavorited = Utils.findRequiredViewAsType(source, R.id.imv_favorited, "field 'imvFavorited'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.lnResult = Utils.findRequiredViewAsType(source, R.id.ln_result, "field 'lnResult'", LinearLayout.class);
        target.tvRetake = Utils.findRequiredViewAsType(source, R.id.tv_retake, "field 'tvRetake'", TextView.class);
        target.imvResult = Utils.findRequiredViewAsType(source, R.id.imv_result, "field 'imvResult'", ImageView.class);
        // The view with this id must be a SlidingPanelWithoutSwipe, not a plain SlidingPaneLayout,
        // or the cast check fails while binding.
        target.slidePanel = Utils.findRequiredViewAsType(source, R.id.sliding_pane_layout, "field 'slidePanel'", SlidingPanelWithoutSwipe.class);
        target.tvCheckAns = Utils.findRequiredViewAsType(source, R.id.tv_check_ans, "field 'tvCheckAns'", TextView.class);
        target.recResult = Utils.findRequiredViewAsType(source, R.id.rec_result, "field 'recResult'", RecyclerView.class);
        target.tvMenuRetake = Utils.findRequiredViewAsType(source, R.id.tv_menu_retake, "field 'tvMenuRetake'", TextView.class);
        target.tvExittest = Utils.findRequiredViewAsType(source, R.id.tv_exittest, "field 'tvExittest'", TextView.class);
        // The AdView comes from Google Mobile Ads, so the layout must declare that widget under
        // this id.
        target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
        target.banner_container = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'banner_container'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        QuestionFragment target = this.target;
        // Reading target into a local and then nulling the field makes a second unbind throw
        // instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The order here does not matter; every field assigned in the constructor is set back to
        // null.
        target.imageView = null;
        target.txtTitle = null;
        target.progressBar = null;
        target.tvTimer = null;
        target.tvProgress = null;
        target.imvFavorited = null;
        target.viewPager = null;
        target.lnResult = null;
        target.tvRetake = null;
        target.imvResult = null;
        target.slidePanel = null;
        target.tvCheckAns = null;
        target.recResult = null;
        target.tvMenuRetake = null;
        target.tvExittest = null;
        target.adView = null;
        target.banner_container = null;
    }
}

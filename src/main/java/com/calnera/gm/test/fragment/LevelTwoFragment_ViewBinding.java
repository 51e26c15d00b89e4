/*
 * Connects LevelTwoFragment's three bound view fields to views in its inflated layout and clears
 * them again. The constructor looks up each id in the source view and throws if a view is missing
 * or has a different type. unbind nulls the fields and the stored target, so the fragment keeps no
 * destroyed views.
 */
package com.calnera.gm.test.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnera.grammar.germantest.R;

public class LevelTwoFragment_ViewBinding implements Unbinder {
  private LevelTwoFragment target;

  public LevelTwoFragment_ViewBinding(LevelTwoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imageView'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LevelTwoFragment target = this.target;
    // Clearing target makes unbind one-shot, so a second call fails with this exception instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imageView = null;
    target.txtTitle = null;
  }
}

/*
 * Wires LevelThreeFragment's recycler view, back icon and header title to the views with matching
 * ids in the source layout. findRequiredViewAsType fails at once when an id is missing or the view
 * has another class, and unbind sets the three fields to null.
 */
package com.calnera.gm.test.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnera.grammar.germantest.R;

public class LevelThreeFragment_ViewBinding implements Unbinder {
  private LevelThreeFragment target;

  public LevelThreeFragment_ViewBinding(LevelThreeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imageView'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LevelThreeFragment target = this.target;
    // target doubles as the bound flag: null means already unbound, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imageView = null;
    target.txtTitle = null;
  }
}

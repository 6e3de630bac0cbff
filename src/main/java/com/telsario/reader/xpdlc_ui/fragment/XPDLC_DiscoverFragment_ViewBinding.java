/*
 * Binds a XPDLC_DiscoverFragment's layout and recycler-view fields to views found by id under the
 * given root view, and clears them again through ButterKnife's Unbinder contract; unbind works
 * once, after which both fields are null.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

public class XPDLC_DiscoverFragment_ViewBinding implements Unbinder {
  private XPDLC_DiscoverFragment target;

  public XPDLC_DiscoverFragment_ViewBinding(XPDLC_DiscoverFragment target, View source) {
    this.target = target;

    target.discoverLayout = Utils.findRequiredViewAsType(source, R.id.piblic_recycleview_layout, "field 'discoverLayout'", RelativeLayout.class);
    target.discoverRecyclerView = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'discoverRecyclerView'", XPDLC_SCRecyclerView.class);
  }

  @Override
  public void unbind() {
    XPDLC_DiscoverFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.discoverLayout = null;
    target.discoverRecyclerView = null;
  }
}

/*
 * Binds the reward history fragment's views from an inflated layout and routes clicks on the
 * no-result action text to the fragment's onClick. The constructor looks up each view by id
 * through ButterKnife's Utils, which throws if a view is missing or has the wrong type. It also
 * keeps the clickable view in its own field so that unbind can detach the listener. unbind nulls
 * every bound field and may run only once per binding.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

public class XPDLC_RewardHistoryFragment_ViewBinding implements Unbinder {
  private XPDLC_RewardHistoryFragment target;

  /**
   * Held apart from the target's field so the listener can still be removed in unbind after the
   * target's fields are nulled.
   */
  private View fragmentHistoryGoLoginView;

  public XPDLC_RewardHistoryFragment_ViewBinding(final XPDLC_RewardHistoryFragment target,
      View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.piblic_recycleview_layout, "field 'layout'", RelativeLayout.class);
    target.publicRecycleview = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'publicRecycleview'", XPDLC_SCRecyclerView.class);
    target.fragmentReadhistoryPop = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'fragmentReadhistoryPop'", LinearLayout.class);
    target.fragmentHistoryNoResult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'fragmentHistoryNoResult'", TextView.class);
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.fragment_option_noresult_try, "field 'fragmentHistoryGoLogin' and method 'onClick'");
    target.fragmentHistoryGoLogin = Utils.castView(view, R.id.fragment_option_noresult_try, "field 'fragmentHistoryGoLogin'", TextView.class);
    fragmentHistoryGoLoginView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding the view to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XPDLC_RewardHistoryFragment target = this.target;
    // A second unbind finds target already null and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.publicRecycleview = null;
    target.fragmentReadhistoryPop = null;
    target.fragmentHistoryNoResult = null;
    target.fragmentHistoryGoLogin = null;

    // Removing the listener drops the anonymous class that holds the fragment, so the view no
    // longer keeps it reachable.
    fragmentHistoryGoLoginView.setOnClickListener(null);
    fragmentHistoryGoLoginView = null;
  }
}

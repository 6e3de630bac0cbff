/*
 * Connects a read-history fragment's fields to the views in its inflated layout and sends taps on
 * the no-result button to the fragment's onClick. The constructor looks up each view by id and
 * sets the click listener. unbind then clears those fields and the listener, so the fragment stops
 * holding the views; it works only once.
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

public class XPDLC_ReadHistoryFragment_ViewBinding implements Unbinder {
  private XPDLC_ReadHistoryFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field has been nulled.
   */
  private View goLoginView;

  public XPDLC_ReadHistoryFragment_ViewBinding(XPDLC_ReadHistoryFragment target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.piblic_recycleview_layout, "field 'layout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.public_recycleview, "field 'recyclerView'", XPDLC_SCRecyclerView.class);
    target.mFragmentReadhistoryPop = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'mFragmentReadhistoryPop'", LinearLayout.class);
    target.mFragmentHistoryText = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'mFragmentHistoryText'", TextView.class);
    // One lookup serves both the field and the listener, so the message names both uses if the
    // view is missing.
    View view = Utils.findRequiredView(source, R.id.fragment_option_noresult_try, "field 'mFragmentHistoryGoLogin' and method 'onClick'");
    target.mFragmentHistoryGoLogin = Utils.castView(view, R.id.fragment_option_noresult_try, "field 'mFragmentHistoryGoLogin'", TextView.class);
    goLoginView = view;
    // The debouncing wrapper drops repeat taps that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    XPDLC_ReadHistoryFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.recyclerView = null;
    target.mFragmentReadhistoryPop = null;
    target.mFragmentHistoryText = null;
    target.mFragmentHistoryGoLogin = null;

    goLoginView.setOnClickListener(null);
    goLoginView = null;
  }
}

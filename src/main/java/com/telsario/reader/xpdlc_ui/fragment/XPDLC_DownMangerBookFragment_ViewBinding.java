/*
 * Binds a XPDLC_DownMangerBookFragment's layout, list, empty-state and bottom-bar fields to views
 * under a root view, and routes clicks on the two bottom buttons to the fragment's onViewClicked.
 * The constructor finds each view and attaches a debouncing click listener, keeping the two
 * clickable views here so unbind can detach them later. unbind is one-shot: it nulls the
 * fragment's fields, removes both listeners and throws if called again.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_DownMangerBookFragment_ViewBinding implements Unbinder {
  private XPDLC_DownMangerBookFragment target;

  /**
   * Held only so unbind can remove the listener, since the fragment's bottom1 field is nulled
   * before the listeners are cleared.
   */
  private View bottom1Clickable;
  private View bottom2Clickable;

  public XPDLC_DownMangerBookFragment_ViewBinding(final XPDLC_DownMangerBookFragment target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.fragment_down_manager_layout, "field 'layout'", FrameLayout.class);
    target.mFragmentBookshelfNoresult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'mFragmentBookshelfNoresult'", LinearLayout.class);
    target.mActivityDownmangerList = Utils.findRequiredViewAsType(source, R.id.mActivityDownmangerList, "field 'mActivityDownmangerList'", ListView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.public_recycleview_buttom, "field 'bottomLayout'", LinearLayout.class);
    // One lookup serves both the bottom1 field (cast to TextView) and the click listener, and the
    // description string names both uses if the lookup fails.
    view = Utils.findRequiredView(source, R.id.public_recycleview_buttom_1, "field 'bottom1' and method 'onViewClicked'");
    target.bottom1 = Utils.castView(view, R.id.public_recycleview_buttom_1, "field 'bottom1'", TextView.class);
    bottom1Clickable = view;
    // DebouncingOnClickListener drops rapid repeat taps; the handler passes the tapped view, so
    // one onViewClicked can tell bottom1 from bottom2 by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fragment_option_noresult_text = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult_text, "field 'fragment_option_noresult_text'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.public_recycleview_buttom_line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.public_recycleview_buttom_2, "field 'bottom2' and method 'onViewClicked'");
    target.bottom2 = Utils.castView(view, R.id.public_recycleview_buttom_2, "field 'bottom2'", TextView.class);
    bottom2Clickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    XPDLC_DownMangerBookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.mFragmentBookshelfNoresult = null;
    target.mActivityDownmangerList = null;
    target.bottomLayout = null;
    target.bottom1 = null;
    target.fragment_option_noresult_text = null;
    target.line = null;
    target.bottom2 = null;

    bottom1Clickable.setOnClickListener(null);
    bottom1Clickable = null;
    bottom2Clickable.setOnClickListener(null);
    bottom2Clickable = null;
  }
}

/*
 * Wires the main activity's view fields to views in its layout and clears them again. Construction
 * looks up each required view by id, checks its type and stores it on the activity. unbind
 * reverses this, and the binding keeps its reference to the activity only until then, so unbind
 * may run once per binding.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_CustomScrollViewPager;
import com.telsario.reader.xpdlc_ui.view.XPDLC_RadioButton;

public class XPDLC_MainActivity_ViewBinding implements Unbinder {
  private XPDLC_MainActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public XPDLC_MainActivity_ViewBinding(XPDLC_MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_MainActivity_ViewBinding(XPDLC_MainActivity target, View source) {
    this.target = target;

    target.activity_main_FrameLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_FrameLayout, "field 'activity_main_FrameLayout'", XPDLC_CustomScrollViewPager.class);
    target.activity_main_RadioGroup = Utils.findRequiredViewAsType(source, R.id.activity_main_RadioGroup, "field 'activity_main_RadioGroup'", RadioGroup.class);
    target.activity_main_Bookshelf = Utils.findRequiredViewAsType(source, R.id.activity_main_Bookshelf, "field 'activity_main_Bookshelf'", XPDLC_RadioButton.class);
    target.activity_main_Bookstore = Utils.findRequiredViewAsType(source, R.id.activity_main_Bookstore, "field 'activity_main_Bookstore'", XPDLC_RadioButton.class);
    target.activity_main_mine = Utils.findRequiredViewAsType(source, R.id.activity_main_mine, "field 'activity_main_mine'", XPDLC_RadioButton.class);
    target.activity_main_welfare =
        Utils.findRequiredViewAsType(source, R.id.activity_main_welfare, "field 'activity_main_welfare'", XPDLC_RadioButton.class);
  }

  @Override
  public void unbind() {
    XPDLC_MainActivity target = this.target;
    // A second unbind finds target already null and throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_main_FrameLayout = null;
    target.activity_main_RadioGroup = null;
    target.activity_main_Bookshelf = null;
    target.activity_main_Bookstore = null;
    target.activity_main_mine = null;
    target.activity_main_welfare = null;
  }
}

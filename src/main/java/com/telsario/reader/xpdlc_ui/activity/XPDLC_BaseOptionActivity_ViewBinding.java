/*
 * Binds the option screen's top bar, tab strip, pager and selection header views into the
 * activity's fields. Clicks on the right-hand action, the back area and the selection back area
 * all go to the activity's getEvent method. The constructor must run after the layout is inflated,
 * because every lookup is required and fails on a missing id. unbind reverses the work by nulling
 * the activity's fields and detaching the three click listeners, and it can succeed only once.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.smart.XPDLC_SmartTabLayout;

public class XPDLC_BaseOptionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private XPDLC_BaseOptionActivity target;

  /**
   * Kept only so unbind can remove the listener attached to this view in the constructor.
   */
  private View viewRightOther;

  private View viewBack;

  private View viewSelectionBack;

  public XPDLC_BaseOptionActivity_ViewBinding(XPDLC_BaseOptionActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_BaseOptionActivity_ViewBinding(final XPDLC_BaseOptionActivity target, View source) {
    this.target = target;

    View view;
    target.public_sns_topbar_title = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_title, "field 'public_sns_topbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.public_sns_topbar_right_other, "field 'public_sns_topbar_right_other' and method 'getEvent'");
    target.public_sns_topbar_right_other = view;
    viewRightOther = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one fast double tap
    // does not run getEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_baseoption_viewpage, "field 'viewPager'", ViewPager.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.public_sns_topbar_right_tv = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_right_tv, "field 'public_sns_topbar_right_tv'", TextView.class);
    target.public_sns_topbar_right_img = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_right_img, "field 'public_sns_topbar_right_img'", ImageView.class);
    target.selectionLayout = Utils.findRequiredViewAsType(source, R.id.base_option_selection_layout, "field 'selectionLayout'", RelativeLayout.class);
    target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.public_selection_XTabLayout, "field 'smartTabLayout'", XPDLC_SmartTabLayout.class);
    target.selectionBackImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_selection_back_img, "field 'selectionBackImg'", ImageView.class);
    // This view is looked up only for its click handler; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.public_sns_topbar_back, "method 'getEvent'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_sns_topbar_selection_back, "method 'getEvent'");
    viewSelectionBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getEvent(v);
      }
    });
  }

  @Override
  public void unbind() {
    XPDLC_BaseOptionActivity target = this.target;
    // A second call finds target already null and throws, so unbind must be called at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.public_sns_topbar_title = null;
    target.public_sns_topbar_right_other = null;
    target.viewPager = null;
    target.backImg = null;
    target.public_sns_topbar_right_tv = null;
    target.public_sns_topbar_right_img = null;
    target.selectionLayout = null;
    target.smartTabLayout = null;
    target.selectionBackImg = null;

    // Detaching the listeners stops the views from holding references to the old activity through
    // them.
    viewRightOther.setOnClickListener(null);
    viewRightOther = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSelectionBack.setOnClickListener(null);
    viewSelectionBack = null;
  }
}

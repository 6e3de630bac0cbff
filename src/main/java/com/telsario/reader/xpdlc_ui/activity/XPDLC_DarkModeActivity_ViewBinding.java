/*
 * Connects XPDLC_DarkModeActivity's annotated fields and click handler to views found in a source
 * view, using ButterKnife's helper methods, and undoes that wiring in unbind. The constructor
 * looks up each required view by id, assigns the single fields and builds the three view lists in
 * their declared order. It also attaches click listeners to the ordinary and dark rows that
 * forward to darkClick. The two row views are kept in fields so that unbind can detach their
 * listeners after it nulls the activity's fields.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.telsario.reader.R;

public class XPDLC_DarkModeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; null means the bindings were already removed.
   */
  private XPDLC_DarkModeActivity target;

  private View ordinaryLayoutView;

  private View darkLayoutView;

  public XPDLC_DarkModeActivity_ViewBinding(XPDLC_DarkModeActivity target) {
    // With only the activity given, views are searched from its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_DarkModeActivity_ViewBinding(final XPDLC_DarkModeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type.
    target.layout = Utils.findRequiredViewAsType(source, R.id.activity_dark_mode_layout, "field 'layout'", LinearLayout.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'backImg'", ImageView.class);
    target.systemBtn = Utils.findRequiredViewAsType(source, R.id.activity_dark_mode_system_SwitchButton, "field 'systemBtn'", SwitchButton.class);
    target.manualLayout = Utils.findRequiredViewAsType(source, R.id.activity_dark_mode_manual_layout, "field 'manualLayout'", LinearLayout.class);
    target.line = Utils.findRequiredView(source, R.id.public_list_line_id, "field 'line'");
    view = Utils.findRequiredView(source, R.id.activity_dark_mode_ordinary_layout, "method 'darkClick'");
    ordinaryLayoutView = view;
    // DebouncingOnClickListener calls doClick with the clicked view, so darkClick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.darkClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_dark_mode_dark_layout, "method 'darkClick'");
    darkLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.darkClick(clicked);
      }
    });
    // Argument order sets the list indices the activity relies on; the ordinary and dark rows here
    // are the same views that got click listeners above.
    target.relativeLayouts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.activity_dark_mode_system_layout, "field 'relativeLayouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_dark_mode_ordinary_layout, "field 'relativeLayouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_dark_mode_dark_layout, "field 'relativeLayouts'", RelativeLayout.class));
    target.textViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.activity_dark_mode_system_title, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_dark_mode_ordinary_text, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_dark_mode_dark_text, "field 'textViews'", TextView.class));
    target.changeModeImage = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.activity_dark_mode_ordinary_image, "field 'changeModeImage'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.activity_dark_mode_dark_image, "field 'changeModeImage'", ImageView.class));
  }

  @Override
  public void unbind() {
    XPDLC_DarkModeActivity target = this.target;
    // A second call to unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.backImg = null;
    target.systemBtn = null;
    target.manualLayout = null;
    target.line = null;
    target.relativeLayouts = null;
    target.textViews = null;
    target.changeModeImage = null;

    // The listeners are removed so the rows no longer hold a reference back to the activity.
    ordinaryLayoutView.setOnClickListener(null);
    ordinaryLayoutView = null;
    darkLayoutView.setOnClickListener(null);
    darkLayoutView = null;
  }
}

/*
 * Connects the speed dialog's annotated fields and click handler to views looked up under a root
 * view, and undoes that in unbind. Each of the three clickable ids gets a debounced listener that
 * forwards to the dialog's onClick. Those views are kept so unbind can detach them. The list
 * fields are filled in the same order as the dialog's @BindViews, which its index lookups rely on.
 */
package com.telsario.reader.xpdlc_ui.read.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_AutoSettingDialog_ViewBinding implements Unbinder {
  private XPDLC_AutoSettingDialog target;

  private View viewAdd;

  private View viewSubtract;

  private View viewExit;

  public XPDLC_AutoSettingDialog_ViewBinding(XPDLC_AutoSettingDialog target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_AutoSettingDialog_ViewBinding(final XPDLC_AutoSettingDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw, naming the field, when an id is missing or has the wrong
    // type, so the layout and these fields must match.
    target.autoSettingLayout = Utils.findRequiredViewAsType(source, R.id.auto_setting_layout, "field 'autoSettingLayout'", LinearLayout.class);
    target.autoSettingSpeed = Utils.findRequiredViewAsType(source, R.id.auto_setting_speed_text, "field 'autoSettingSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.auto_setting_add, "method 'onClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_setting_subtract, "method 'onClick'");
    viewSubtract = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.auto_setting_exit, "method 'onClick'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // auto_setting_exit is both a click target and a TextView in this list; add and subtract are
    // clickable and also FrameLayouts in the next list.
    target.autoSettingTextList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.auto_setting_title, "field 'autoSettingTextList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.auto_setting_exit, "field 'autoSettingTextList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.auto_setting_speed_text, "field 'autoSettingTextList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.auto_setting_add_text, "field 'autoSettingTextList'", TextView.class));
    target.autoSettingLayoutList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.auto_setting_subtract, "field 'autoSettingLayoutList'", FrameLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.auto_setting_add, "field 'autoSettingLayoutList'", FrameLayout.class));
  }

  @Override
  public void unbind() {
    XPDLC_AutoSettingDialog target = this.target;
    // target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoSettingLayout = null;
    target.autoSettingSpeed = null;
    target.autoSettingTextList = null;
    target.autoSettingLayoutList = null;

    // Detaching the listeners stops the views from holding references back to the dialog.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewSubtract.setOnClickListener(null);
    viewSubtract = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}

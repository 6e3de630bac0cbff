/*
 * Binds the welfare page header's widgets into a ViewHolder and routes taps on the sign button to
 * the holder's getEvent method, and unbind undoes both. The constructor looks up each view inside
 * the source view and throws if an id is missing or the view has another type. It keeps the sign
 * view so that unbind can later detach the click listener from it. unbind may run only once per
 * binding.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

@SuppressLint("NonConstantResourceId")
public class XPDLC_WelfareFragment$ViewHolder_ViewBinding implements Unbinder {
  private XPDLC_WelfareFragment.ViewHolder target;

  /**
   * Sign view kept after binding so that unbind can remove the click listener from the same view.
   */
  private View view7f090179;

  @UiThread
  public XPDLC_WelfareFragment$ViewHolder_ViewBinding(final XPDLC_WelfareFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.activity_taskcenter_days = Utils.findRequiredViewAsType(source, R.id.activity_taskcenter_days, "field 'activity_taskcenter_days'", GridView.class);
    // The sign view is looked up once and used for both the field cast and the listener, so both
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.activity_taskcenter_sign, "field 'activity_taskcenter_sign' and method 'getEvent'");
    target.activity_taskcenter_sign = Utils.castView(view, R.id.activity_taskcenter_sign, "field 'activity_taskcenter_sign'", TextView.class);
    view7f090179 = view;
    // Butter Knife's debouncing listener ignores repeat clicks that arrive before the first one
    // has been handled, which limits duplicate sign requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getEvent(clicked);
      }
    });
    target.head_task_center_money_img = Utils.findRequiredViewAsType(source, R.id.head_task_center_money_img, "field 'head_task_center_money_img'", ImageView.class);
    target.head_task_center_list_all = Utils.findRequiredViewAsType(source, R.id.head_task_center_list_all, "field 'head_task_center_list_all'", TextView.class);
    target.head_task_center_list_unit = Utils.findRequiredViewAsType(source, R.id.head_task_center_list_unit, "field 'head_task_center_list_unit'", TextView.class);
    target.taskCenterHeadList = Utils.findRequiredViewAsType(source, R.id.head_task_center_list_head, "field 'taskCenterHeadList'", LinearLayout.class);
    target.taskCenterHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_task_center_list_title, "field 'taskCenterHeadTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XPDLC_WelfareFragment.ViewHolder target = this.target;
    // Clearing target first makes a second unbind throw at once instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_taskcenter_days = null;
    target.activity_taskcenter_sign = null;
    target.head_task_center_money_img = null;
    target.head_task_center_list_all = null;
    target.head_task_center_list_unit = null;
    target.taskCenterHeadList = null;
    target.taskCenterHeadTitle = null;

    // Removing the listener drops the anonymous class's reference to the holder, so the view no
    // longer keeps the holder reachable.
    view7f090179.setOnClickListener(null);
    view7f090179 = null;
  }
}

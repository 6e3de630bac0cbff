/*
 * Fills the task-center header's ViewHolder with its grid, sign button, balance image and texts,
 * and sends taps on the sign button to the holder's getEvent. There is only a two-argument
 * constructor, because the holder is not an activity and always needs an explicit root. The
 * activity supplies that root when it inflates the header and builds the holder, which calls
 * ButterKnife.bind. Only the sign view is kept as a member, because it is the one view carrying a
 * listener that unbind must remove. unbind can run only once: it clears target first, and a later
 * call throws IllegalStateException.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_TaskCenterActivity$ViewHolder_ViewBinding implements Unbinder {
  private XPDLC_TaskCenterActivity.ViewHolder target;

  private View signView;

  public XPDLC_TaskCenterActivity$ViewHolder_ViewBinding(XPDLC_TaskCenterActivity.ViewHolder target,
      View source) {
    // Every lookup below searches only the inflated header view passed as source, not the
    // activity's window.
    this.target = target;

    View view;
    target.activity_taskcenter_days = Utils.findRequiredViewAsType(source, R.id.activity_taskcenter_days, "field 'activity_taskcenter_days'", GridView.class);
    // The sign view is looked up untyped first, because the same view serves both the TextView
    // field and the click binding.
    view = Utils.findRequiredView(source, R.id.activity_taskcenter_sign, "field 'activity_taskcenter_sign' and method 'getEvent'");
    target.activity_taskcenter_sign = Utils.castView(view, R.id.activity_taskcenter_sign, "field 'activity_taskcenter_sign'", TextView.class);
    signView = view;
    // The debounced listener forwards each accepted tap to getEvent, which checks login and then
    // starts the sign request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    target.head_task_center_money_img = Utils.findRequiredViewAsType(source, R.id.head_task_center_money_img, "field 'head_task_center_money_img'", ImageView.class);
    target.head_task_center_list_all = Utils.findRequiredViewAsType(source, R.id.head_task_center_list_all, "field 'head_task_center_list_all'", TextView.class);
    target.head_task_center_list_unit = Utils.findRequiredViewAsType(source, R.id.head_task_center_list_unit, "field 'head_task_center_list_unit'", TextView.class);
    target.taskCenterHeadList = Utils.findRequiredViewAsType(source, R.id.head_task_center_list_head, "field 'taskCenterHeadList'", LinearLayout.class);
    target.taskCenterHeadTitle = Utils.findRequiredViewAsType(source, R.id.head_task_center_list_title, "field 'taskCenterHeadTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    XPDLC_TaskCenterActivity.ViewHolder target = this.target;
    // A second unbind, or one after the holder was never bound, stops here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_taskcenter_days = null;
    target.activity_taskcenter_sign = null;
    target.head_task_center_money_img = null;
    target.head_task_center_list_all = null;
    target.head_task_center_list_unit = null;
    target.taskCenterHeadList = null;
    target.taskCenterHeadTitle = null;

    // The listener is removed so the header view no longer points back to the holder through the
    // anonymous click callback.
    signView.setOnClickListener(null);
    signView = null;
  }
}

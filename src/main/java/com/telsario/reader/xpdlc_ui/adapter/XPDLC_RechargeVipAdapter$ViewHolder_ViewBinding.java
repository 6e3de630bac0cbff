/*
 * Wires the seven view fields of a recharge-plan row holder to views found by id in the row
 * layout, and clears them again on unbind. The constructor fills every field at once, so the
 * layout must contain each id with the stated view class. Unbind drops its holder reference first,
 * which makes a second unbind call fail.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_SizeAnmotionTextview;

public class XPDLC_RechargeVipAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XPDLC_RechargeVipAdapter.ViewHolder target;

  public XPDLC_RechargeVipAdapter$ViewHolder_ViewBinding(XPDLC_RechargeVipAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another class, so a layout change shows up here rather than as a later null.
    target.itemRechargeLayout = Utils.findRequiredViewAsType(source, R.id.item_recharge_vip_layout, "field 'itemRechargeLayout'", FrameLayout.class);
    target.itemContentLayout = Utils.findRequiredViewAsType(source, R.id.item_recharge_content_layout, "field 'itemContentLayout'", ConstraintLayout.class);
    target.payItemTitle = Utils.findRequiredViewAsType(source, R.id.pay_item_title, "field 'payItemTitle'", TextView.class);
    target.payItemDesc = Utils.findRequiredViewAsType(source, R.id.pay_item_desc, "field 'payItemDesc'", TextView.class);
    target.payItemDate = Utils.findRequiredViewAsType(source, R.id.pay_item_date, "field 'payItemDate'", XPDLC_SizeAnmotionTextview.class);
    target.item_pay_head_tv = Utils.findRequiredViewAsType(source, R.id.item_pay_head_tv, "field 'item_pay_head_tv'", TextView.class);
    target.item_pay_head_layout = Utils.findRequiredViewAsType(source, R.id.item_pay_head_layout, "field 'item_pay_head_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    XPDLC_RechargeVipAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRechargeLayout = null;
    target.itemContentLayout = null;
    target.payItemTitle = null;
    target.payItemDesc = null;
    target.payItemDate = null;
    target.item_pay_head_tv = null;
    target.item_pay_head_layout = null;
  }
}

/*
 * Connects the twelve view fields of a recharge-gold row holder to the views inside one row, and
 * can release them again. The constructor looks up each view by id in the given source view and
 * stores it on the holder. unbind clears the same fields and the stored holder, so it can succeed
 * only once per binding.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_SizeAnmotionTextview;

public class XPDLC_RechargeGoldAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private XPDLC_RechargeGoldAdapter.ViewHolder target;

  public XPDLC_RechargeGoldAdapter$ViewHolder_ViewBinding(XPDLC_RechargeGoldAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes it fail, naming the
    // quoted field in the message. So the row layout must contain every one of these ids.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.item_pay_gold_linear, "field 'contentLayout'", LinearLayout.class);
    target.itemPayGoldDetailArticle = Utils.findRequiredViewAsType(source, R.id.item_pay_gold_detail_article, "field 'itemPayGoldDetailArticle'", TextView.class);
    target.item_pay_gold_detail_article2 = Utils.findRequiredViewAsType(source, R.id.item_pay_gold_detail_article2, "field 'item_pay_gold_detail_article2'", TextView.class);
    target.itemPayGoldDetailDate = Utils.findRequiredViewAsType(source, R.id.item_pay_gold_detail_date, "field 'itemPayGoldDetailDate'", TextView.class);
    target.itemPayGoldDetailDetail = Utils.findRequiredViewAsType(source, R.id.item_pay_gold_detail_detail, "field 'itemPayGoldDetailDetail'", XPDLC_SizeAnmotionTextview.class);
    target.itemPayGoldTv = Utils.findRequiredViewAsType(source, R.id.item_pay_gold_tv, "field 'itemPayGoldTv'", TextView.class);
    target.item_pay_gold_tv2 = Utils.findRequiredViewAsType(source, R.id.item_pay_gold_tv2, "field 'item_pay_gold_tv2'", TextView.class);
    target.item_pay_gold_tv2_2 = Utils.findRequiredViewAsType(source, R.id.item_pay_gold_tv2_2, "field 'item_pay_gold_tv2_2'", TextView.class);
    target.itemPayGoldHeadLayout = Utils.findRequiredViewAsType(source, R.id.item_pay_gold_head_layout, "field 'itemPayGoldHeadLayout'", LinearLayout.class);
    target.item_pay_money_linear = Utils.findRequiredViewAsType(source, R.id.item_pay_money_linear, "field 'item_pay_money_linear'", LinearLayout.class);
    // These two are kept as plain views, so no type check is made on them.
    target.item_pay_gold_detail_date_layout = Utils.findRequiredView(source, R.id.item_pay_gold_detail_date_layout, "field 'item_pay_gold_detail_date_layout'");
    target.line = Utils.findRequiredView(source, R.id.public_list_line_id, "field 'line'");
  }

  @Override
  public void unbind() {
    XPDLC_RechargeGoldAdapter.ViewHolder target = this.target;
    // A second call, after the fields were already cleared, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its reference to the holder even though the
    // fields are reset next.
    this.target = null;

    target.contentLayout = null;
    target.itemPayGoldDetailArticle = null;
    target.item_pay_gold_detail_article2 = null;
    target.itemPayGoldDetailDate = null;
    target.itemPayGoldDetailDetail = null;
    target.itemPayGoldTv = null;
    target.item_pay_gold_tv2 = null;
    target.item_pay_gold_tv2_2 = null;
    target.itemPayGoldHeadLayout = null;
    target.item_pay_money_linear = null;
    target.item_pay_gold_detail_date_layout = null;
    target.line = null;
  }
}

/*
 * Wires the chapter purchase dialog's views: ten fields are filled by id from a source view, and
 * the close icon is routed to the dialog's onclick. The single-argument constructor uses the
 * dialog window's decor view as that source. It therefore needs the dialog's content to be set
 * already, or the required lookups fail. unbind can run once: it nulls every bound field and
 * detaches the close listener, and a second call throws IllegalStateException.
 */
package com.telsario.reader.xpdlc_ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_BookPurchaseDialog_ViewBinding implements Unbinder {
  private XPDLC_BookPurchaseDialog target;

  /**
   * Held only so unbind can detach its click listener.
   */
  private View closeView;

  public XPDLC_BookPurchaseDialog_ViewBinding(XPDLC_BookPurchaseDialog target) {
    // Every lookup below then searches the whole window view hierarchy, starting from the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_BookPurchaseDialog_ViewBinding(final XPDLC_BookPurchaseDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws at bind time when the id is absent or the view has a
    // different type, and names the field in the message.
    target.dialogTvNewPurchaseTitle = Utils.findRequiredViewAsType(source, R.id.dialog_tv_title_new_purchase, "field 'dialogTvNewPurchaseTitle'", TextView.class);
    target.dialogTvNewPurchaseChaptername = Utils.findRequiredViewAsType(source, R.id.dialog_tv_chaptername_new_purchase, "field 'dialogTvNewPurchaseChaptername'", TextView.class);
    target.dialogRvNewChapterType = Utils.findRequiredViewAsType(source, R.id.dialog_rv_new_chapter_type, "field 'dialogRvNewChapterType'", RecyclerView.class);
    target.dialogTvDiscountNewChapter = Utils.findRequiredViewAsType(source, R.id.dialog_tv_discount_new_chapter, "field 'dialogTvDiscountNewChapter'", TextView.class);
    target.dialogTvCurrencyNewChapter = Utils.findRequiredViewAsType(source, R.id.dialog_tv_currency_new_chapter, "field 'dialogTvCurrencyNewChapter'", TextView.class);
    target.dialogConstraintCurrencyNewChapter = Utils.findRequiredViewAsType(source, R.id.dialog_constraint_currency_new_chapter, "field 'dialogConstraintCurrencyNewChapter'", ConstraintLayout.class);
    target.dialogTvNeedNewChapter = Utils.findRequiredViewAsType(source, R.id.dialog_tv_need_new_chapter, "field 'dialogTvNeedNewChapter'", TextView.class);
    target.tvPurchaseNewChapter = Utils.findRequiredViewAsType(source, R.id.tv_purchase_new_chapter, "field 'tvPurchaseNewChapter'", TextView.class);
    target.dialogTvAutopurchaseNewChapter = Utils.findRequiredViewAsType(source, R.id.dialog_tv_autopurchase_new_chapter, "field 'dialogTvAutopurchaseNewChapter'", TextView.class);
    target.dialogConstraintNewChapter = Utils.findRequiredViewAsType(source, R.id.dialog_constraint_new_chapter, "field 'dialogConstraintNewChapter'", ConstraintLayout.class);
    // Only the close icon gets a listener here. The purchase and auto-purchase views are bound as
    // plain fields, with no click handling in this class.
    view = Utils.findRequiredView(source, R.id.dialog_iv_close_new_purchase, "method 'onclick'");
    closeView = view;
    // Repeat taps in quick succession are filtered before they reach onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XPDLC_BookPurchaseDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails fast on the null check.
    this.target = null;

    // Nulling the fields stops the dialog object from holding on to its views after unbinding.
    target.dialogTvNewPurchaseTitle = null;
    target.dialogTvNewPurchaseChaptername = null;
    target.dialogRvNewChapterType = null;
    target.dialogTvDiscountNewChapter = null;
    target.dialogTvCurrencyNewChapter = null;
    target.dialogConstraintCurrencyNewChapter = null;
    target.dialogTvNeedNewChapter = null;
    target.tvPurchaseNewChapter = null;
    target.dialogTvAutopurchaseNewChapter = null;
    target.dialogConstraintNewChapter = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}

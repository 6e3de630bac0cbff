/*
 * Connects the views of one chapter-purchase row to the fields of its ViewHolder for ButterKnife,
 * and disconnects them again. The constructor looks up each view by id inside the inflated row and
 * assigns it straight to the matching holder field. unbind later clears every one of those fields
 * so the holder stops referencing the row's views. The binding keeps the holder it filled, so
 * unbind must follow construction and may run only once.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_NewChatperPurchaseAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This holds the holder that was filled. It is set to null by unbind, which marks the binding as
   * released.
   */
  private XPDLC_NewChatperPurchaseAdapter.ViewHolder target;

  @UiThread
  public XPDLC_NewChatperPurchaseAdapter$ViewHolder_ViewBinding(XPDLC_NewChatperPurchaseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not of the
    // requested class. The quoted text names the field in that error message.
    target.itemTvNumNewChapterPurchase = Utils.findRequiredViewAsType(source, R.id.item_tv_num_new_chapter_purchase, "field 'itemTvNumNewChapterPurchase'", TextView.class);
    target.itemEtManualnumNewChapterPurchase = Utils.findRequiredViewAsType(source, R.id.item_et_manualnum_new_chapter_purchase, "field 'itemEtManualnumNewChapterPurchase'", EditText.class);
    target.itemTvChapterTagNewChapterPurchase = Utils.findRequiredViewAsType(source, R.id.item_tv_chapter_tag_new_chapter_purchase, "field 'itemTvChapterTagNewChapterPurchase'", TextView.class);
    target.itemAddNewChapterPurchase = Utils.findRequiredViewAsType(source, R.id.item_add_new_chapter_purchase, "field 'itemAddNewChapterPurchase'", ConstraintLayout.class);
    target.itemMinusNewChapterPurchase = Utils.findRequiredViewAsType(source, R.id.item_minus_new_chapter_purchase, "field 'itemMinusNewChapterPurchase'", FrameLayout.class);
    target.itemConstraintManualNewChapterPurchase = Utils.findRequiredViewAsType(source, R.id.item_constraint_manual_new_chapter_purchase, "field 'itemConstraintManualNewChapterPurchase'", ConstraintLayout.class);
    target.itemConstraintNewChapterPurchase = Utils.findRequiredViewAsType(source, R.id.item_constraint_new_chapter_purchase, "field 'itemConstraintNewChapterPurchase'", ConstraintLayout.class);
    // This field is declared as a plain View, so it is looked up without a type check or cast.
    target.itemViewMinueNewChapterPurchase = Utils.findRequiredView(source, R.id.item_view_minus_new_chapter_purchase, "field 'itemViewMinueNewChapterPurchase'");
  }

  @Override
  public void unbind() {
    XPDLC_NewChatperPurchaseAdapter.ViewHolder target = this.target;
    // A second call to unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a repeated unbind is caught by the null check
    // above.
    this.target = null;

    target.itemTvNumNewChapterPurchase = null;
    target.itemEtManualnumNewChapterPurchase = null;
    target.itemTvChapterTagNewChapterPurchase = null;
    target.itemAddNewChapterPurchase = null;
    target.itemMinusNewChapterPurchase = null;
    target.itemConstraintManualNewChapterPurchase = null;
    target.itemConstraintNewChapterPurchase = null;
    target.itemViewMinueNewChapterPurchase = null;
  }
}

/*
 * Assigns the four views of a month-card detail row to its holder's fields and clears them again
 * on unbind. Each lookup goes through the passed row view by id and casts to the field's type. The
 * guideline is bound the same way as the visible views.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_DrawableTextView;

public class XPDLC_MonthCardInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XPDLC_MonthCardInfoAdapter.ViewHolder target;

  /**
   * A missing id or a view of the wrong class stops construction with an exception that quotes the
   * field description.
   */
  public XPDLC_MonthCardInfoAdapter$ViewHolder_ViewBinding(XPDLC_MonthCardInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemMonthcardGuideline = Utils.findRequiredViewAsType(source, R.id.item_monthcard_guideline, "field 'itemMonthcardGuideline'", Guideline.class);
    target.itemMonthcardInfoIvNow = Utils.findRequiredViewAsType(source, R.id.item_monthcard_info_iv_now, "field 'itemMonthcardInfoIvNow'", ImageView.class);
    target.itemMonthcardInfoTvNow = Utils.findRequiredViewAsType(source, R.id.item_monthcard_info_tv_now, "field 'itemMonthcardInfoTvNow'", XPDLC_DrawableTextView.class);
    target.itemMonthcardInfoTvNowTitle = Utils.findRequiredViewAsType(source, R.id.item_monthcard_info_tv_now_title, "field 'itemMonthcardInfoTvNowTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    XPDLC_MonthCardInfoAdapter.ViewHolder target = this.target;
    // Nulling target before touching the fields means a repeat call fails at once rather than
    // clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMonthcardGuideline = null;
    target.itemMonthcardInfoIvNow = null;
    target.itemMonthcardInfoTvNow = null;
    target.itemMonthcardInfoTvNowTitle = null;
  }
}

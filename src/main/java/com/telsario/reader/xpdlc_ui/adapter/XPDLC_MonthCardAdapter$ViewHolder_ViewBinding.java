/*
 * Wires the four child views of a month-card item into a holder's fields and later clears them.
 * The constructor looks up each id in the given item view and casts it to the field's declared
 * type. unbind nulls the same four fields, and each binding instance can do this only once.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_SizeAnmotionTextview;

public class XPDLC_MonthCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private XPDLC_MonthCardAdapter.ViewHolder target;

  /**
   * Each lookup throws, quoting the field description, if the id is absent from source or the view
   * has another class, so the item layout must contain all four ids.
   */
  public XPDLC_MonthCardAdapter$ViewHolder_ViewBinding(XPDLC_MonthCardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemMonthcardTvTitle = Utils.findRequiredViewAsType(source, R.id.item_monthcard_tv_title, "field 'itemMonthcardTvTitle'", TextView.class);
    target.itemMonthcardTvBuy = Utils.findRequiredViewAsType(source, R.id.item_monthcard_tv_buy, "field 'itemMonthcardTvBuy'", XPDLC_SizeAnmotionTextview.class);
    target.itemMonthcardLayout = Utils.findRequiredViewAsType(source, R.id.item_monthcard_layout, "field 'itemMonthcardLayout'", ConstraintLayout.class);
    target.itemMonthcardRecycler = Utils.findRequiredViewAsType(source, R.id.item_monthcard_recycler, "field 'itemMonthcardRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    XPDLC_MonthCardAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMonthcardTvTitle = null;
    target.itemMonthcardTvBuy = null;
    target.itemMonthcardLayout = null;
    target.itemMonthcardRecycler = null;
  }
}

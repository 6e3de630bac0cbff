/*
 * Binds the search default fragment's six views from an inflated layout by id and clears them in
 * unbind. Each lookup goes through ButterKnife's Utils, which throws if the view is missing or has
 * the wrong type. No listeners are attached here, so unbind only nulls the target's fields.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_AdaptionGridViewNoMargin;

public class XPDLC_SearchDefaultFragment_ViewBinding implements Unbinder {
  private XPDLC_SearchDefaultFragment target;

  /**
   * Must be given the view that holds every id below, or construction fails on the first lookup it
   * misses.
   */
  public XPDLC_SearchDefaultFragment_ViewBinding(XPDLC_SearchDefaultFragment target, View source) {
    this.target = target;

    target.gridViewNoMargin = Utils.findRequiredViewAsType(source, R.id.fragment_search_hot_word_grid, "field 'gridViewNoMargin'", XPDLC_AdaptionGridViewNoMargin.class);
    target.recommendHeadLayout = Utils.findRequiredViewAsType(source, R.id.fragment_search_recommend_head_layout, "field 'recommendHeadLayout'", LinearLayout.class);
    target.recommendHeadImg = Utils.findRequiredViewAsType(source, R.id.fragment_search_recommend_head_img, "field 'recommendHeadImg'", ImageView.class);
    target.recommendHeadName = Utils.findRequiredViewAsType(source, R.id.fragment_search_recommend_head_name, "field 'recommendHeadName'", TextView.class);
    target.recommendRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_search_recommend_recyclerView, "field 'recommendRecyclerView'", RecyclerView.class);
    // This field is a plain View, so it uses findRequiredView with no type check or cast.
    target.fragment_search_noData = Utils.findRequiredView(source, R.id.fragment_search_noData, "field 'fragment_search_noData'");
  }

  @Override
  public void unbind() {
    XPDLC_SearchDefaultFragment target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind call fails fast.
    this.target = null;

    target.gridViewNoMargin = null;
    target.recommendHeadLayout = null;
    target.recommendHeadImg = null;
    target.recommendHeadName = null;
    target.recommendRecyclerView = null;
    target.fragment_search_noData = null;
  }
}

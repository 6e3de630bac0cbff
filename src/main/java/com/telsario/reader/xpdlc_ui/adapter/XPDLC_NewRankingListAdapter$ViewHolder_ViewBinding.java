/*
 * Connects the views of one ranking-list row to the fields of
 * XPDLC_NewRankingListAdapter.ViewHolder, using ButterKnife. The constructor looks up each id in
 * the source view and stores the view in the matching holder field. unbind later clears those
 * fields. The two calls must come in that order, and unbind can succeed only once.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;

public class XPDLC_NewRankingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, and that null marks the bindings as
   * cleared.
   */
  private XPDLC_NewRankingListAdapter.ViewHolder target;

  public XPDLC_NewRankingListAdapter$ViewHolder_ViewBinding(XPDLC_NewRankingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has the wrong view type. The quoted
    // field name goes into that error message, so every one of these seven ids must exist in the
    // row layout.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_fenleipaihang_img, "field 'imageView'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_fenleipaihang_name, "field 'name'", TextView.class);
    target.item_fenleipaihang_tag = Utils.findRequiredViewAsType(source, R.id.item_fenleipaihang_tag, "field 'item_fenleipaihang_tag'", TextView.class);
    target.item_fenleipaihang_righttop_paihang = Utils.findRequiredViewAsType(source, R.id.item_fenleipaihang_righttop_paihang, "field 'item_fenleipaihang_righttop_paihang'", TextView.class);
    target.item_fenleipaihang_hot = Utils.findRequiredViewAsType(source, R.id.item_fenleipaihang_hot, "field 'item_fenleipaihang_hot'", TextView.class);
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", RelativeLayout.class);
    target.listAdLayout = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout, "field 'listAdLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    XPDLC_NewRankingListAdapter.ViewHolder target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views, so the holder no longer
    // keeps them reachable.
    target.imageView = null;
    target.name = null;
    target.item_fenleipaihang_tag = null;
    target.item_fenleipaihang_righttop_paihang = null;
    target.item_fenleipaihang_hot = null;
    target.item_layout = null;
    target.listAdLayout = null;
  }
}

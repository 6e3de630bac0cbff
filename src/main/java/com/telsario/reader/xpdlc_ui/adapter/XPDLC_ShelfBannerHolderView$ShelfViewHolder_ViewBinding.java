/*
 * Connects a ShelfViewHolder's four view fields to the matching views inside a source view by
 * resource id, and clears them again on unbind.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_RoundImageView;

public class XPDLC_ShelfBannerHolderView$ShelfViewHolder_ViewBinding implements Unbinder {
  private XPDLC_ShelfBannerHolderView.ShelfViewHolder target;

  /**
   * Each field is filled by Utils.findRequiredViewAsType. It throws when source has no view with
   * that id, or when the view has another type. The quoted string names the field in that error.
   */
  public XPDLC_ShelfBannerHolderView$ShelfViewHolder_ViewBinding(XPDLC_ShelfBannerHolderView.ShelfViewHolder target, View source) {
    this.target = target;

    target.shelfBannerLayout = Utils.findRequiredViewAsType(source, R.id.shelf_banner_layout, "field 'shelfBannerLayout'", LinearLayout.class);
    target.shelfBannerCover = Utils.findRequiredViewAsType(source, R.id.item_BookShelfBannerHolderView_img, "field 'shelfBannerCover'", XPDLC_RoundImageView.class);
    target.shelfBannerTitle = Utils.findRequiredViewAsType(source, R.id.item_BookShelfBannerHolderView_title, "field 'shelfBannerTitle'", TextView.class);
    target.shelfBannerDes = Utils.findRequiredViewAsType(source, R.id.item_BookShelfBannerHolderView_des, "field 'shelfBannerDes'", TextView.class);
  }

  @Override
  public void unbind() {
    XPDLC_ShelfBannerHolderView.ShelfViewHolder target = this.target;
    // The target is copied to a local and the field is nulled before the views are cleared, so a
    // second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the holder no longer keeps the inflated views reachable.
    target.shelfBannerLayout = null;
    target.shelfBannerCover = null;
    target.shelfBannerTitle = null;
    target.shelfBannerDes = null;
  }
}

/*
 * Binds the ten view fields of XPDLC_ConvenientBanner.BannerViewHolder from an inflated view and
 * clears them again, in the form ButterKnife generates. The constructor looks up each id in source
 * and casts it to the field's type. unbind nulls the same fields and may run once per binding.
 */
package com.telsario.reader.xpdlc_ui.view.banner;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.banner.view.CBLoopViewPager;

public class XPDLC_ConvenientBanner$BannerViewHolder_ViewBinding implements Unbinder {
  private XPDLC_ConvenientBanner.BannerViewHolder target;

  /**
   * Every lookup is required: a missing id or a view of another type makes ButterKnife throw here.
   * The layout must therefore hold all ten ids, including cbLoopViewPager, even though the banner
   * may later remove that pager.
   */
  public XPDLC_ConvenientBanner$BannerViewHolder_ViewBinding(
      XPDLC_ConvenientBanner.BannerViewHolder target, View source) {
    this.target = target;

    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.item_banner_layout, "field 'bannerLayout'", RelativeLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.cbLoopViewPager, "field 'viewPager'", CBLoopViewPager.class);
    target.loPageTurningPoint = Utils.findRequiredViewAsType(source, R.id.loPageTurningPoint, "field 'loPageTurningPoint'", LinearLayout.class);
    target.shelfLayout = Utils.findRequiredViewAsType(source, R.id.item_shelf_banner_layout, "field 'shelfLayout'", RelativeLayout.class);
    target.shelfBannerLayout = Utils.findRequiredViewAsType(source, R.id.shelf_banner_layout, "field 'shelfBannerLayout'", LinearLayout.class);
    target.shelfBannerCover = Utils.findRequiredViewAsType(source, R.id.item_BookShelfBannerHolderView_img, "field 'shelfBannerCover'", ImageView.class);
    target.shelfBannerTitle = Utils.findRequiredViewAsType(source, R.id.item_BookShelfBannerHolderView_title, "field 'shelfBannerTitle'", TextView.class);
    target.shelfBannerDes = Utils.findRequiredViewAsType(source, R.id.item_BookShelfBannerHolderView_des, "field 'shelfBannerDes'", TextView.class);
    target.storeLayout = Utils.findRequiredViewAsType(source, R.id.item_store_entrance_comic_layout, "field 'storeLayout'", FrameLayout.class);
    target.storeBannerImage = Utils.findRequiredViewAsType(source, R.id.item_store_entrance_comic_img, "field 'storeBannerImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    XPDLC_ConvenientBanner.BannerViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields means this binding keeps no reference to the
    // holder after the call.
    this.target = null;

    target.bannerLayout = null;
    target.viewPager = null;
    target.loPageTurningPoint = null;
    target.shelfLayout = null;
    target.shelfBannerLayout = null;
    target.shelfBannerCover = null;
    target.shelfBannerTitle = null;
    target.shelfBannerDes = null;
    target.storeLayout = null;
    target.storeBannerImage = null;
  }
}

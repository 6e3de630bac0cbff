/*
 * Binds the store header holder's banner and no-data layout from the header view. The holder's
 * constructor reads both views right after this runs, so a missing id fails while the holder is
 * being built. unbind clears both fields and fails on a second call.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.banner.XPDLC_ConvenientBanner;

public class XPDLC_StoreFragment$ViewHolder_ViewBinding implements Unbinder {
  private XPDLC_StoreFragment.ViewHolder target;

  public XPDLC_StoreFragment$ViewHolder_ViewBinding(XPDLC_StoreFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.mStoreBannerMale = Utils.findRequiredViewAsType(source, R.id.store_banner_male, "field 'mStoreBannerMale'", XPDLC_ConvenientBanner.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    XPDLC_StoreFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreBannerMale = null;
    target.noDataLayout = null;
  }
}

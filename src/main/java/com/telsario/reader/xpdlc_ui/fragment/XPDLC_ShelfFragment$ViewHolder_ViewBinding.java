/*
 * Binds and releases the three banner-header views of XPDLC_ShelfFragment.ViewHolder. The
 * constructor looks up each view by id in the source view and assigns it to the matching holder
 * field. unbind clears those fields and also clears target, so a second call throws
 * IllegalStateException.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.banner.XPDLC_ConvenientBanner;

public class XPDLC_ShelfFragment$ViewHolder_ViewBinding implements Unbinder {
  private XPDLC_ShelfFragment.ViewHolder target;

  public XPDLC_ShelfFragment$ViewHolder_ViewBinding(XPDLC_ShelfFragment.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // text names the field in that failure message.
    target.fragmentBookshelfHead = Utils.findRequiredViewAsType(source, R.id.fragment_Bookshelf_head, "field 'fragmentBookshelfHead'", LinearLayout.class);
    target.fragmentShelfBannerMale = Utils.findRequiredViewAsType(source, R.id.fragment_shelf_banner_male, "field 'fragmentShelfBannerMale'", XPDLC_ConvenientBanner.class);
    target.fragmentShelfBannerLayout = Utils.findRequiredViewAsType(source, R.id.fragment_shelf_banner_layout, "field 'fragmentShelfBannerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    XPDLC_ShelfFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentBookshelfHead = null;
    target.fragmentShelfBannerMale = null;
    target.fragmentShelfBannerLayout = null;
  }
}

/*
 * Connects the store list row's views to the fields of XPDLC_PublicStoreListAdapter.ViewHolder.
 * The constructor looks each view up by id in the inflated row and stores it in the holder, and
 * unbind later drops all of those references. The two calls pair up, and unbind can run only once
 * per binding.
 */
package com.telsario.reader.xpdlc_ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_RoundImageView;

public class XPDLC_PublicStoreListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a repeated unbind is detected.
   */
  private XPDLC_PublicStoreListAdapter.ViewHolder target;

  /**
   * Every lookup is required: Butter Knife's Utils throws if an id is absent from source, and the
   * AsType variants also fail when the view is not of the given class. The quoted field name only
   * feeds that error message.
   */
  public XPDLC_PublicStoreListAdapter$ViewHolder_ViewBinding(XPDLC_PublicStoreListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemStoreLayout = Utils.findRequiredViewAsType(source, R.id.item_store_layout, "field 'itemStoreLayout'", LinearLayout.class);
    target.shadowLayout = Utils.findRequiredViewAsType(source, R.id.item_store_shadow_layout, "field 'shadowLayout'", FrameLayout.class);
    target.itemStoreImg = Utils.findRequiredViewAsType(source, R.id.item_store_img, "field 'itemStoreImg'", XPDLC_RoundImageView.class);
    // itemStoreImgCover and public_list_line_id are kept as plain View, so no type check applies
    // to them.
    target.itemStoreImgCover = Utils.findRequiredView(source, R.id.item_store_bg_cover, "field 'itemStoreImgCover'");
    target.name = Utils.findRequiredViewAsType(source, R.id.item_store_name, "field 'name'", TextView.class);
    target.itemStoreText2 = Utils.findRequiredViewAsType(source, R.id.item_store_text2, "field 'itemStoreText2'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.item_store_label_male_horizontal_description, "field 'description'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.item_store_label_male_horizontal_author, "field 'author'", TextView.class);
    target.itemStoreLabelMaleHorizontalTag = Utils.findRequiredViewAsType(source, R.id.item_store_label_male_horizontal_tag, "field 'itemStoreLabelMaleHorizontalTag'", TextView.class);
    target.public_list_line_id = Utils.findRequiredView(source, R.id.public_list_line_id, "field 'public_list_line_id'");
    target.item_store_rank_layout = Utils.findRequiredViewAsType(source, R.id.item_store_rank_layout, "field 'item_store_rank_layout'", RelativeLayout.class);
    target.item_store_rank_title = Utils.findRequiredViewAsType(source, R.id.item_store_rank_title, "field 'item_store_rank_title'", TextView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout, "field 'adLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    XPDLC_PublicStoreListAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind fail here rather than nulling the holder's
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemStoreLayout = null;
    target.shadowLayout = null;
    target.itemStoreImg = null;
    target.itemStoreImgCover = null;
    target.name = null;
    target.itemStoreText2 = null;
    target.description = null;
    target.author = null;
    target.itemStoreLabelMaleHorizontalTag = null;
    target.public_list_line_id = null;
    target.item_store_rank_layout = null;
    target.item_store_rank_title = null;
    target.adLayout = null;
  }
}

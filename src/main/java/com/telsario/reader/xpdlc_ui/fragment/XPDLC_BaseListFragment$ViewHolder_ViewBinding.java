/*
 * Binds the header views of XPDLC_BaseListFragment.ViewHolder from a given view tree and routes
 * clicks on the confirm button to the holder's getEvent. The constructor does every lookup up
 * front, and a required view that is missing or of the wrong type fails right there. unbind
 * reverses the work and may run only once: it nulls the target first, so a second call throws.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.banner.XPDLC_ConvenientBanner;

public class XPDLC_BaseListFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; a null value means unbind has already run.
   */
  private XPDLC_BaseListFragment.ViewHolder target;

  /**
   * Kept apart from the target's field so unbind can still detach the listener after
   * vipHeadConfirm has been nulled.
   */
  private View vipHeadConfirmView;

  public XPDLC_BaseListFragment$ViewHolder_ViewBinding(XPDLC_BaseListFragment.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.activity_sort_select_type, "field 'sortLayout'", LinearLayout.class);
    target.radioLayout = Utils.findRequiredViewAsType(source, R.id.fragment_base_list_head_linearLayout, "field 'radioLayout'", LinearLayout.class);
    target.baoyueLayout = Utils.findRequiredViewAsType(source, R.id.fragment_base_list_head_baoyue_layout, "field 'baoyueLayout'", LinearLayout.class);
    target.baoyueHeadNoResult = Utils.findRequiredViewAsType(source, R.id.fragment_option_noresult, "field 'baoyueHeadNoResult'", LinearLayout.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.activity_baoyue_banner_male, "field 'convenientBanner'", XPDLC_ConvenientBanner.class);
    target.mActivityBaoyueNickname = Utils.findRequiredViewAsType(source, R.id.activity_baoyue_nickname, "field 'mActivityBaoyueNickname'", TextView.class);
    target.mActivityBaoyueDesc = Utils.findRequiredViewAsType(source, R.id.activity_baoyue_desc, "field 'mActivityBaoyueDesc'", TextView.class);
    // Looked up as a plain View because the same view feeds both a field and a click handler; the
    // description names both so a failed lookup reports each use.
    view = Utils.findRequiredView(source, R.id.activity_baoyue_ok, "field 'vipHeadConfirm' and method 'getEvent'");
    target.vipHeadConfirm = Utils.castView(view, R.id.activity_baoyue_ok, "field 'vipHeadConfirm'", TextView.class);
    vipHeadConfirmView = view;
    // The debouncing listener ignores a click that comes too soon after the previous one, so a
    // quick double tap calls getEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getEvent(p0);
      }
    });
    target.openVipLine = Utils.findRequiredView(source, R.id.public_list_line_id, "field 'openVipLine'");
    target.vipHeadGridView = Utils.findRequiredViewAsType(source, R.id.activity_baoyue_member_gridView, "field 'vipHeadGridView'", GridView.class);
    target.memberBgLine = Utils.findRequiredView(source, R.id.activity_baoyue_member_bg_line, "field 'memberBgLine'");
    // Both ids are required; the list holds the circle image first and the VIP image second.
    target.vipHeadImage = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.activity_baoyue_circle_img, "field 'vipHeadImage'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.activity_baoyue_vip_image, "field 'vipHeadImage'", ImageView.class));
  }

  @Override
  public void unbind() {
    XPDLC_BaseListFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortLayout = null;
    target.radioLayout = null;
    target.baoyueLayout = null;
    target.baoyueHeadNoResult = null;
    target.convenientBanner = null;
    target.mActivityBaoyueNickname = null;
    target.mActivityBaoyueDesc = null;
    target.vipHeadConfirm = null;
    target.openVipLine = null;
    target.vipHeadGridView = null;
    target.memberBgLine = null;
    target.vipHeadImage = null;

    // Detaching the listener drops the anonymous class's reference to the holder, so the view no
    // longer keeps it alive.
    vipHeadConfirmView.setOnClickListener(null);
    vipHeadConfirmView = null;
  }
}

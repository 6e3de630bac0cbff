/*
 * Binds the header views of the profile screen to the fields of XPDLC_MineFragment.ViewHolder and
 * routes clicks on six of those views to ViewHolder.onClick. The constructor does every lookup and
 * listener setup at once and keeps a reference to each clickable view. unbind later reverses both
 * steps and can run only once. Each lookup is by resource id in the inflated header, and a missing
 * or wrongly typed view fails during construction rather than on first use.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_RoundImageView;

/**
 * Holds the bound target plus the six views that carry click listeners, so that unbind can detach
 * exactly what the constructor attached.
 */
public class XPDLC_MineFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind checks it against null to detect a second
   * call.
   */
  private XPDLC_MineFragment.ViewHolder target;

  /**
   * The six fields below keep the views that received listeners. unbind needs them because some of
   * these views, such as the login layout, have no matching field on the target.
   */
  private View viewGotoVipLayout;

  private View viewLoginLayout;

  private View viewInfoToDetailLayout;

  private View viewCurrencyLayout;

  private View viewCouponLayout;

  private View viewGotoVipBottomBtn;

  public XPDLC_MineFragment$ViewHolder_ViewBinding(final XPDLC_MineFragment.ViewHolder target,
      View source) {
    // The target is saved first so that unbind can clear its fields later. The lookups below all
    // resolve against the header view passed in as source.
    this.target = target;

    View view;
    target.headBg = Utils.findRequiredViewAsType(source, R.id.fragment_mine_head_bg, "field 'headBg'", ImageView.class);
    target.headContentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_mine_head_content_layout, "field 'headContentLayout'", LinearLayout.class);
    target.headUserAvatar = Utils.findRequiredViewAsType(source, R.id.fragment_mine_head_user_avatar, "field 'headUserAvatar'", XPDLC_RoundImageView.class);
    target.headUserName = Utils.findRequiredViewAsType(source, R.id.fragment_mine_head_user_name, "field 'headUserName'", TextView.class);
    target.headUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.fragment_mine_head_user_info_layout, "field 'headUserInfoLayout'", LinearLayout.class);
    target.headUserInfoId = Utils.findRequiredViewAsType(source, R.id.fragment_mine_head_user_info_id, "field 'headUserInfoId'", TextView.class);
    target.headUserInfoVipMark = Utils.findRequiredViewAsType(source, R.id.fragment_mine_head_user_info_vip_mark, "field 'headUserInfoVipMark'", ImageView.class);
    target.headLoginIntoImg = Utils.findRequiredViewAsType(source, R.id.fragment_mine_head_login_into_img, "field 'headLoginIntoImg'", ImageView.class);
    target.list_ad_view_layout = Utils.findRequiredViewAsType(source, R.id.list_ad_view_layout, "field 'list_ad_view_layout'", FrameLayout.class);
    target.headWalletInfoLayout = Utils.findRequiredViewAsType(source, R.id.fragment_mine_head_wallet_info_layout, "field 'headWalletInfoLayout'", LinearLayout.class);
    target.headWalletLayout = Utils.findRequiredViewAsType(source, R.id.fragment_mine_head_wallet_layout, "field 'headWalletLayout'", LinearLayout.class);
    target.headWalletCouponLayout = Utils.findRequiredViewAsType(source, R.id.fragment_mine_head_wallet_coupon_container_layout, "field 'headWalletCouponLayout'", ConstraintLayout.class);
    // The top-up frame is looked up once with the plain required-view call and then cast. The same
    // instance fills the target field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.fragment_mine_head_wallet_goto_vip_layout, "field 'headWalletTopUpLayout' and method 'onClick'");
    target.headWalletTopUpLayout = Utils.castView(view, R.id.fragment_mine_head_wallet_goto_vip_layout, "field 'headWalletTopUpLayout'", FrameLayout.class);
    viewGotoVipLayout = view;
    // Every click listener here only forwards to target.onClick. The fragment then tells the views
    // apart by id and applies its own 400 ms repeat-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The order of these ids sets the list indices the fragment relies on: 0 wallet title, 1
    // currency name, 2 currency value, 3 coupon name, 4 coupon value. Reordering them silently
    // changes which text each index writes.
    target.headWalletInfoTextList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fragment_mine_head_wallet_info_title, "field 'headWalletInfoTextList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.fragment_mine_head_wallet_currency_name, "field 'headWalletInfoTextList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.fragment_mine_head_wallet_currency_value, "field 'headWalletInfoTextList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.fragment_mine_head_wallet_coupon_name, "field 'headWalletInfoTextList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.fragment_mine_head_wallet_coupon_value, "field 'headWalletInfoTextList'", TextView.class));
    // Index 0 is the bottom top-up button and index 1 is the right one. The bottom button is also
    // bound for clicks further down, so it sits in this list and in viewGotoVipBottomBtn.
    target.headWalletInfoButtonList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.fragment_mine_head_wallet_goto_vip_bottom_btn, "field 'headWalletInfoButtonList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.fragment_mine_head_wallet_goto_vip_right_btn, "field 'headWalletInfoButtonList'", TextView.class));
    // The login layout gets no field on the target, only a click listener, so viewLoginLayout is
    // the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.fragment_mine_head_login_layout, "method 'onClick'");
    viewLoginLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_head_wallet_info_to_detail_layout, "method 'onClick'");
    viewInfoToDetailLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_head_wallet_currency_layout, "method 'onClick'");
    viewCurrencyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_head_wallet_coupon_layout, "method 'onClick'");
    viewCouponLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_mine_head_wallet_goto_vip_bottom_btn, "method 'onClick'");
    viewGotoVipBottomBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before anything else. A second call
    // then fails at the null check instead of touching views a second time.
    XPDLC_MineFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops its references to the header views. Any later use of them
    // through the ViewHolder would hit a NullPointerException.
    target.headBg = null;
    target.headContentLayout = null;
    target.headUserAvatar = null;
    target.headUserName = null;
    target.headUserInfoLayout = null;
    target.headUserInfoId = null;
    target.headUserInfoVipMark = null;
    target.headLoginIntoImg = null;
    target.list_ad_view_layout = null;
    target.headWalletInfoLayout = null;
    target.headWalletLayout = null;
    target.headWalletCouponLayout = null;
    target.headWalletTopUpLayout = null;
    target.headWalletInfoTextList = null;
    target.headWalletInfoButtonList = null;

    // Removing each listener breaks the link from the view back to the target, since each
    // anonymous listener captures it.
    viewGotoVipLayout.setOnClickListener(null);
    viewGotoVipLayout = null;
    viewLoginLayout.setOnClickListener(null);
    viewLoginLayout = null;
    viewInfoToDetailLayout.setOnClickListener(null);
    viewInfoToDetailLayout = null;
    viewCurrencyLayout.setOnClickListener(null);
    viewCurrencyLayout = null;
    viewCouponLayout.setOnClickListener(null);
    viewCouponLayout = null;
    viewGotoVipBottomBtn.setOnClickListener(null);
    viewGotoVipBottomBtn = null;
  }
}

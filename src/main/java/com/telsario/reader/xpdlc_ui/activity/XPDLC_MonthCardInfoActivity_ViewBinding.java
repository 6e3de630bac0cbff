/*
 * Connects the month card screen's fields to views found under a root view, and routes clicks on
 * the back button, avatar and name to the activity's onclick method. Each lookup checks both that
 * the view exists and its type, so a mismatch fails at bind time and not at first use. The three
 * clickable views are also kept here so unbind can remove their listeners after it nulls every
 * field on the activity; unbind may run only once.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_ui.view.XPDLC_DrawableTextView;
import com.telsario.reader.xpdlc_ui.view.XPDLC_RoundImageView;

public class XPDLC_MonthCardInfoActivity_ViewBinding implements Unbinder {
  private XPDLC_MonthCardInfoActivity target;

  /**
   * Kept only so unbind can detach the click listeners; the activity's own fields are cleared
   * separately.
   */
  private View topbarBackView;
  private View headView;
  private View nameView;

  /**
   * Searches from the decor view, which contains the activity's content once that content has been
   * set.
   */
  public XPDLC_MonthCardInfoActivity_ViewBinding(XPDLC_MonthCardInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public XPDLC_MonthCardInfoActivity_ViewBinding(XPDLC_MonthCardInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up without a type first and then cast, so the
    // same instance can be stored and given a listener.
    View view;
    target.fragmentComicinfoMuluXu = Utils.findRequiredViewAsType(source, R.id.fragment_comicinfo_mulu_xu, "field 'fragmentComicinfoMuluXu'", TextView.class);
    target.fragmentComicinfoMuluXuImg =
        Utils.findRequiredViewAsType(source, R.id.fragment_comicinfo_mulu_xu_img, "field 'fragmentComicinfoMuluXuImg'", ImageView.class);
    target.fragmentComicinfoMuluLayout =
        Utils.findRequiredViewAsType(source, R.id.fragment_comicinfo_mulu_layout, "field 'fragmentComicinfoMuluLayout'", RelativeLayout.class);
    target.publicSnsTopbarRight = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_right, "field 'publicSnsTopbarRight'", LinearLayout.class);
    target.publicSnsTopbarBackImg = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_back_img, "field 'publicSnsTopbarBackImg'", ImageView.class);
    // The description names both the field and the onclick method, and it appears in the error
    // raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.public_sns_topbar_back, "field 'publicSnsTopbarBack' and method 'onclick'");
    target.publicSnsTopbarBack = Utils.castView(view, R.id.public_sns_topbar_back, "field 'publicSnsTopbarBack'", RelativeLayout.class);
    topbarBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, then passes the view to onclick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.publicSnsTopbarTitle = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_title, "field 'publicSnsTopbarTitle'", TextView.class);
    target.publicSnsTopbarLayout = Utils.findRequiredViewAsType(source, R.id.public_sns_topbar_layout, "field 'publicSnsTopbarLayout'", RelativeLayout.class);
    // Same pattern as the back button: the avatar shares onclick, where it opens login.
    view = Utils.findRequiredView(source, R.id.activity_monthcard_iv_head, "field 'activityMonthcardIvHead' and method 'onclick'");
    target.activityMonthcardIvHead =
        Utils.castView(view, R.id.activity_monthcard_iv_head, "field 'activityMonthcardIvHead'", XPDLC_RoundImageView.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // The name view uses the same onclick and, like the avatar, leads to login.
    view = Utils.findRequiredView(source, R.id.activity_monthcard_tv_name, "field 'activityMonthcardTvName' and method 'onclick'");
    target.activityMonthcardTvName = Utils.castView(view, R.id.activity_monthcard_tv_name, "field 'activityMonthcardTvName'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.activityMonthcardTvTotal =
        Utils.findRequiredViewAsType(source, R.id.activity_monthcard_tv_total, "field 'activityMonthcardTvTotal'", XPDLC_DrawableTextView.class);
    target.activityMonthcardTvTotalTitle =
        Utils.findRequiredViewAsType(source, R.id.activity_monthcard_tv_total_title, "field 'activityMonthcardTvTotalTitle'", TextView.class);
    target.activityMonthcardConstraintMonthcardUserinfo = Utils.findRequiredViewAsType(source, R.id.activity_monthcard_constraint_monthcard_userinfo,
        "field 'activityMonthcardConstraintMonthcardUserinfo'", ConstraintLayout.class);
    target.activityMonthcardBanner = Utils.findRequiredViewAsType(source, R.id.activity_monthcard_banner, "field 'activityMonthcardBanner'", Banner.class);
    target.activityMonthcardTvTitle2 =
        Utils.findRequiredViewAsType(source, R.id.activity_monthcard_tv_title2, "field 'activityMonthcardTvTitle2'", TextView.class);
    target.activityMonthcardIvIcon = Utils.findRequiredViewAsType(source, R.id.activity_monthcard_iv_icon, "field 'activityMonthcardIvIcon'", ImageView.class);
    target.activitymonthcardInstructions =
        Utils.findRequiredViewAsType(source, R.id.activity_monthcard_instructions, "field 'activitymonthcardInstructions'", LinearLayout.class);
    target.activityMonthcardLayout = Utils.findRequiredViewAsType(source, R.id.activity_monthcard_layout, "field 'activityMonthcardLayout'", ConstraintLayout.class);
    target.activityMonthcardLinear = Utils.findRequiredViewAsType(source, R.id.activity_monthcard_linear, "field 'activityMonthcardLinear'", LinearLayout.class);
    target.activityMonthcardLinearLayout =
        Utils.findRequiredViewAsType(source, R.id.activity_monthcard_linear_layout, "field 'activityMonthcardLinearLayout'", LinearLayout.class);
  }

  /**
   * target is read once and cleared first, so a second call sees null and throws.
   */
  @Override
  public void unbind() {
    XPDLC_MonthCardInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentComicinfoMuluXu = null;
    target.fragmentComicinfoMuluXuImg = null;
    target.fragmentComicinfoMuluLayout = null;
    target.publicSnsTopbarRight = null;
    target.publicSnsTopbarBackImg = null;
    target.publicSnsTopbarBack = null;
    target.publicSnsTopbarTitle = null;
    target.publicSnsTopbarLayout = null;
    target.activityMonthcardIvHead = null;
    target.activityMonthcardTvName = null;
    target.activityMonthcardTvTotal = null;
    target.activityMonthcardTvTotalTitle = null;
    target.activityMonthcardConstraintMonthcardUserinfo = null;
    target.activityMonthcardBanner = null;
    target.activityMonthcardTvTitle2 = null;
    target.activityMonthcardIvIcon = null;
    target.activitymonthcardInstructions = null;
    target.activityMonthcardLayout = null;
    target.activityMonthcardLinear = null;
    target.activityMonthcardLinearLayout = null;

    // Listeners are removed before the views are dropped, so the views no longer reach the
    // activity through the click handlers that captured it.
    topbarBackView.setOnClickListener(null);
    topbarBackView = null;
    headView.setOnClickListener(null);
    headView = null;
    nameView.setOnClickListener(null);
    nameView = null;
  }
}

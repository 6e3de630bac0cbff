/*
 * Shows the monthly card purchase screen: a gallery-style banner of purchase options, a header
 * with avatar, name and received amount, and an instructions section. initView builds the adapter
 * and banner. initData shows a skeleton placeholder and requests the card-center endpoint.
 * initInfo parses a JSON result into monthCardBean, refreshes the options and fills the header,
 * then hides the skeleton. Selecting a banner page and tapping an item both go through clickItem,
 * and the padding of the banner's inner RecyclerView is rewritten on each page change so the
 * selected card's inset depends on whether it is first, last or in between.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_model.XPDLC_MonthCardBean;
import com.telsario.reader.xpdlc_model.XPDLC_PayBeen;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_pay.XPDLC_GooglePayActivity;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_MonthCardAdapter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_LoginUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.XPDLC_DrawableTextView;
import com.telsario.reader.xpdlc_ui.view.XPDLC_RoundImageView;
import com.telsario.reader.xpdlc_ui.view.XPDLC_SkeletonView;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

import java.util.ArrayList;
import java.util.List;

public class XPDLC_MonthCardInfoActivity extends XPDLC_GooglePayActivity {
  @BindView(R.id.fragment_comicinfo_mulu_xu)
  TextView fragmentComicinfoMuluXu;
  @BindView(R.id.fragment_comicinfo_mulu_xu_img)
  ImageView fragmentComicinfoMuluXuImg;
  @BindView(R.id.fragment_comicinfo_mulu_layout)
  RelativeLayout fragmentComicinfoMuluLayout;
  @BindView(R.id.public_sns_topbar_right)
  LinearLayout publicSnsTopbarRight;
  @BindView(R.id.public_sns_topbar_back_img)
  ImageView publicSnsTopbarBackImg;
  @BindView(R.id.public_sns_topbar_back)
  RelativeLayout publicSnsTopbarBack;
  @BindView(R.id.public_sns_topbar_title)
  TextView publicSnsTopbarTitle;
  @BindView(R.id.public_sns_topbar_layout)
  RelativeLayout publicSnsTopbarLayout;
  @BindView(R.id.activity_monthcard_iv_head)
  XPDLC_RoundImageView activityMonthcardIvHead;
  @BindView(R.id.activity_monthcard_tv_name)
  TextView activityMonthcardTvName;
  @BindView(R.id.activity_monthcard_tv_total)
  XPDLC_DrawableTextView activityMonthcardTvTotal;
  @BindView(R.id.activity_monthcard_tv_total_title)
  TextView activityMonthcardTvTotalTitle;
  @BindView(R.id.activity_monthcard_constraint_monthcard_userinfo)
  ConstraintLayout activityMonthcardConstraintMonthcardUserinfo;
  @BindView(R.id.activity_monthcard_banner)
  Banner activityMonthcardBanner;
  @BindView(R.id.activity_monthcard_tv_title2)
  TextView activityMonthcardTvTitle2;
  @BindView(R.id.activity_monthcard_iv_icon)
  ImageView activityMonthcardIvIcon;
  @BindView(R.id.activity_monthcard_instructions)
  LinearLayout activitymonthcardInstructions;
  @BindView(R.id.activity_monthcard_layout)
  ConstraintLayout activityMonthcardLayout;
  @BindView(R.id.activity_monthcard_linear)
  LinearLayout activityMonthcardLinear;
  @BindView(R.id.activity_monthcard_linear_layout)
  LinearLayout activityMonthcardLinearLayout;
  /**
   * Skeleton builder returned by show() in initData; initInfo calls hide(500) on it, so initData
   * has to run before a result is handled.
   */
  private XPDLC_SkeletonView.Builder show;
  /**
   * Views passed to the skeleton builder through setTemListHide; initView fills this list once
   * through initSkeletonHideViews.
   */
  private List<View> hideViews;

  /**
   * Builds a new list on each call, so it holds one entry, the inherited rechargeBottomLayout.
   */
  private void initSkeletonHideViews() {
    hideViews = new ArrayList<>();
    hideViews.add(rechargeBottomLayout);
  }

  /**
   * Gives the two placeholder cards in the inflated skeleton the same size; both must sit in a
   * ConstraintLayout, since their layout params are cast to ConstraintLayout.LayoutParams.
   */
  private void initSkeletonSize(View view) {
    View skeletonItem1 = view.findViewById(R.id.skeleton_monthcard_item1);
    View skeletonItem2 = view.findViewById(R.id.skeleton_monthcard_item2);
    ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) skeletonItem1.getLayoutParams();
    // Width is 65% of the screen width, truncated: on a 1080 px screen, 1080 * 0.65 = 702 px.
    layoutParams1.width = (int) (XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() * 0.65);
    // Height is four 50 dp units plus 100 dp; the second term uses the dp2px overload without the
    // activity argument.
    layoutParams1.height = XPDLC_ImageUtil.dp2px(activity, 50) * 4 + XPDLC_ImageUtil.dp2px(100);
    skeletonItem1.setLayoutParams(layoutParams1);
    ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) skeletonItem2.getLayoutParams();
    // The second placeholder copies the first one's computed size instead of working it out again.
    layoutParams2.width = layoutParams1.width;
    layoutParams2.height = layoutParams1.height;
    skeletonItem2.setLayoutParams(layoutParams2);
  }

  @Override
  public void initView() {
    super.initView();
    // Adds 80 dp of bottom padding below the instructions section.
    activitymonthcardInstructions.setPadding(0, 0, 0, XPDLC_ImageUtil.dp2px(activity, 80));
    // Falls back to the localized list title only when the inherited title is null; an empty title
    // is shown as it is.
    publicSnsTopbarTitle.setText(title == null ? XPDLC_LanguageUtil.getString(activity, R.string.MonthCardActivity_list_title) : title);
    initSkeletonHideViews();
    initPlay();
    activityMonthcardTvTotalTitle.getPaint().setFakeBoldText(true);
    // screenWidth has to be set here, before setGalleryEffect and any onPageSelected call, because
    // both derive padding from it; at its default of zero, every proportional padding would be
    // zero.
    screenWidth = XPDLC_ScreenSizeUtils.getInstance(this.activity).getScreenWidth();
    activityMonthcardConstraintMonthcardUserinfo.setBackground(
        XPDLC_MyShape.setMyShape(activity, 8, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
    // The adapter wraps the inherited payListBeanList, so later changes to that list reach the
    // banner through this adapter; long clicks do nothing.
    monthCardAdapter = new XPDLC_MonthCardAdapter(this, payListBeanList, new XPDLC_SCOnItemClickListener<XPDLC_PayBeen.ItemsBean>() {
      @Override
      public void OnItemClickListener(int position, int viewPosition, XPDLC_PayBeen.ItemsBean bean) {
        // Passes the item's viewPosition, with the flag true only when monthCardBean.getThirdOn()
        // is zero; monthCardBean is the field that initInfo assigns.
        clickItem(viewPosition, monthCardBean.getThirdOn() == 0);
      }

      @Override
      public void OnItemLongClickListener(int position, int viewPosition, XPDLC_PayBeen.ItemsBean bean) {

      }
    });
    // The gallery padding is applied before the adapter is attached, and it starts with the
    // first-page layout.
    setGalleryEffect(activityMonthcardBanner);
    activityMonthcardBanner.setAdapter(monthCardAdapter);
    activityMonthcardBanner.addOnPageChangeListener(new OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // ViewPager2 holds its pages in a RecyclerView as its first child; the padding of that
        // view shapes the gallery.
        RecyclerView recyclerView = (RecyclerView) activityMonthcardBanner.getViewPager2().getChildAt(0);
        // Last page: a wide left padding of 27% of the width and 15 dp on the right; with
        // screenWidth 1080 the left padding is round(291.6) = 292 px.
        if (position == payListBeanList.size() - 1) {
          if (recyclerView != null)
            recyclerView.setPadding((int) Math.round(screenWidth * 0.27),
                activityMonthcardBanner.getPaddingTop(),
                XPDLC_ImageUtil.dp2px(activity, 15),
                activityMonthcardBanner.getPaddingBottom());
        } else if (position == 0) {
          // First page: repeats the starting padding from setGalleryEffect, 15 dp on the left and
          // 26.8% on the right, e.g. round(289.44) = 289 px on a 1080 px screen.
          if (recyclerView != null)
            recyclerView.setPadding(XPDLC_ImageUtil.dp2px(activity, 15),
                activityMonthcardBanner.getPaddingTop(),
                (int) Math.round(screenWidth * 0.268),
                activityMonthcardBanner.getPaddingBottom());
        } else {
          // Middle pages split the inset evenly, 13.5% on each side plus 15 dp on the left; on a
          // 1080 px screen that is 146 px on the right and 15 dp + 146 px on the left.
          if (recyclerView != null)
            recyclerView.setPadding(XPDLC_ImageUtil.dp2px(activity, 15) + (int) Math.round(screenWidth * 0.135),
                activityMonthcardBanner.getPaddingTop(),
                (int) Math.round(screenWidth * 0.135),
                activityMonthcardBanner.getPaddingBottom());
        }
        // A swipe selects the page's option through the same clickItem path as a tap, but always
        // with the flag false.
        clickItem(position, false);
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  /**
   * Turns off clip-to-padding on the banner's inner RecyclerView so neighbouring pages are drawn
   * inside the padding area, then applies the first-page padding; nothing happens if ViewPager2
   * has no child yet.
   */
  private void setGalleryEffect(Banner banner) {
    RecyclerView recyclerView = (RecyclerView) banner.getViewPager2().getChildAt(0);
    if (recyclerView != null) {
      recyclerView.setClipToPadding(false);
      recyclerView.setPadding(XPDLC_ImageUtil.dp2px(activity, 15),
          banner.getPaddingTop(),
          (int) Math.round(screenWidth * 0.268),
          banner.getPaddingBottom());
    }
  }

  /**
   * Screen width in pixels, set in initView and read by every padding calculation.
   */
  private int screenWidth;

  @Override
  public void initData() {
    // Inflated without attaching to activityMonthcardLayout, which only supplies the layout params
    // for the skeleton's root.
    View inflate = LayoutInflater.from(activity).inflate(R.layout.skeleton_activity_monthcard_xpdlc, activityMonthcardLayout, false);
    initSkeletonSize(inflate);
    // Shows the skeleton over activityMonthcardLinear, with activityMonthcardLinearLayout as the
    // real root and hideViews hidden as well; it stays up until initInfo calls hide.
    show = XPDLC_SkeletonView.Builder
        .newInstance(activity)
        .setRootView(activityMonthcardLinear)
        .setRealRootView(activityMonthcardLinearLayout)
        .setTemListHide(hideViews)
        .load(inflate)
        .show();
    readerParams = new XPDLC_ReaderParams(activity);
    // Posts the card-center request with the generated params; the reply goes to the inherited
    // responseListener.
    XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity,
        "/pay/card-center",
        readerParams.generateParamsJson(),
        responseListener);
  }

  /**
   * The avatar and the name both open login, and the back button closes the screen; other ids
   * leave the switch without any action.
   */
  @OnClick({R.id.activity_monthcard_iv_head, R.id.activity_monthcard_tv_name, R.id.public_sns_topbar_back})
  public void onclick(View view) {
    switch (view.getId()) {
      case R.id.activity_monthcard_iv_head:
      case R.id.activity_monthcard_tv_name:
        XPDLC_LoginUtils.goToLogin(activity);
        break;
      case R.id.public_sns_topbar_back:
        finish();
        break;
    }
  }

  @Override
  public void initInfo(String result) {
    // An empty result skips all parsing and only removes the skeleton at the end.
    if (!TextUtils.isEmpty(result)) {
      // Parsed with the shared Gson first, so the bean is already assigned by the time
      // super.initInfo and the options refresh below run.
      monthCardBean = XPDLC_HttpUtils.getGson().fromJson(result, XPDLC_MonthCardBean.class);
      super.initInfo(result);
      //显示充值选项
      RefreshItemsBeanList(monthCardBean.getItems(), monthCardAdapter.oldPosition);
      // The recharge screen's static helper fills the instructions layout and the second title
      // from getAbout.
      XPDLC_RechargeActivity.setRechargeInfo(activity, monthCardBean.getAbout(), activitymonthcardInstructions, activityMonthcardTvTitle2);
      XPDLC_MonthCardBean.UserBean userBean = monthCardBean.getUser();
      // Without a user block the header keeps its defaults; the skeleton is hidden here because
      // the early return skips the hide at the end.
      if (userBean == null) {
        show.hide(500);
        return;
      }
      activityMonthcardTvTotalTitle.setText(userBean.getReceive().getDesc());
      XPDLC_MyGlide.GlideImageNoSize(activity, userBean.getAvatar(), activityMonthcardIvHead, R.mipmap.ic_def_head);
      XPDLC_MyGlide.GlideImageNoSize(activity, userBean.getReceive().getIcon(), activityMonthcardIvIcon, R.mipmap.ic_currency);
      // An empty nickname leaves whatever the name view already shows.
      if (!userBean.getNickname().isEmpty()) {
        activityMonthcardTvName.setText(userBean.getNickname());
      }
      // Appending an empty string turns the number into text for setText.
      activityMonthcardTvTotal.setText(userBean.getReceive().getNum() + "");
    }
    // Runs for both a filled result and an empty one, so every path through this method hides the
    // skeleton.
    show.hide(500);
  }

  @Override
  public void onThemeChanged() {
    // Rebuilds the header background with the colour for the new theme, using the same radius of 8
    // as initView.
    activityMonthcardConstraintMonthcardUserinfo.setBackground(
        XPDLC_MyShape.setMyShape(activity, 8, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)));
    // Triggers a full refresh so every banner page is bound again after the theme change.
    monthCardAdapter.notifyDataSetChanged();
  }

  @Override
  public int initContentView() {
    return R.layout.activity_monthcard_info_xpdlc;
  }
}

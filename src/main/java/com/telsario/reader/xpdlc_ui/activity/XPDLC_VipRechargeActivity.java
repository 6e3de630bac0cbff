/*
 * VIP subscription recharge screen built on XPDLC_GooglePayActivity. initView sizes the toolbar,
 * header image and info card from the screen width, creates the price-item adapter over the
 * inherited payListBeanList, then wires listeners and the payment channels. initData posts to
 * "/pay/baoyue-center"; initInfo parses the reply into an XPDLC_VipPayBeen, fills the user header
 * and refreshes the items. A scroll listener fades the toolbar in over the first 20dp of scrolling
 * and records in isDark whether the status-bar text was made dark, which onThemeChanged reads when
 * it recolors the screen.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.sxu.shadowdrawable.ShadowDrawable;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_model.XPDLC_VipPayBeen;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_pay.XPDLC_GooglePayActivity;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_RechargeVipAdapter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import java.util.List;

public class XPDLC_VipRechargeActivity extends XPDLC_GooglePayActivity {

    @BindView(R.id.activity_vip_recharge_back_img)
    ImageView backImg;
    @BindView(R.id.activity_vip_recharge_toolbar_layout)
    RelativeLayout toolbarLayout;
    @BindView(R.id.activity_vip_recharge_recyclerView)
    RecyclerView rechargeRecyclerView;
    @BindView(R.id.activity_vip_recharge_channel_layout)
    ConstraintLayout rechargeChannelLayout;
    /**
     * Order follows the id array: index 0 is the page background layout, index 1 the header info
     * card.
     */
    @BindViews({R.id.activity_vip_recharge_layout, R.id.activity_vip_recharge_head_layout})
    List<ConstraintLayout> layouts;
    /**
     * Index 0 back icon, 1 header background, 2 user avatar, 3 VIP mark, 4 exclusive banner
     * background.
     */
    @BindViews({R.id.activity_vip_recharge_back_img, R.id.activity_vip_recharge_head_img, R.id.activity_vip_recharge_head_user_img
            , R.id.activity_vip_recharge_head_user_vip_mark, R.id.activity_vip_recharge_exclusive_bg})
    List<ImageView> imageViews;
    /**
     * Index 0 user name, 1 VIP status text, 2 payment-method title, 3 info title passed to
     * setRechargeInfo.
     */
    @BindViews({R.id.activity_vip_recharge_head_user_name, R.id.activity_vip_recharge_head_user_desc, R.id.activity_vip_recharge_method_title, R.id.activity_vip_recharge_info_title})
    List<TextView> textViews;
    @BindViews({R.id.activity_vip_recharge_exclusive_title, R.id.activity_vip_recharge_exclusive_desc})
    List<TextView> exclusiveTvs;
    @BindView(R.id.activity_vip_recharge_exclusive_layout)
    View activity_vip_recharge_exclusive_layout;
    @BindView(R.id.activity_vip_recharge_scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.activity_vip_recharge_info_layout)
    LinearLayout infoLayout;
    @BindView(R.id.activity_vip_recharge_line_v03)
    View line;
    @BindView(R.id.activity_recharge_title)
    TextView title;
    /**
     * Lets the scroll listener swallow its very first callback.
     */
    private boolean isFirstOpen = true;
    /**
     * Scroll distance in pixels over which the toolbar goes from transparent to opaque; set to
     * 20dp in initView.
     */
    private int mScrollY =0 ;
    /**
     * True once the status-bar text has been switched to dark; stops repeated switches and is read
     * by onThemeChanged.
     */
    private boolean isDark = false;

    @Override
    public int initContentView() {
        fullScreen = true;
        flagT = true;
        isVipPage = true;
        return R.layout.activity_vip_recharge_xpdlc;
    }

    @Override
    public void initView() {
        super.initView();

        // Must be set before any scroll callback, since the listener divides by it.
        mScrollY = XPDLC_ImageUtil.dp2px(activity, 20);

        int width = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth();

        // 头部工具栏布局
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)
                toolbarLayout.getLayoutParams();
        // Toolbar height is the notch height plus a 45dp bar.
        layoutParams.height = XPDLC_Constant.GETNotchHeight(activity) + XPDLC_ImageUtil.dp2px(activity, 45);
        toolbarLayout.setLayoutParams(layoutParams);

        // 头部背景图片 [374×173]
        ConstraintLayout.LayoutParams imgParams2 = (ConstraintLayout.LayoutParams)
                 imageViews.get(1).getLayoutParams();
        // Keeps the 374:173 ratio of the header art at full width; for a 1080px screen,
        // 1080*173/374 = 499px after integer division.
        imgParams2.height =  width * 173 / 374;
        imageViews.get(1).setLayoutParams(imgParams2);

        // 排他图片 [673×84]
        activity_vip_recharge_exclusive_layout.getLayoutParams().height =
                ((width  - XPDLC_ImageUtil.dp2px(activity, 40)) * 84) / 673;


        // 头部信息布局 margin Top
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams)
                layouts.get(1).getLayoutParams();
        // Pulls the info card up so it overlaps the bottom 60dp of the header image; depends on
        // imgParams2.height computed above, e.g. 499 - 180 = 319px if 60dp is 180px.
        layoutParams2.topMargin = imgParams2.height - XPDLC_ImageUtil.dp2px(activity, 60);
        layouts.get(1).setLayoutParams(layoutParams2);


        // 给信息布局添加阴影
        ShadowDrawable.setShadowDrawable(layouts.get(1)
                , XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)
                , XPDLC_ImageUtil.dp2px(activity, 10)
                , ContextCompat.getColor(activity, R.color.black_alpha_20)
                , XPDLC_ImageUtil.dp2px(activity, 2)
                , 0, 0);

        // Items are laid out vertically; the adapter is handed the screen width along with the
        // inherited price list.
        rechargeRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        vipRechargeAdapter = new XPDLC_RechargeVipAdapter(payListBeanList, activity, width);
        rechargeRecyclerView.setAdapter(vipRechargeAdapter);

        // Must come after the adapter is created, because initListener registers the item callback
        // on vipRechargeAdapter.
        initListener();
        // 改变图标颜色
        XPDLC_ColorsUtil.setTintColor(backImg, ContextCompat.getColor(activity, R.color.white));
        // 初始渠道支付服务
        initPlay();
    }

    @Override
    @OnClick({R.id.activity_vip_recharge_back_layout, R.id.activity_vip_recharge_exclusive_layout})
    public void onClick(View v) {
        // 防止多次点击
        long time = System.currentTimeMillis();
        // Ignores taps within 400ms of the last accepted one, using the shared startTime; a tap at
        // 1000ms followed by one at 1300ms drops the second (300 <= 400).
        if (time - startTime <= 400L)
            return;
        startTime = time;

        switch (v.getId()) {
            case R.id.activity_vip_recharge_back_layout :
                finish();
                break;

            case R.id.activity_vip_recharge_exclusive_layout :
                // Opens the option page for the first product type in the list.
                int productType = XPDLC_Constant.getProductTypeList(activity).get(0);
                Intent intent = new Intent();
                intent.setClass(activity, XPDLC_BaseOptionActivity.class);
                intent.putExtra("productType", productType);
                intent.putExtra("OPTION", 101);
                intent.putExtra("title", XPDLC_LanguageUtil.getString(activity, R.string.BaoyueActivity_baoyueshuku));
                startActivity(intent);
                break;
        }
    }

    private void initListener() {
        // 充值项目监听
        vipRechargeAdapter.setOnRechargeClick(new XPDLC_RechargeVipAdapter.onRechargeClick() {
            @Override
            public void onRecharge(int type) {
                // Forwards the tapped item type to clickItem with false as its second argument.
                clickItem(type, false);
            }
        });

        // 滑动监听
        scrollView.setOnScrollChangeListener((View.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // The first scroll callback changes nothing, so the toolbar keeps its initView colors
            // until the next one.
            if (isFirstOpen) {
                isFirstOpen = false;
                return;
            }

            // Clamps scrollY to the threshold so the alpha below tops out at 255; crossing it in
            // light mode switches the status-bar text to dark once.
            if (scrollY >= mScrollY) {
                scrollY = mScrollY;
                // 设置手机系统状态栏字体为黑色
                if (!XPDLC_SystemUtil.isAppDarkMode(activity) && !isDark) {
                    XPDLC_StatusBarUtil.setStatusTextColor(true, activity);
                    isDark = true;
                }
            } else if (!XPDLC_SystemUtil.isAppDarkMode(activity) && isDark) {
                XPDLC_StatusBarUtil.setStatusTextColor(false, activity);
                isDark = false;
            }

            // Alpha grows linearly with scroll: with mScrollY 60px, scrollY 30 gives 255*30/60 =
            // 127, and any scrollY of 60 or more was clamped to 60, giving 255; scrollY 0 skips
            // the division.
            int newAlpha = 0;
            if (scrollY != 0)
                newAlpha = (255 * scrollY) / mScrollY;

            // Dark mode fades in a black bar with white text and icon tinted to the same alpha.
            if (XPDLC_SystemUtil.isAppDarkMode(activity)) {
                // 黑色
                toolbarLayout.setBackgroundColor(Color.argb(newAlpha, 0, 0, 0));
                // At the top, title, right text and back icon get opaque white from resources
                // rather than a fully transparent color, so they stay visible over the header
                // image.
                if (newAlpha == 0) {
                    title.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    activityRechargeRightText.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    // 改变图标颜色
                    XPDLC_ColorsUtil.setTintColor(backImg, ContextCompat.getColor(activity, R.color.white));
                } else {
                    title.setTextColor(Color.argb(newAlpha, 255, 255, 255));
                    activityRechargeRightText.setTextColor(Color.argb(newAlpha, 255, 255, 255));
                    // 改变图标颜色
                    XPDLC_ColorsUtil.setTintColor(backImg, Color.argb(newAlpha, 255, 255, 255));
                }
            } else {
                // 白色
                toolbarLayout.setBackgroundColor(Color.argb(newAlpha, 255, 255, 255));
                // Light mode fades in a white bar; at alpha 0 the text is opaque white, but as
                // soon as scrolling starts it becomes black with the bar's alpha, so at small
                // alpha it is faint.
                if (newAlpha == 0) {
                    title.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    activityRechargeRightText.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    // 改变图标颜色
                    XPDLC_ColorsUtil.setTintColor(backImg, ContextCompat.getColor(activity, R.color.white));
                } else {
                    title.setTextColor(Color.argb(newAlpha, 0, 0, 0));
                    activityRechargeRightText.setTextColor(Color.argb(newAlpha, 0, 0, 0 ));
                    // 改变图标颜色
                    XPDLC_ColorsUtil.setTintColor(backImg, Color.argb(newAlpha, 0, 0, 0));
                }
            }
        });
    }

    @Override
    public void initData() {
        // Request parameters are rebuilt on each call.
        readerParams = new XPDLC_ReaderParams(activity);
        // The reply goes to the inherited responseListener.
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity
                , "/pay/baoyue-center"
                , readerParams.generateParamsJson()
                , responseListener);
    }

    @Override
    public void initInfo(String data) {
        super.initInfo(data);

        // Runs after the base class has handled the reply; getVipPayBeen also fills the header
        // views as it parses.
        vipPayBean = getVipPayBeen(data);
        // 刷新充值项目列表
        RefreshItemsBeanList(vipPayBean.getList(), vipRechargeAdapter.oldPosition);
        // Fills infoLayout from the "about" part of the reply, with textViews index 3 as its
        // title.
        XPDLC_RechargeActivity.setRechargeInfo(activity, vipPayBean.getAbout(),infoLayout, textViews.get(3));
    }

    private XPDLC_VipPayBeen getVipPayBeen(String data) {
        // Cleared on each reply so the info block starts empty before setRechargeInfo receives it.
        infoLayout.removeAllViews();
        XPDLC_VipPayBeen vipPayBeen = gson.fromJson(data, XPDLC_VipPayBeen.class);
        // userBean is used whether or not the user is logged in, since the logged-out branch still
        // shows its vip_desc.
        XPDLC_VipPayBeen.UserBean userBean = vipPayBeen.getUser();

        // Only a logged-in user gets a name, avatar and the exclusive banner text; a missing or
        // empty avatar URL falls back to the default head image.
        if (XPDLC_UserUtils.isLogin(activity)) {
            // 用户名称
            textViews.get(0).setText(userBean.getNickname());
            // 用户头像
            if (null == userBean.avatar || userBean.getAvatar().isEmpty())
                imageViews.get(2).setImageResource(R.mipmap.ic_def_head);
            else
                XPDLC_MyGlide.GlideImageHeadNoSize(activity, userBean.getAvatar(), imageViews.get(2));

            // A baoyue_status of 0 means not VIP and shows vip_desc; any other value means VIP and
            // shows the expiry date. Both cases also set the global USER_IS_VIP flag.
            if (userBean.getBaoyue_status() == 0) {
                XPDLC_Constant.USER_IS_VIP = false;
                imageViews.get(3).setImageResource(R.mipmap.ic_novip);
                textViews.get(1).setText(userBean.getVip_desc());
            } else {
                XPDLC_Constant.USER_IS_VIP = true;
                imageViews.get(3).setImageResource(R.mipmap.ic_isvip);
                textViews.get(1).setText(userBean.getExpiry_date());
            }

            // 排他描述和说明
            exclusiveTvs.get(0).setText(userBean.vip_library);
            // The exclusive banner texts are only set in the logged-in branch.
            exclusiveTvs.get(1).setText(userBean.vip_library_desc);
        } else {
            // A logged-out user is always treated as non-VIP.
            XPDLC_Constant.USER_IS_VIP = false;
            // 用户未登录
            imageViews.get(2).setImageResource(R.mipmap.ic_def_head);
            textViews.get(0).setText(XPDLC_LanguageUtil.getString(activity, R.string.MineNewFragment_nologin));
            textViews.get(1).setText(userBean.getVip_desc());
        }

        return vipPayBeen;
    }

    @Override
    public void onThemeChanged() {
        activity.setTheme(XPDLC_SystemUtil.getTheme(this));
        // In light mode the status bar is restored with isDark, so its text matches how far the
        // page has been scrolled.
        if (XPDLC_SystemUtil.isAppDarkMode(activity)) {
            // 深色模式
            XPDLC_StatusBarUtil.setWhiteStatus(activity);
        } else {
            // 非深色模式
            XPDLC_StatusBarUtil.setStatusStoreColor(activity, isDark);
        }
        // 背景颜色
        layouts.get(0).setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        // 渠道充值背景颜色
        rechargeChannelLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));

        // 信息布局阴影色
        ShadowDrawable.setShadowDrawable(layouts.get(1)
                , XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)
                , XPDLC_ImageUtil.dp2px(activity, 10)
                , ContextCompat.getColor(activity, R.color.black_alpha_20)
                , XPDLC_ImageUtil.dp2px(activity, 2)
                , 0, 0);
        // 渠道充值布局阴影色
        ShadowDrawable.setShadowDrawable(methodLayout
                , XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity)
                , XPDLC_ImageUtil.dp2px(activity, 10f)
                , XPDLC_SystemUtil.isAppDarkMode(activity)
                        ? ContextCompat.getColor(activity, R.color.white_alpha_50)
                        : ContextCompat.getColor(activity, R.color.black_alpha_20)
                , XPDLC_ImageUtil.dp2px(activity, 2)
                , 0, 0);

        // 用户名称字体颜色
        textViews.get(0).setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        // 价格选择、渠道充值
        textViews.get(2).setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        // 温馨提示
        textViews.get(3).setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        // 分割线色
        line.setBackgroundColor(XPDLC_ColorsUtil.getAppLineBgColor(activity));

        // 刷新列表颜色
        vipRechargeAdapter.notifyDataSetChanged();
        // Both adapters are redrawn so their items pick up the new theme colors.
        rechargeChannelAdapter.notifyDataSetChanged();
    }


}

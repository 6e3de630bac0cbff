/*
 * Shows the user's profile screen: a header with avatar, name, ID, VIP mark and a wallet card,
 * above a list of menu entries. initData fetches the "/user/index" response, or a cached "Mine"
 * result when there is no network, and hands it to responseListener. initInfo skips a response
 * whose MD5 matches the one last rendered. Otherwise it parses the response into userInfoItem and
 * runs setLoginStatus, setVipStatus and setListData in that order, all writing to views held by
 * the inner ViewHolder. onThemeChanged and setNotLogin clear the stored hash so the next response
 * re-renders even if unchanged.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_base.XPDLC_BaseFragment;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshUserInfo;
import com.telsario.reader.xpdlc_model.XPDLC_MineModel;
import com.telsario.reader.xpdlc_model.XPDLC_PublicIntent;
import com.telsario.reader.xpdlc_model.XPDLC_UserInfoItem;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_MainHttpTask;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_RechargeActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_UserInfoActivity;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_MineListAdapter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_LoginUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyGlide;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.XPDLC_RoundImageView;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;
import com.telsario.reader.xpdlc_utils.XPDLC_InternetUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XPDLC_MineFragment extends XPDLC_BaseFragment<Object> {

    /**
     * The close button and the floating promo image below start out of sight and are shown
     * together by showBottomDialog.
     */
    @BindView(R.id.dialog_iv_close_new_activity)
    View dialog_iv_close_new_activity;
    @BindView(R.id.fragment_mine_recyclerView)
    XPDLC_SCRecyclerView recyclerView;
    @BindView(R.id.fragment_mine_activity)
    XPDLC_RoundImageView fragmentMineActivity;
    @BindView(R.id.fragment_mine_layout)
    ConstraintLayout layout;

    /**
     * The same list instance is passed to each adapter created here. setListData clears and
     * refills it in place rather than replacing it.
     */
    private final List<XPDLC_MineModel> mineModels = new ArrayList<>();

    private XPDLC_UserInfoItem userInfoItem;
    private XPDLC_MineListAdapter mineListAdapter;
    /**
     * Set by onThemeChanged and read by setListData, which then rebuilds the adapter instead of
     * only notifying it, and resets the flag.
     */
    private boolean isOnThemeChanged = false;
    /**
     * Zero until the first offline cached result arrives and one afterwards. It decides the
     * boolean that initData passes to getResultString.
     */
    private int cacheLoadFlag;
    public ViewHolder viewHolder;
    /**
     * Shows a 60 dp promo image with its close button; a null argument leaves both as they are.
     * Each call replaces both click listeners, so the latest publicIntent is the one a tap opens.
     */
    public void showBottomDialog(final XPDLC_PublicIntent publicIntent) {
        if(null == publicIntent) {
            return;
        }

        fragmentMineActivity.setVisibility(View.VISIBLE);
        dialog_iv_close_new_activity.setVisibility(View.VISIBLE);
        XPDLC_MyGlide.GlideImage(activity, publicIntent.getImage(), fragmentMineActivity,
                XPDLC_ImageUtil.dp2px(activity, 60),XPDLC_ImageUtil.dp2px(activity, 60));
        fragmentMineActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publicIntent.intentBannerTo(activity);
            }
        });
        dialog_iv_close_new_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentMineActivity.setVisibility(View.GONE);
                dialog_iv_close_new_activity.setVisibility(View.GONE);
            }
        });
    }
    /**
     * registerEventBus is set before the layout id is returned, which makes RefreshSelf receive
     * XPDLC_RefreshUserInfo events.
     */
    @Override
    public int initContentView() {
        registerEventBus = true;
        return R.layout.fragment_mine_xpdlc;
    }

    /**
     * The header is inflated and wrapped in ViewHolder before the adapter is built, because the
     * adapter is given the header's top-up buttons through setTextView.
     */
    @Override
    public void initView() {
        setupRecyclerView(recyclerView, 1, 0);
        recyclerView.setLoadingMoreEnabled(false);

        View headView = LayoutInflater.from(activity).inflate(R.layout.fragment_mine_head_xpdlc, null);
        viewHolder = new ViewHolder(headView);
        recyclerView.addHeaderView(headView);

        mineListAdapter = new XPDLC_MineListAdapter(activity, mineModels, false);
        mineListAdapter.setTextView(viewHolder.headWalletInfoButtonList);
        recyclerView.setAdapter(mineListAdapter);
    }

    /**
     * Both branches end in responseListener. The offline branch replays a stored "Mine" result;
     * the online branch posts fresh params to "/user/index".
     */
    @Override
    public void initData() {
        if(!XPDLC_InternetUtils.internet(activity)){
            XPDLC_MainHttpTask.getInstance().getResultString(activity, cacheLoadFlag != 0, "Mine",
                    new XPDLC_MainHttpTask.GetHttpData() {
                        @Override
                        public void getHttpData(String result) {
                            cacheLoadFlag = 1;
                            responseListener.onResponse(result);
                        }
                    });
        }else{
            readerParams = new XPDLC_ReaderParams(activity);
            XPDLC_HttpUtils.getInstance().sendRequestRequestParams(
                    activity,
                    "/user/index",
                    readerParams.generateParamsJson(), responseListener);
        }
    }

    @Override
    public void initInfo(String result) {
        if(TextUtils.isEmpty(result))
            return;
        // The MD5 of the raw response is compared with the last one rendered. An identical
        // response returns here without touching the views. onThemeChanged and setNotLogin clear
        // param to force a full re-render.
        String mdString = XPDLC_UserUtils.MD5(result);//param缓存值
        if(Objects.equals(mdString, param))//为最新数据 不要刷新
            return;
        param = mdString;

        Gson gson = new Gson();
        userInfoItem = gson.fromJson(result, XPDLC_UserInfoItem.class);
        XPDLC_Constant.setCurrencyUnit(userInfoItem.getUnit(), activity);
        XPDLC_Constant.setGoldUnit(userInfoItem.getSubUnit(), activity);
        setLoginStatus();
        setVipStatus();
        setListData();
    }

    /**
     * A user counts as logged in only when the response carries both a token and a UID and local
     * state also says logged in. Any other combination goes through setNotLogin, which clears the
     * stored token and UID.
     */
    public void setLoginStatus() {
        if (!TextUtils.isEmpty(userInfoItem.getUser_token()) && !TextUtils.isEmpty(userInfoItem.getUid())
                && XPDLC_UserUtils.isLogin(activity)){
            //是登录账号
            viewHolder.headUserInfoLayout.setVisibility(View.VISIBLE);
            if (userInfoItem.getAvatar() != null && !TextUtils.isEmpty(userInfoItem.getAvatar())) {
                XPDLC_MyGlide.GlideImageHeadNoSize(activity, userInfoItem.getAvatar(), viewHolder.headUserAvatar);
            } else {
                viewHolder.headUserAvatar.setImageResource(R.mipmap.ic_def_head);
            }
            viewHolder.headUserName.setText(userInfoItem.getNickname());
            viewHolder.headUserInfoId.setText("ID: "+userInfoItem.getUid());
        } else {
            //是游客账号
            setNotLogin(viewHolder);
        }
    }

    /**
     * Besides the mark image, this writes the global XPDLC_Constant.USER_IS_VIP. Only is_vip equal
     * to 1 counts as VIP, and it is always false when VIP is turned off.
     */
    public void setVipStatus() {
        if(XPDLC_Constant.USE_VIP()) {
            viewHolder.headUserInfoVipMark.setVisibility(View.VISIBLE);
            if (userInfoItem.getIs_vip() == 1) {
                XPDLC_Constant.USER_IS_VIP = true;
                viewHolder.headUserInfoVipMark.setImageResource(R.mipmap.ic_isvip);
            } else {
                XPDLC_Constant.USER_IS_VIP = false;
                viewHolder.headUserInfoVipMark.setImageResource(R.mipmap.ic_novip);
            }
        }else{
            XPDLC_Constant.USER_IS_VIP = false;
            viewHolder.headUserInfoVipMark.setVisibility(View.GONE);
        }
        // The ad frame is shown only for a non-null advert with ad_type above zero. Otherwise its
        // visibility is left as it was.
        if(userInfoItem.getAdvert() != null && userInfoItem.getAdvert().ad_type > 0) {
            viewHolder.list_ad_view_layout.setVisibility(View.VISIBLE);
            userInfoItem.getAdvert().setAd(activity, viewHolder.list_ad_view_layout, 11);
        }
    }

    /**
     * With one asset, the coupon block and bottom button are hidden and the top-up frame is shown.
     * With two or more, the reverse holds and the second asset fills text indices 3 and 4. Only
     * the first two assets are ever displayed.
     */
    public void setListData() {
        if (userInfoItem.asset_items != null && !userInfoItem.asset_items.isEmpty()) {
            if(!this.isOnThemeChanged) {
                mineListAdapter.setAssetTime(userInfoItem.asset_items.size());
            }
            viewHolder.headWalletLayout.setVisibility(View.VISIBLE);

            viewHolder.headWalletInfoTextList.get(1).setText(userInfoItem.asset_items.get(0).title);
            viewHolder.headWalletInfoTextList.get(2).setText((userInfoItem.asset_items.get(0).value));

            if (userInfoItem.asset_items.size() == 1) {//一个货币
                viewHolder.headWalletCouponLayout.setVisibility(View.GONE);
                viewHolder.headWalletInfoButtonList.get(0).setVisibility(View.GONE);//充值 不显示
                viewHolder.headWalletTopUpLayout.setVisibility(View.VISIBLE);//点击充值
            } else {  //2个及以上
                viewHolder.headWalletTopUpLayout.setVisibility(View.GONE);//充值
                viewHolder.headWalletCouponLayout.setVisibility(View.VISIBLE);
                viewHolder.headWalletInfoButtonList.get(0).setVisibility(View.VISIBLE);//充值

                if (userInfoItem.asset_items.size() > 1) {
                    viewHolder.headWalletInfoTextList.get(3).setText(userInfoItem.asset_items.get(1).title);
                    viewHolder.headWalletInfoTextList.get(4).setText(userInfoItem.asset_items.get(1).value);
                }
            }
        } else {
            viewHolder.headWalletLayout.setVisibility(View.GONE);
        }

        // Panels are flattened into one list, each item marked by its place in its panel. For
        // panels of sizes 2 and 1, the first item gets top=true, bottom=false, the second gets
        // top=false, bottom=true, and the single item gets both true, so the list holds 3 items.
        mineModels.clear();
        if (userInfoItem.getPanel_list() != null && !userInfoItem.getPanel_list().isEmpty()) {
            for (List<XPDLC_MineModel> panel : userInfoItem.getPanel_list()) {
                int position = 0;
                int panelSize = panel.size();
                for (XPDLC_MineModel mineModel : panel) {
                    mineModel.setTopLine(position == 0);
                    position++;
                    mineModel.setBottomLine(position == panelSize);
                    mineModels.add(mineModel);
                }
            }
        }

        // After a theme change a new adapter is set so its rows are rebuilt with the new colours.
        // Otherwise the existing adapter only refreshes against the refilled mineModels.
        if(this.isOnThemeChanged) {
            mineListAdapter = new XPDLC_MineListAdapter(activity, mineModels, false);
            recyclerView.setAdapter(mineListAdapter);
            this.isOnThemeChanged = false;
        } else {
            mineListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Takes the holder as a parameter because the ViewHolder constructor calls it before the
     * viewHolder field has been assigned. It clears the stored token and UID and resets param so
     * the next response renders in full.
     */
    public void setNotLogin(ViewHolder viewHolder) {
        XPDLC_UserUtils.putToken(activity, "");
        XPDLC_UserUtils.putUID(activity, "");
        viewHolder.headUserInfoLayout.setVisibility(View.GONE);
        param = null;
        viewHolder.headUserAvatar.setImageResource(R.mipmap.ic_def_head);
        viewHolder.headUserName.setText(XPDLC_LanguageUtil.getString(activity, R.string.MineNewFragment_user_login));
        // Index 4 is the coupon value and index 1 the currency name. Other wallet texts keep their
        // last values.
        viewHolder.headWalletInfoTextList.get(4).setText("0");
        viewHolder.headWalletInfoTextList.get(1).setText("0");//硬币名称
    }

    /**
     * Runs on the main thread for each XPDLC_RefreshUserInfo event and acts only when the user is
     * now logged out. A logged-in refresh does nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshSelf(XPDLC_RefreshUserInfo info){
        if (!XPDLC_UserUtils.isLogin(activity)){
            setNotLogin(viewHolder);
        }
    }

    /**
     * Data is fetched again each time the fragment becomes visible. The extra list refresh happens
     * only while the "GuideView2" preference is unset or false.
     */
    @Override
    protected void onUserVisibleChanged(boolean isVisibleToUser) {
        super.onUserVisibleChanged(isVisibleToUser);
        if (isVisibleToUser) {
            initData();
            if(!XPDLC_ShareUtils.getBoolean(XPDLC_BWNApplication.applicationContext, "GuideView2", false)){
                mineListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Recolours the background, name, login arrow, wallet card shadow and wallet texts 0, 2 and 4,
     * then clears param and fetches again. This way even an unchanged response reaches
     * setListData, which sees the flag and rebuilds the adapter.
     */
    public void onThemeChanged() {
        this.isOnThemeChanged = true;
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));

        viewHolder.headUserName.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        XPDLC_ColorsUtil.setTintColor(viewHolder.headLoginIntoImg, XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));

        ShadowDrawable.setShadowDrawable(viewHolder.headWalletInfoLayout,
                XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity), XPDLC_ImageUtil.dp2px(activity, 8),
                ContextCompat.getColor(activity, R.color.black_alpha_20),
                XPDLC_ImageUtil.dp2px(activity, 5), 0, 0);
        viewHolder.headWalletInfoTextList.get(0).setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        viewHolder.headWalletInfoTextList.get(2).setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        viewHolder.headWalletInfoTextList.get(4).setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));

        param = null;
        initData();
    }

    /**
     * An inner class, so it reads activity, notchHeight and timestamp from the fragment and can
     * call setNotLogin and startActivity directly.
     */
    public class ViewHolder {
        @BindView(R.id.fragment_mine_head_bg)
        ImageView headBg;
        @BindView(R.id.fragment_mine_head_content_layout)
        LinearLayout headContentLayout;
        @BindView(R.id.fragment_mine_head_user_avatar)
        XPDLC_RoundImageView headUserAvatar;
        @BindView(R.id.fragment_mine_head_user_name)
        TextView headUserName;
        @BindView(R.id.fragment_mine_head_user_info_layout)
        LinearLayout headUserInfoLayout;
        @BindView(R.id.fragment_mine_head_user_info_id)
        TextView headUserInfoId;
        @BindView(R.id.fragment_mine_head_user_info_vip_mark)
        ImageView headUserInfoVipMark;
        @BindView(R.id.fragment_mine_head_login_into_img)
        ImageView headLoginIntoImg;

        @BindView(R.id.list_ad_view_layout)
        FrameLayout list_ad_view_layout;

        @BindView(R.id.fragment_mine_head_wallet_info_layout)
        LinearLayout headWalletInfoLayout;
        @BindView(R.id.fragment_mine_head_wallet_layout)
        LinearLayout headWalletLayout;
        @BindView(R.id.fragment_mine_head_wallet_coupon_container_layout)
        ConstraintLayout headWalletCouponLayout;
        @BindView(R.id.fragment_mine_head_wallet_goto_vip_layout)
        FrameLayout headWalletTopUpLayout;

        @BindViews({R.id.fragment_mine_head_wallet_info_title
                , R.id.fragment_mine_head_wallet_currency_name, R.id.fragment_mine_head_wallet_currency_value
                , R.id.fragment_mine_head_wallet_coupon_name, R.id.fragment_mine_head_wallet_coupon_value})
        List<TextView> headWalletInfoTextList;

        @BindViews({R.id.fragment_mine_head_wallet_goto_vip_bottom_btn, R.id.fragment_mine_head_wallet_goto_vip_right_btn})
        List<TextView> headWalletInfoButtonList;

        /**
         * ButterKnife.bind must run first, since every line after it reads fields that the binding
         * fills in.
         */
        public ViewHolder(View headView) {
            ButterKnife.bind(this, headView);
            headWalletInfoButtonList.get(0).setBackground(XPDLC_MyShape.setMyShape(activity, 30, ContextCompat.getColor(activity, R.color.main_color)));
            headWalletInfoButtonList.get(1).setBackground(XPDLC_MyShape.setMyShape(activity, 30, ContextCompat.getColor(activity, R.color.main_color)));

            int imageWidth = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth();
            FrameLayout.LayoutParams bgParams = (FrameLayout.LayoutParams) headBg.getLayoutParams();
            bgParams.width = imageWidth;
            // Keeps the background at a 621:286 width-to-height ratio across the full screen
            // width. For a 1080 px screen the height is 1080 * 286 / 621 = 497 px after integer
            // division.
            bgParams.height = imageWidth * 286 / 621;
            headBg.setLayoutParams(bgParams);

            // The top padding adds the notch height to a fixed 40 dp, so the header content sits
            // below a display cutout.
            headContentLayout.setPadding(0, notchHeight + XPDLC_ImageUtil.dp2px(activity, 40), 0, 0);

            ShadowDrawable.setShadowDrawable(headWalletInfoLayout,
                    XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity), XPDLC_ImageUtil.dp2px(activity, 8),
                    ContextCompat.getColor(activity, R.color.black_alpha_20),
                    XPDLC_ImageUtil.dp2px(activity, 5), 0, 0);
            // A logged-out header shows the guest state at once, before any response has arrived.
            if(!XPDLC_UserUtils.isLogin(activity)){
                setNotLogin(this);
            }
            if(!XPDLC_Constant.USE_VIP()) {
                headUserInfoVipMark.setVisibility(View.GONE);
            }
        }

        /**
         * Serves the six clickable ids; views are told apart only by getId.
         */
        @OnClick({R.id.fragment_mine_head_login_layout
                , R.id.fragment_mine_head_wallet_info_to_detail_layout
                , R.id.fragment_mine_head_wallet_currency_layout
                , R.id.fragment_mine_head_wallet_coupon_layout
                , R.id.fragment_mine_head_wallet_goto_vip_bottom_btn
                , R.id.fragment_mine_head_wallet_goto_vip_layout})
        public void onClick(View view) {
            long tempStamp = System.currentTimeMillis();
            //防止重复点击
            if (tempStamp - timestamp > 400) {
                timestamp = tempStamp;

                switch (view.getId()) {
                    case R.id.fragment_mine_head_wallet_goto_vip_bottom_btn:
                    case R.id.fragment_mine_head_wallet_goto_vip_layout:
                        startActivity(new Intent(activity, XPDLC_RechargeActivity.class));
                        break;

                    case R.id.fragment_mine_head_wallet_currency_layout:
                    case R.id.fragment_mine_head_wallet_info_to_detail_layout:
                        if (userInfoItem.asset_items != null && userInfoItem.asset_items.size() > 0) {
                            // The asset item's title is overwritten with the localized details
                            // string before intentBannerTo reads that item. The change stays on
                            // userInfoItem until the next parsed response replaces it.
                            userInfoItem.asset_items.get(0).title = XPDLC_LanguageUtil.getString(activity, R.string.MineNewFragment_details);//明细改为详情
                            userInfoItem.asset_items.get(0).intentBannerTo(activity);
                        }
                        break;
                    case R.id.fragment_mine_head_wallet_coupon_layout:
                        if (userInfoItem.asset_items != null && userInfoItem.asset_items.size() > 1) {
                            // The second asset also gets content_type set to 1 before navigation.
                            // The first asset's path leaves content_type unchanged.
                            userInfoItem.asset_items.get(1).content_type = 1;
                            userInfoItem.asset_items.get(1).title = XPDLC_LanguageUtil.getString(activity, R.string.MineNewFragment_details);//明细改为详情
                            userInfoItem.asset_items.get(1).intentBannerTo(activity);
                        }
                        break;
                    case R.id.fragment_mine_head_login_layout:
                        // The user info screen opens only when goToLogin returns true.
                        if (XPDLC_LoginUtils.goToLogin(activity)) {
                            startActivity(new Intent(activity, XPDLC_UserInfoActivity.class));
                        }
                        break;
                }
            }

        }
    }

    /**
     * Going through Double.toString avoids binary rounding in the sum: add(0.1, 0.2) returns 0.3,
     * whereas 0.1 + 0.2 in double is 0.30000000000000004.
     */
    private double add(double x, double y) {
        BigDecimal bigDecimalX = new BigDecimal(Double.toString(x));
        BigDecimal bigDecimalY = new BigDecimal(Double.toString(y));
        return bigDecimalX.add(bigDecimalY).doubleValue();
    }

    /**
     * The sum keeps the larger input scale exactly. A null or non-numeric string throws from the
     * BigDecimal constructor.
     */
    private BigDecimal add(String x, String y) {
        BigDecimal bigDecimalX = new BigDecimal(x);
        BigDecimal bigDecimalY = new BigDecimal(y);
        return bigDecimalX.add(bigDecimalY);
    }

    /**
     * The exact sum is rounded half up to the given scale: "1.005" plus "0" at scale 2 gives
     * "1.01". A negative scale throws before either string is parsed.
     */
    private String add(final String x, final String y, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal bigDecimalX = new BigDecimal(x);
        BigDecimal bigDecimalY = new BigDecimal(y);
        return bigDecimalX.add(bigDecimalY).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Same approach as the double add: substract(0.3, 0.1) returns 0.2 instead of the double
     * result 0.19999999999999998.
     */
    private double substract(double x, double y) {
        BigDecimal bigDecimalX = new BigDecimal(Double.toString(x));
        BigDecimal bigDecimalY = new BigDecimal(Double.toString(y));
        return bigDecimalX.subtract(bigDecimalY).doubleValue();
    }

    /**
     * The difference is exact, with no rounding. Invalid input throws from the BigDecimal
     * constructor.
     */
    private BigDecimal substract(String x, String y) {
        BigDecimal bigDecimalX = new BigDecimal(x);
        BigDecimal bigDecimalY = new BigDecimal(y);
        return bigDecimalX.subtract(bigDecimalY);
    }

    /**
     * Rounds half up like the three-argument add: "2.345" minus "0" at scale 2 gives "2.35".
     */
    private String substract(final String x, final String y, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal bigDecimalX = new BigDecimal(x);
        BigDecimal bigDecimalY = new BigDecimal(y);
        return bigDecimalX.subtract(bigDecimalY).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }
}

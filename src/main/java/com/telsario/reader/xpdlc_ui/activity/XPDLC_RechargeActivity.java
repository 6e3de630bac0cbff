/*
 * Shows the coin recharge screen: a grid of purchase options, the user's balance and currency
 * unit, a payment button and a list of notices. initData covers the content with a skeleton
 * placeholder when nothing has been shown yet, then requests the "/pay/center" data. initInfo
 * takes a response string and skips it when its MD5 matches the last one applied. Otherwise it
 * parses the string into rechargePayBeen, refreshes the options adapter and rebuilds the notices
 * before hiding the skeleton. Option taps go through the adapter to the inherited clickItem, and
 * onThemeChanged recolors the views by hand. setRechargeInfo is static and takes its views as
 * parameters, so it needs no instance of this activity.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.lihang.ShadowLayout;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_model.XPDLC_PayBeen;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_pay.XPDLC_GooglePayActivity;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_RechargeGoldAdapter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_PublicCallBackSpan;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_ui.view.XPDLC_SkeletonView;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class XPDLC_RechargeActivity extends XPDLC_GooglePayActivity {

    @BindView(R.id.activity_recharge_layout)
    FrameLayout layout;

    @BindView(R.id.activity_recharge_title)
    TextView title;

    @BindView(R.id.activity_recharge_back_img)
    ImageView backImg;

    @BindView(R.id.activity_recharge_gold_recyclerView)
    RecyclerView goldRecyclerView;

    @BindView(R.id.activity_recharge_instructions)
    LinearLayout activity_recharge_instructions;

    @BindView(R.id.activity_vip_recharge_method_title)
    TextView methodTv;

    @BindView(R.id.activity_recharge_instructions_tips)
    TextView tips;

    @BindView(R.id.activity_pay_tv)
    TextView activityPayTv;

    @BindViews({R.id.fragment_recharge_gold, R.id.fragment_recharge_gold_name})
    List<TextView> rechargeTexts;

    @BindView(R.id.pay_recharge_tv)
    TextView payRechargeTv;

    @BindViews({R.id.view_10, R.id.view_10_1})
    List<View> line;

    @BindView(R.id.activity_recharge_botton_layout)
    ShadowLayout activityRechargeBottonLayout;

    @BindView(R.id.activity_vip_recharge_method_layout)
    public ConstraintLayout activityVipRechargeMethodLayout;

    @BindView(R.id.activity_recharge_linear)
    LinearLayout activityRechargeLinear;

    @BindView(R.id.activity_recharge_root)
    LinearLayout activityRechargeRoot;

    /**
     * Despite its name, this holds the MD5 of the last response applied, not the response text. It
     * stays null until the first one is bound, and that null is what makes initData show the
     * skeleton.
     */
    private String response;

    /**
     * Skeleton created by the latest initData, or null when none was shown; initInfo hides it once
     * new data is applied.
     */
    private XPDLC_SkeletonView.Builder show;
    /**
     * Views hidden while the skeleton is up. initSkeletonHideViews fills the list and the skeleton
     * builder receives it, so it needs to be filled before initData shows the skeleton.
     */
    private List<View> hideViews;


    @Override
    public int initContentView() {
        flagT = true;
        return R.layout.activity_new_recharge_xpdlc;
    }

    @Override
    public void initView() {
        super.initView();
        activityPayTv.setText(XPDLC_LanguageUtil.getString(activity, R.string.BaoyueActivity_now_pay));

        initSkeletonHideViews();
        initAdapter();
        initPlay();
    }

    private void initSkeletonHideViews() {
        hideViews = new ArrayList<>();
        hideViews.add(activityRechargeBottonLayout);
        hideViews.add(tips);
        hideViews.add(activity_recharge_instructions);
        // Both divider views are included, in the same order as view_10 and view_10_1 in line.
        hideViews.addAll(line);
    }

    public void initAdapter(){
        // SPACE_BETWEEN spreads the option cells over each row, pushing the first and last cells
        // to the edges.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
        flexboxLayoutManager.setJustifyContent(JustifyContent.SPACE_BETWEEN);
        goldRecyclerView.setLayoutManager(flexboxLayoutManager);

        // Built over the inherited payListBeanList; a tap on an option calls clickItem with its
        // position and false.
        coinsRechargeAdapter = new XPDLC_RechargeGoldAdapter(payListBeanList, activity);
        goldRecyclerView.setAdapter(coinsRechargeAdapter);
        coinsRechargeAdapter.setOnRechargeClick(new XPDLC_RechargeGoldAdapter.onRechargeClick() {
            @Override
            public void onRecharge(int position) {
                clickItem(position, false);
            }
        });

    }

    @Override
    @OnClick({R.id.activity_recharge_back_layout})
    public void onClick(View v) {
        long nowTime = System.currentTimeMillis();
        // Taps within 400 ms of the last accepted one are ignored. With startTime at 1000, a tap
        // at 1300 is dropped, while a tap at 1450 is accepted and moves startTime to 1450.
        if (nowTime - startTime > 400) {
            startTime = nowTime;
            int id = v.getId();
            if (id == R.id.activity_recharge_back_layout) {
                finish();
            }
        }
    }

    @Override
    public void initData() {
        // Reset first so that a skeleton from an earlier call is not hidden again by initInfo when
        // this request's data arrives.
        show = null;

        // The skeleton only covers the screen before any data has been bound; on later reloads the
        // existing content stays visible.
        if(response == null) {
            // Inflated with layout as the parent for its layout params but not attached; the
            // builder loads it into place.
            View view = LayoutInflater.from(activity).inflate(R.layout.skeleton_activity_recharge_xpdlc, layout, false);
            show = XPDLC_SkeletonView.Builder.newInstance(activity)
                    .setRootView(activityRechargeLinear)
                    .setRealRootView(activityRechargeRoot)
                    .load(view)
                    .setTemListHide(hideViews)
                    .show();
        }

        readerParams = new XPDLC_ReaderParams(activity);
        // The request body is the JSON built from readerParams, and the reply is delivered to the
        // inherited responseListener.
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity,"/pay/center",
                readerParams.generateParamsJson(),responseListener);
    }

    @Override
    public void initInfo(String s) {
        // Hashing the body lets an identical repeat response skip parsing and redrawing; only a
        // changed body reaches the steps below.
        String md5 = XPDLC_UserUtils.MD5(s);
        if (!Objects.equals(md5, response)) {
            response = md5;
            // bindUi must run first: it assigns rechargePayBeen, which the lines below read for
            // items and notices.
            bindUi(s);

            super.initInfo(s);

            RefreshItemsBeanList(rechargePayBeen.items, coinsRechargeAdapter.oldPosition);

            setRechargeInfo(activity, rechargePayBeen.about, activity_recharge_instructions, tips);

            if(show != null) {
                // show is only non-null when initData created a skeleton, so a reload over data
                // already shown skips this.
                show.hide(0);
            }
        }
    }

    private void bindUi(String s){
        // Index 1 of rechargeTexts is the unit label and index 0 is the balance, matching the
        // order in the BindViews annotation. Logged-out users see a placeholder instead of the
        // balance, and the unit label keeps its layout text when the response has no unit tag.
        rechargePayBeen = gson.fromJson(s, XPDLC_PayBeen.class);
        if(rechargePayBeen.getUnit_tag() != null) {
            rechargeTexts.get(1).setText(rechargePayBeen.getUnit_tag().getCurrencyUnit() + ":");
        }

        if(XPDLC_UserUtils.isLogin(activity)) {
            rechargeTexts.get(0).setText(rechargePayBeen.goldRemain);
        }else{
            rechargeTexts.get(0).setText("- -");
        }
    }

    @Override
    public void onThemeChanged() {//主题改变
        // Reapplies the theme and then sets each view's colors directly, since views already on
        // screen keep the colors they were given. Both adapters are notified at the end so their
        // rows are redrawn with the new colors.
        activity.setTheme(XPDLC_SystemUtil.getTheme(this));

        XPDLC_StatusBarUtil.setFitsSystemWindows(activity,!XPDLC_SystemUtil.isAppDarkMode(activity));

        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));

        line.get(0).setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));

        line.get(1).setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));

        rechargeTexts.get(0).setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));

        rechargeTexts.get(1).setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));

        title.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));

        tips.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));

        methodTv.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));

        XPDLC_ColorsUtil.setTintColor(backImg,XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));

        coinsRechargeAdapter.notifyDataSetChanged();
        rechargeChannelAdapter.notifyDataSetChanged();
    }


    /**
     * Rebuilds the notice list from about, one TextView per entry. Each entry is split on "###". A
     * segment starting with one of the listed characters is replaced by a localized link text of
     * type 2 to 5, and any other segment is kept as it is with type 0. The start and end offsets
     * of each segment in the joined text are stored in map by type, so when a type repeats only
     * its last range is kept. about must be non-null; an empty list hides the notices and their
     * heading instead.
     */
    public static void setRechargeInfo(Activity activity, List<String> about, LinearLayout activity_recharge_instructions, TextView tips) {
        if(!about.isEmpty()){//充值须知
            if (activity_recharge_instructions.getChildCount() > 0) {
                // Clearing first keeps repeated calls, one per changed response, from stacking
                // duplicate notices.
                activity_recharge_instructions.removeAllViews();
            }
            // 5 dp converted to pixels; used as extra line spacing and, doubled, as each notice's
            // top margin.
            int padding = XPDLC_ImageUtil.dp2px(activity, 5);
            for (String str : about) {//每个充值须知
                String [] arr = str.split("###");

                TextView textView = new TextView(activity);
                textView.setLineSpacing(padding, 1);
                // A transparent highlight keeps a tapped link from flashing a colored background.
                textView.setHighlightColor(ContextCompat.getColor(activity, R.color.transparent));
                textView.setTextColor(ContextCompat.getColor(activity, R.color.gray_9));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                StringBuilder tmp = new StringBuilder();

                Map<Integer ,int[]> map = new HashMap<>();

                for(String s : arr){//每组###
                    int type = 0;
                    String content = "";
                    if(s.startsWith("隐") || s.startsWith("隱")){

                        type = 2;

                        content = XPDLC_LanguageUtil.getString(activity, R.string.pay_tips_yinsi);
                    }else if(s.startsWith("意")){

                        type = 3;

                        content = XPDLC_LanguageUtil.getString(activity, R.string.pay_tips_yijian);

                    }else if(s.startsWith("会") || s.startsWith("會")){

                        type = 4;

                        content = XPDLC_LanguageUtil.getString(activity, R.string.pay_tips_vip);

                    }else if(s.startsWith("用")){

                        type = 5;

                        content = XPDLC_LanguageUtil.getString(activity, R.string.pay_tips_user);

                    }

                    String finalContent = content;
                    int finalType = type;
                    // Offsets are taken before appending, so they index into tmp. For example, a
                    // plain segment of 12 characters gets type 0 with range 0 to 0 and fills
                    // positions 0 to 11. A following linked segment whose text has 8 characters
                    // then gets type 2 with range 12 to 20. A plain segment's range is always
                    // empty, since its content stays "".
                    map.put(finalType, new int[]{tmp.length(), tmp.length() + finalContent.length()});
                    if(!TextUtils.isEmpty(finalContent)) {
                        tmp.append(finalContent);
                    }else{
                        tmp.append(s);
                    }

                }
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(tmp.toString());
                // Styling needs at least two distinct types in the entry, so an entry made only of
                // plain segments, or of one linked segment alone, gets no spans. Type 0 is skipped
                // because it marks plain text.
                if(map.size() > 1){
                    for(Map.Entry<Integer, int[]> entry : map.entrySet()){
                        if(entry.getKey() != 0) {
                            ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.main_color));
                            // Each linked range gets a callback span carrying its type, plus the
                            // main color over the same range.
                            builder.setSpan(new XPDLC_PublicCallBackSpan(activity, entry.getKey()), entry.getValue()[0], entry.getValue()[1], Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            builder.setSpan(span, entry.getValue()[0], entry.getValue()[1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                // LinkMovementMethod routes touches on the text to any clickable spans in it.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setText(builder);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = padding * 2;
                activity_recharge_instructions.addView(textView,lp);
            }
        }else{
            // Hides the heading and the container together so no empty block remains.
            activity_recharge_instructions.setVisibility(View.GONE);
            tips.setVisibility(View.GONE);
        }
    }

}

/*
 * Shows the account-cancellation screen. It loads an index from /cancel/index and lays out either
 * the application form (status 0) or a pending view with a withdraw button. Apply works only after
 * the user ticks the agreement, which is tracked in AGREE; withdraw needs only a loaded index.
 * Both actions set pageIndex to 1 before sending, so initInfo treats the next response as an
 * action result and shows a toast instead of laying out the page again. onThemeChanged repaints
 * colours for the current theme.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_model.XPDLC_OutLoginIndex;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_LogoutAdapter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_ui.view.XPDLC_SizeAnmotionTextview;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XPDLC_UserOutActivity extends XPDLC_BaseActivity {
    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;
    @BindView(R.id.activity_user_out_title)
    TextView title;
    @BindView(R.id.activity_userout_apply)
    TextView activityUseroutApply;
    @BindView(R.id.activity_userout_apply_out)
    TextView activity_userout_apply_out;
    @BindView(R.id.activity_userout_text)
    XPDLC_SizeAnmotionTextview activity_userout_text;
    @BindView(R.id.item_list_taskcenter_out_list)
    ListView item_list_taskcenter_out_list;
    @BindView(R.id.activity_userout_layout)
    LinearLayout activityUseroutLayout;
    @BindView(R.id.activity_userout_notice)
    TextView activity_userout_notice;
    @BindView(R.id.activity_userout_lay)
    View activity_userout_lay;
    @BindView(R.id.activity_userout_icon)
    ImageView activity_userout_icon;
    @BindView(R.id.activity_userout_img)
    ImageView activityUseroutImg;
    @BindView(R.id.activity_userout_img_layout)
    View activity_userout_img_layout;
    @BindView(R.id.activity_user_out_layout)
    FrameLayout layout;
    /**
     * Set in initInfo and null until the index response parses, which keeps both action branches
     * inert.
     */
    private XPDLC_OutLoginIndex outLoginIndex;
    /**
     * Agreement tick state; it starts false and flips on each tap of the agreement text or
     * checkbox area.
     */
    private boolean AGREE;


    @Override
    public int initContentView() {
        hasTopBar = true;
        applyTheme = true;
        return R.layout.activity_userout_xpdlc;
    }


    @OnClick({R.id.activity_userout_apply, R.id.activity_userout_apply_out, R.id.activity_userout_text, R.id.activity_userout_img_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_userout_apply:
                // Needs a loaded index and a ticked agreement. Setting pageIndex to 1 routes the
                // response to the toast branch of initInfo.
                if (outLoginIndex != null && AGREE) {
                    pageIndex = 1;
                    readerParams = new XPDLC_ReaderParams(activity);
                    XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/cancel/cancel-account", readerParams.generateParamsJson(), responseListener);
                }
                break;
            case R.id.activity_userout_apply_out:
                // Withdrawing needs no agreement, only a loaded index.
                if (outLoginIndex != null) {
                    pageIndex = 1;
                    readerParams = new XPDLC_ReaderParams(activity);
                    XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/cancel/recall-cancel", readerParams.generateParamsJson(), responseListener);
                }
                break;
            case R.id.activity_userout_text:
            case R.id.activity_userout_img_layout:
                // The text and the checkbox area toggle the same flag. While unticked, apply is
                // dimmed to 0.6 alpha and made unclickable, the same state initView sets up.
                AGREE = !AGREE;
                if (AGREE) {
                    activityUseroutImg.setImageResource(R.mipmap.ic_book_checked);
                    activityUseroutApply.setAlpha(1.0f);
                    activityUseroutApply.setClickable(true);
                } else {
                    activityUseroutImg.setImageResource(R.mipmap.ic_cancel_unselected);
                    activityUseroutApply.setAlpha(0.6f);
                    activityUseroutApply.setClickable(false);
                }
                break;
        }
    }

    @Override
    public void initView() {
        // Starts unticked, so apply cannot be pressed before the agreement is accepted.
        activityUseroutApply.setClickable(false);
        activityUseroutApply.setAlpha(0.6f);
    }

    @Override
    public void initData() {
        httpUtils.sendRequestRequestParams(activity, "/cancel/index", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String result) {
        try {
            // pageIndex 0 means the result is the index. After a button press it is 1, and only
            // the outcome is reported.
            if (pageIndex == 0) {
                outLoginIndex = gson.fromJson(result, XPDLC_OutLoginIndex.class);
                // Status 0 shows the application form; any other status shows the pending view
                // with the withdraw button.
                if (outLoginIndex.getStatus() == 0) {
                    // A missing list becomes empty, so the adapter always gets a list.
                    if (outLoginIndex.getList() == null)
                        outLoginIndex.setList(new ArrayList<>());

                    activityUseroutLayout.setBackground(XPDLC_MyShape.setMyshape(XPDLC_ImageUtil.dp2px(activity, 10.0f), XPDLC_ColorsUtil.getAppBackGroundColor(activity)));
                    XPDLC_LogoutAdapter adapter = new XPDLC_LogoutAdapter(activity,outLoginIndex.getList());
                    title.setText(outLoginIndex.getTitle());
                    activityUseroutApply.setBackgroundColor(ContextCompat.getColor(activity, R.color.red));
                    activity_userout_notice.setText(outLoginIndex.getNotice());
                    item_list_taskcenter_out_list.setAdapter(adapter);
                    String start = outLoginIndex.getAccept_protocol() + "《" + outLoginIndex.getAccept_title() + "》";
                    activity_userout_text.setMainColorSize(activity, start, outLoginIndex.getAccept_title(), outLoginIndex.getAccept_protocol().length(), start.length());

                    // The screen title comes from the title1 extra of the starting intent.
                    titleView.setText(intent.getStringExtra("title1"));
                    activityUseroutApply.setText(XPDLC_LanguageUtil.getString(activity, R.string.UserInfoActivity_outuser_apply));
                } else {
                    // Pending view: withdraw becomes a 50dp-rounded red button and the checkbox
                    // area is hidden. The description is centred with 15dp side margins, and the
                    // card loses its margins.
                    activity_userout_apply_out.setVisibility(View.VISIBLE);
                    activity_userout_apply_out.setBackground(XPDLC_MyShape.setMyshape(XPDLC_ImageUtil.dp2px(activity, 50.0f), ContextCompat.getColor(activity, R.color.red)));
                    activity_userout_img_layout.setVisibility(View.GONE);
                    activity_userout_icon.setImageResource(R.mipmap.ic_outlogin);
                    titleView.setText(XPDLC_LanguageUtil.getString(activity, R.string.UserInfoActivity_outuser_giveup));
                    title.setText(outLoginIndex.getGive_up_desc());
                    activity_userout_notice.setText(outLoginIndex.getGive_up_title());
                    activity_userout_notice.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));

                    title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) title.getLayoutParams();
                    lp.gravity = Gravity.CENTER_HORIZONTAL;
                    lp.rightMargin = lp.leftMargin = XPDLC_ImageUtil.dp2px(activity, 15.0f);

                    LinearLayout.LayoutParams lay = (LinearLayout.LayoutParams) activityUseroutLayout.getLayoutParams();
                    lay.setMargins(0, 0, 0, 0);
                }
            } else {
                // Picks one of two delayed-finish messages by the status saved from the index
                // load, not by anything in this response.
                if (outLoginIndex.getStatus() == 0)
                    XPDLC_MyToast.setDelayedFinash(activity, R.string.UserInfoActivity_outuser_applyyet);
                else
                    XPDLC_MyToast.setDelayedFinash(activity, R.string.UserInfoActivity_outuser_applyno);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Has no body and only declares a main-thread EventBus subscription.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNullRefresh() {
    }

    @Override
    public void onThemeChanged() {
        // Resets the theme and fits system windows only outside dark mode. It then repaints the
        // root, top bar, title, back-arrow tint and the 10dp rounded card.
        activity.setTheme(XPDLC_SystemUtil.getTheme(this));
        XPDLC_StatusBarUtil.setFitsSystemWindows(activity, !XPDLC_SystemUtil.isAppDarkMode(activity));
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        topbarLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        XPDLC_ColorsUtil.setTintColor(backImg,XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        activityUseroutLayout.setBackground(XPDLC_MyShape.setMyshape(XPDLC_ImageUtil.dp2px(activity, 10.0f), XPDLC_ColorsUtil.getAppBackGroundColor(activity)));
        title.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
    }
}

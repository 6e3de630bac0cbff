/*
 * Shows a task center: a scrolling list of task groups under a header with a sign-in calendar
 * grid, a balance line and a sign button, and a toolbar that fades in as the list scrolls.
 * initContentView and initView build the header, size the toolbar and sign button, and attach
 * adapters to two lists. initData then requests "/task/center". initInfo parses the JSON, restyles
 * the sign button, refills those same lists and notifies both adapters. A tap on the sign button
 * runs through ViewHolder.getEvent to signHttp, which posts "/welfare/sign" and then calls
 * initData again. An XPDLC_RefreshMine event on the main thread also reloads.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sxu.shadowdrawable.ShadowDrawable;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshMine;
import com.telsario.reader.xpdlc_model.XPDLC_TaskCenter;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_TaskCenterHeadDaysAdapter;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_TaskCenterOutAdapter;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_TaskCenterSignDialogFragment;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_WaitDialogUtils;
import com.telsario.reader.xpdlc_ui.link.XPDLC_EventReportUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_LoginUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XPDLC_TaskCenterActivity extends XPDLC_BaseActivity {

    @BindView(R.id.activity_task_center_layout)
    FrameLayout layout;
    @BindView(R.id.activity_task_center_toolbar_layout)
    FrameLayout toolbarLayout;
    @BindView(R.id.activity_task_center_toolbar_title)
    TextView title;
    @BindView(R.id.activity_task_center_toolbar_back_img)
    ImageView backImg;
    @BindView(R.id.activity_task_center_listView)
    XPDLC_SCRecyclerView listView;

    private final SparseArray recordSp = new SparseArray(0);
    private XPDLC_TaskCenterHeadDaysAdapter taskCenterHeadDaysAdapter;
    private ViewHolder viewHolder;
    /**
     * Holds the layout's original sign-button text, captured in initView, so initInfo can put it
     * back whenever the server reports the user has not signed.
     */
    private CharSequence signDefaultText;
    /**
     * The same list instance is handed to the outer adapter at setup, and initInfo clears and
     * refills it in place instead of replacing it.
     */
    private final List<XPDLC_TaskCenter.TaskCenter2> task_list = new ArrayList<>();
    private final List<XPDLC_TaskCenter.Sign_calendar> signCalendars = new ArrayList<>();
    private XPDLC_TaskCenter.Sign_info sign_info;
    private XPDLC_TaskCenterOutAdapter taskCenterAdapter;

    /**
     * The scroll distance (100dp in pixels) over which the toolbar goes from fully transparent to
     * fully opaque.
     */
    private int scrollThresholdPx;
    /**
     * Set once the toolbar has switched to its opaque themed style, so setBgColor restyles only on
     * the crossing, and onThemeChanged knows whether to repaint it.
     */
    private boolean isChangeToolBg = false;

    @Override
    public int initContentView() {
        flagT = true;
        fullScreen = true;
        return R.layout.activity_task_center_xpdlc;
    }

    @Override
    public void initView() {
        listView.setLoadingMoreEnabled(false);
        setupRecyclerView(listView, 1, 0);

        // Uses the title from the base class when it has one, and otherwise falls back to a
        // localized string resource.
        title.setText(XPDLC_TaskCenterActivity.super.title == null ? XPDLC_LanguageUtil.getString(activity, R.string.MineNewFragment_fuli) : XPDLC_TaskCenterActivity.super.title);

        scrollThresholdPx = XPDLC_ImageUtil.dp2px(activity, 100);
        // 设置头布局高度
        ViewGroup.LayoutParams layoutParams = toolbarLayout.getLayoutParams();
        // The toolbar height is the notch height plus 40dp, so the title row sits below any
        // display cutout.
        layoutParams.height = XPDLC_Constant.GETNotchHeight(activity) + XPDLC_ImageUtil.dp2px(activity, 40);
        toolbarLayout.setLayoutParams(layoutParams);

        View headerView = LayoutInflater.from(this).inflate(R.layout.head_task_center_list_xpdlc, null);
        viewHolder = new ViewHolder(headerView);
        // Read before initInfo can change the text, so the value is whatever the header layout
        // declares.
        signDefaultText = viewHolder.activity_taskcenter_sign.getText();
        if (XPDLC_Constant.USE_Unit()) {
            viewHolder.head_task_center_money_img.setImageResource(R.mipmap.ic_task3);
        } else {
            viewHolder.head_task_center_money_img.setImageResource(R.mipmap.ic_currency);
        }
        // sign button keeps a 315:47.5 width-to-height ratio
        ViewGroup.LayoutParams layoutParams1 = viewHolder.activity_taskcenter_sign.getLayoutParams();
        // Example: a 1080px screen at density 3 gives 1080 - 180 = 900, and 900 * 47.5 / 315 =
        // 135.7, which the int cast truncates to 135px.
        int widths = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() - XPDLC_ImageUtil.dp2px(activity, 60);
        layoutParams1.height = (int) (widths * 47.5 / 315.0);
        viewHolder.activity_taskcenter_sign.setLayoutParams(layoutParams1);
        taskCenterHeadDaysAdapter = new XPDLC_TaskCenterHeadDaysAdapter(activity, signCalendars);
        viewHolder.activity_taskcenter_days.setAdapter(taskCenterHeadDaysAdapter);
        // The header goes in before the adapter is set, so it sits above the task rows.
        listView.addHeaderView(headerView);
        taskCenterAdapter = new XPDLC_TaskCenterOutAdapter(task_list, activity);
        listView.setAdapter(taskCenterAdapter);
        ShadowDrawable.setShadowDrawable(viewHolder.taskCenterHeadList, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity),
                XPDLC_ImageUtil.dp2px(activity, 10),
                ContextCompat.getColor(activity, R.color.gray_9_alpha_20), 1, 0, 0);
        initViewList();
    }

    /**
     * Running total of every vertical dy reported by the scroll listener, used as the list's
     * distance from the top; 0 means the list is at rest at the top.
     */
    private int onScrolled_y = 0;

    @OnClick(R.id.activity_task_center_toolbar_back_layout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_task_center_toolbar_back_layout:
                finish();
                break;
            default:
                break;
        }
    }

    private void initViewList() {
        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onScrolled_y += dy;
                setBgColor(onScrolled_y);
            }
        });
    }

    /**
     * Maps the scroll distance to toolbar styling. Below the threshold the alpha is scaled; for
     * example, with a 300px threshold and dis 150, i = 255 * 150 / 300 = 127. At or past the
     * threshold the opaque themed colors are applied, only on the first crossing.
     */
    private void setBgColor(int dis) {
        if (dis < scrollThresholdPx) {
            // The white status bar is restored only when coming back from the opaque state, not on
            // every small scroll.
            if (isChangeToolBg) {
                XPDLC_StatusBarUtil.setWhiteStatus(activity);
            }
            // At exactly the top the toolbar is transparent and the title and back icon are white,
            // to sit over the header background.
            if (dis == 0) {
                title.setTextColor(ContextCompat.getColor(activity, R.color.white));
                XPDLC_ColorsUtil.setTintColor(backImg, ContextCompat.getColor(activity, R.color.white));
                toolbarLayout.setBackgroundColor(Color.TRANSPARENT);
            } else {
                // Integer math keeps i between 0 and 254 here, because dis is below the threshold
                // in this branch.
                int i = 255 * dis / scrollThresholdPx;
                // In dark mode the bar fades toward black with white text; otherwise it fades
                // toward white with black text, each at the same alpha i.
                if (XPDLC_SystemUtil.isAppDarkMode(activity)) {
                    toolbarLayout.setBackgroundColor(Color.argb(i, 0, 0, 0));
                    title.setTextColor(Color.argb(i, 255, 255, 255));
                    XPDLC_ColorsUtil.setTintColor(backImg, Color.argb(i, 255, 255, 255));
                } else {
                    toolbarLayout.setBackgroundColor(Color.argb(i, 255, 255, 255));
                    title.setTextColor(Color.argb(i, 0, 0, 0));
                    XPDLC_ColorsUtil.setTintColor(backImg, Color.argb(i, 0, 0, 0));
                }
            }
            isChangeToolBg = false;
        } else {
            // The themed colors and status bar are applied once, on the first scroll past the
            // threshold, and not on every later pixel.
            if (!isChangeToolBg) {
                XPDLC_StatusBarUtil.setStatusWithTheme(activity);
                title.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
                XPDLC_ColorsUtil.setTintColor(backImg, XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
                toolbarLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
            }
            isChangeToolBg = true;
        }
    }

    @Override
    public void initData() {
        // readerParams comes from the base class, and signHttp replaces it with a fresh instance
        // before it calls this again.
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity,
                "/task/center", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String json) {
        XPDLC_TaskCenter taskCenter = gson.fromJson(json, XPDLC_TaskCenter.class);
        // A null parse result, as Gson gives for empty input, leaves the header and lists as they
        // were.
        if (taskCenter == null) return;
        sign_info = taskCenter.sign_info;
        // A sign_status of 1 means already signed: the button becomes unclickable, shows
        // tomorrow_award and gets a flat rounded background with white text.
        if (sign_info.sign_status == 1) {
            viewHolder.activity_taskcenter_sign.setClickable(false);
            viewHolder.activity_taskcenter_sign.setText(sign_info.tomorrow_award);
            viewHolder.activity_taskcenter_sign.setBackground(XPDLC_MyShape.setMyshape(XPDLC_ImageUtil.dp2px(activity, 50),
                    ContextCompat.getColor(activity, R.color.main_color_alpha_80)));
            viewHolder.activity_taskcenter_sign.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {//未签到
            // Any other status makes the button clickable again, with its default text and
            // gradient background.
            viewHolder.activity_taskcenter_sign.setClickable(true);
            viewHolder.activity_taskcenter_sign.setText(signDefaultText);
            viewHolder.activity_taskcenter_sign.setBackground(XPDLC_MyShape.setGradient(ContextCompat.getColor(activity, R.color.main_color_s),
                    ContextCompat.getColor(activity, R.color.main_color_e), XPDLC_ImageUtil.dp2px(activity, 50), 0));
        }
        viewHolder.head_task_center_list_all.setText(TextUtils.isEmpty(sign_info.silverRemain) ? "" : sign_info.silverRemain + "");
        viewHolder.head_task_center_list_unit.setText(!TextUtils.isEmpty(sign_info.title) ? sign_info.title + "" : "");
        // Both lists are cleared before they are refilled, so a reload after signing or a refresh
        // event replaces the rows instead of appending duplicates.
        if (!task_list.isEmpty()) task_list.clear();
        if (!signCalendars.isEmpty()) signCalendars.clear();
        // The calendar may be absent from the response, and then the grid is left empty after the
        // clear above.
        if (taskCenter.getSign_calendar() != null)
            signCalendars.addAll(taskCenter.getSign_calendar());
        task_list.addAll(taskCenter.getTask_menu());
        taskCenterAdapter.notifyDataSetChanged();
        taskCenterHeadDaysAdapter.notifyDataSetChanged();
    }

    @Override
    public void onThemeChanged() {
        // The theme is reapplied first, so the color lookups that follow resolve against the new
        // mode.
        activity.setTheme(XPDLC_SystemUtil.getTheme(activity));
        // The toolbar is restyled only in its opaque state; the faded state is recomputed by
        // setBgColor on the next scroll.
        if (isChangeToolBg) {
            XPDLC_StatusBarUtil.setStatusWithTheme(activity);
            title.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
            XPDLC_ColorsUtil.setTintColor(backImg, XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
            toolbarLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        }
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));
        ShadowDrawable.setShadowDrawable(viewHolder.taskCenterHeadList, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity),
                XPDLC_ImageUtil.dp2px(activity, 10),
                ContextCompat.getColor(activity, R.color.gray_9_alpha_20), 10, 0, 0);
        viewHolder.taskCenterHeadTitle.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        taskCenterHeadDaysAdapter.notifyDataSetChanged();
        taskCenterAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(XPDLC_RefreshMine refreshMine) {
        initData();
    }

    /**
     * An inner class, so the click handler can reach the enclosing activity, signHttp and finish.
     */
    public class ViewHolder {
        @BindView(R.id.activity_taskcenter_days)
        GridView activity_taskcenter_days;
        @BindView(R.id.activity_taskcenter_sign)
        TextView activity_taskcenter_sign;
        @BindView(R.id.head_task_center_money_img)
        ImageView head_task_center_money_img;
        @BindView(R.id.head_task_center_list_all)
        TextView head_task_center_list_all;
        @BindView(R.id.head_task_center_list_unit)
        TextView head_task_center_list_unit;
        @BindView(R.id.head_task_center_list_head)
        LinearLayout taskCenterHeadList;
        @BindView(R.id.head_task_center_list_title)
        TextView taskCenterHeadTitle;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.activity_taskcenter_sign})
        public void getEvent(View view) {
            switch (view.getId()) {
                case R.id.activity_taskcenter_sign:
                    // When goToLogin returns true the sign request is sent; otherwise the task
                    // center closes.
                    if (XPDLC_LoginUtils.goToLogin(activity)) {
                        signHttp(activity);
                    } else {
                        finish();
                    }
                    break;
            }
        }
    }

    public void signHttp(Activity activity) {
        // Nothing is sent before the first task-center response has set sign_info, or once it
        // already says signed.
        if (sign_info == null) {
            return;
        }
        if (sign_info.sign_status == 1) {
            return;
        }

        XPDLC_WaitDialogUtils.showDialog(activity);
        // A new params object replaces the shared field, and initData reuses it after a successful
        // sign.
        readerParams = new XPDLC_ReaderParams(activity);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity,
                "/welfare/sign", readerParams.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        // The local status is set to signed at once, so another tap is refused by
                        // the guard above before the reload arrives.
                        sign_info.sign_status = 1;
                        viewHolder.activity_taskcenter_sign.setClickable(false);
                        viewHolder.activity_taskcenter_sign.setText(sign_info.tomorrow_award);
                        // The reward dialog appears only when the response body is non-empty; the
                        // button update above happens either way.
                        if (!TextUtils.isEmpty(response)) {
                            XPDLC_TaskCenterSignDialogFragment signDialogFragment = new XPDLC_TaskCenterSignDialogFragment((FragmentActivity) activity, true, response);
                            signDialogFragment.show(getSupportFragmentManager(), "XPDLC_TaskCenterSignDialogFragment");
                        }
                        // The reload runs before the wait dialog is dismissed; an error response
                        // only dismisses the dialog and leaves the button clickable.
                        initData();
                        XPDLC_WaitDialogUtils.dismissDialog();
                    }

                    @Override
                    public void onErrorResponse(String response) {
                        XPDLC_WaitDialogUtils.dismissDialog();
                    }
                });
        // The sign event is reported right after the request is posted, without waiting for its
        // outcome.
        XPDLC_EventReportUtils.EventReport(activity, "sign");
    }
}

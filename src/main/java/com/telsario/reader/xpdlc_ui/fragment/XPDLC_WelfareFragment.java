/*
 * Shows the welfare page: a task list under a header with a sign-in calendar, a sign button and a
 * balance, plus a toolbar whose background fades in as the list scrolls. initView builds the
 * header and two adapters over lists that the fragment owns. initData and onUserVisibleChanged
 * request /task/center. initInfo parses a task-center JSON string, refills both lists in place and
 * restyles the sign button. A tap on the sign button goes through ViewHolder.getEvent to signHttp,
 * which posts /welfare/sign, marks the user as signed and reloads the page, and a refresh event
 * also triggers a reload.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sxu.shadowdrawable.ShadowDrawable;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseFragment;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 福利页面
 */

public class XPDLC_WelfareFragment extends XPDLC_BaseFragment<Object> {

    @BindView(R.id.activity_task_center_layout)
    FrameLayout layout;
    @BindView(R.id.activity_task_center_toolbar_layout)
    FrameLayout toolbarLayout;
    @BindView(R.id.activity_task_center_toolbar_title)
    TextView title;
    @BindView(R.id.activity_task_center_listView)
    XPDLC_SCRecyclerView listView;

    private XPDLC_TaskCenterHeadDaysAdapter taskCenterHeadDaysAdapter;//签到头部信息
    private XPDLC_TaskCenterOutAdapter taskCenterAdapter;//列表信息
    /**
     * Created in initView, so initInfo and signHttp depend on initView having run first.
     */
    private ViewHolder viewHolder;
    /**
     * The sign button's text from the header layout, captured before any response overwrites it,
     * so it can be restored while the user has not yet signed.
     */
    private CharSequence signDefaultText;
    private final SparseArray recordSp = new SparseArray(0);

    /**
     * Backing list shared with taskCenterAdapter; it is cleared and refilled in place and never
     * replaced, so the adapter keeps seeing the same list object.
     */
    private final List<XPDLC_TaskCenter.TaskCenter2> task_list = new ArrayList<>();
    /**
     * Backing list for the header days adapter, kept in place for the same reason as task_list.
     */
    private final List<XPDLC_TaskCenter.Sign_calendar> signCalendars = new ArrayList<>();
    /**
     * Latest sign info from a response; while it is null, signHttp does nothing.
     */
    private XPDLC_TaskCenter.Sign_info sign_info;

    /**
     * True once the toolbar has switched to its opaque themed look, so setBgColor applies that
     * look once per threshold crossing rather than on every scroll event.
     */
    private boolean isChangeToolBg = false;
    /**
     * 滑动的距离临界值
     */
    private int scrollThreshold;

    @Override
    public int initContentView() {
        // Flag that asks the base fragment to register with the event bus, so refresh can receive
        // XPDLC_RefreshMine events.
        registerEventBus = true;
        return R.layout.fragment_welfare_xpdlc;
    }

    @Override
    public void initView() {
        listView.setLoadingMoreEnabled(false);
        setupRecyclerView(listView, 1, 0);
        title.setText(XPDLC_LanguageUtil.getString(activity, R.string.MineNewFragment_fuli));

        //滑动的距离临界值
        scrollThreshold = XPDLC_ImageUtil.dp2px(activity, 100);
        ViewGroup.LayoutParams params = toolbarLayout.getLayoutParams();
        // The toolbar is 40dp plus the notch height, so its content sits below the cutout.
        params.height = XPDLC_ImageUtil.dp2px(activity, 40) + XPDLC_Constant.GETNotchHeight(activity);
        toolbarLayout.setLayoutParams(params);


        // Inflated without a parent because the list attaches it as a header view further below.
        View headView = LayoutInflater.from(requireContext()).inflate(R.layout.head_task_center_list_xpdlc, null);
        viewHolder = new ViewHolder(headView);
        signDefaultText = viewHolder.activity_taskcenter_sign.getText();

        if (XPDLC_Constant.USE_Unit()) {
            viewHolder.head_task_center_money_img.setImageResource(R.mipmap.ic_task3);
        } else {
            viewHolder.head_task_center_money_img.setImageResource(R.mipmap.ic_currency);
        }

        //签到按钮大小
        ViewGroup.LayoutParams params1 = viewHolder.activity_taskcenter_sign.getLayoutParams();
        // Keeps a 47.5:315 ratio to the screen width minus 60dp; for example, a 1080px screen at
        // 3x density gives (1080 - 180) * 47.5 / 315 = 135.7, which the cast truncates to 135px.
        params1.height = (int) ((XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() - XPDLC_ImageUtil.dp2px(activity, 60)) * 47.5 / 315.0);
        viewHolder.activity_taskcenter_sign.setLayoutParams(params1);

        //签到头部信息
        taskCenterHeadDaysAdapter = new XPDLC_TaskCenterHeadDaysAdapter(activity, signCalendars);
        viewHolder.activity_taskcenter_days.setAdapter(taskCenterHeadDaysAdapter);
        listView.addHeaderView(headView);

        //列表信息
        taskCenterAdapter = new XPDLC_TaskCenterOutAdapter(task_list, activity);
        listView.setAdapter(taskCenterAdapter);

        //头部阴影
        ShadowDrawable.setShadowDrawable(viewHolder.taskCenterHeadList, XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity), XPDLC_ImageUtil.dp2px(activity, 10),
                ContextCompat.getColor(activity, R.color.gray_9_alpha_20), 1, 0, 0);

        //滑动监听，根据滑动距离改变标题栏背景
        initViewList();
    }

    private void initViewList() {
        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // RecyclerView reports only per-event deltas, so the offset is summed here; the
                // sum starts at 0 and treats the list as starting at the top.
                onScrolled_y += dy;
                setBgColor(onScrolled_y);
            }
        });
    }

    /**
     * Running vertical scroll offset in pixels, built from onScrolled deltas.
     */
    private int onScrolled_y = 0;

    /**
     * Below scrollThreshold the toolbar fades from transparent towards the theme colour in
     * proportion to y. At or past the threshold, the fully themed colours are set once per
     * crossing.
     */
    private void setBgColor(int y) {
        if (y < scrollThreshold) {
            // The status bar style is switched back only when coming down out of the opaque state.
            if (isChangeToolBg) {
                XPDLC_StatusBarUtil.setWhiteStatus(activity);
            }
            if (y == 0) {
                title.setTextColor(ContextCompat.getColor(activity, R.color.white));
                toolbarLayout.setBackgroundColor(Color.TRANSPARENT);
            } else {
                // Multiplying before dividing keeps integer precision; for example, with a 300px
                // threshold (100dp at 3x), y = 150 gives 150 * 255 / 300 = 127, about half opaque.
                int alpha = y * 255 / scrollThreshold;
                if (XPDLC_SystemUtil.isAppDarkMode(activity)) {
                    toolbarLayout.setBackgroundColor(Color.argb(alpha, 0, 0, 0));
                    title.setTextColor(Color.argb(alpha, 255, 255, 255));
                } else {
                    toolbarLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
                    title.setTextColor(Color.argb(alpha, 0, 0, 0));
                }
            }
            isChangeToolBg = false;
        } else {
            if (!isChangeToolBg) {
                XPDLC_StatusBarUtil.setStatusWithTheme(activity);
                title.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
                toolbarLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
            }
            isChangeToolBg = true;
        }
    }

    @Override
    public void initData() {
        // The same request is sent again when the page becomes visible, after a successful sign
        // and on a refresh event.
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/task/center"
                , readerParams.generateParamsJson(), responseListener);
    }

    @Override
    protected void onUserVisibleChanged(boolean isVisible) {
        super.onUserVisibleChanged(isVisible);
        // Reloads each time the page is shown again, so the sign state and the task list stay
        // current.
        if (isVisible) {
            XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/task/center"
                    , readerParams.generateParamsJson(), responseListener);
        }
    }

    @Override
    public void initInfo(String json) {
        Log.i("5644151651561", "initInfo: " + json);
        XPDLC_TaskCenter taskCenter = gson.fromJson(json, XPDLC_TaskCenter.class);
        // A null parse result, for example from an empty string, leaves the page unchanged.
        if (taskCenter != null) {
            sign_info = taskCenter.sign_info;
            // Any status other than 1 makes the button clickable again, with the default text and
            // a gradient; status 1 disables it and shows tomorrow's award on a translucent shape.
            if (sign_info.sign_status == 1) {//1已经签到
                viewHolder.activity_taskcenter_sign.setClickable(false);
                viewHolder.activity_taskcenter_sign.setText(sign_info.tomorrow_award);
                viewHolder.activity_taskcenter_sign.setBackground(XPDLC_MyShape.setMyshape(XPDLC_ImageUtil.dp2px(activity, 50)
                        , ContextCompat.getColor(activity, R.color.main_color_alpha_40)));
                viewHolder.activity_taskcenter_sign.setTextColor(ContextCompat.getColor(activity, R.color.white));
            } else {
                viewHolder.activity_taskcenter_sign.setClickable(true);
                viewHolder.activity_taskcenter_sign.setText(signDefaultText);
                viewHolder.activity_taskcenter_sign.setBackground(XPDLC_MyShape.setGradient(ContextCompat.getColor(activity, R.color.main_color_s)
                        , ContextCompat.getColor(activity, R.color.main_color_e)
                        , XPDLC_ImageUtil.dp2px(activity, 50)
                        , 0));
            }

            // An empty balance or title is shown as blank text.
            viewHolder.head_task_center_list_all.setText(TextUtils.isEmpty(sign_info.silverRemain) ? "" : sign_info.silverRemain + "");
            viewHolder.head_task_center_list_unit.setText(!TextUtils.isEmpty(sign_info.title) ? sign_info.title + "" : "");


            // Both lists are cleared before refilling, so each response replaces the previous
            // content instead of appending to it.
            if (!task_list.isEmpty()) {
                task_list.clear();
            }
            if (!signCalendars.isEmpty()) {
                signCalendars.clear();
            }
            // The calendar may be missing from the response; in that case the days grid stays
            // empty.
            if (taskCenter.getSign_calendar() != null) {
                signCalendars.addAll(taskCenter.getSign_calendar());
            }
            task_list.addAll(taskCenter.getTask_menu());
            taskCenterAdapter.notifyDataSetChanged();
            taskCenterHeadDaysAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread; any posted XPDLC_RefreshMine reloads the page data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(XPDLC_RefreshMine refreshMine) {
        initData();
    }

    @SuppressLint("SetTextI18n")
    public class ViewHolder {
        @SuppressLint("NonConstantResourceId")
        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("NonConstantResourceId")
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

        @OnClick({R.id.activity_taskcenter_sign})
        public void getEvent(View view) {
            // signHttp runs only when XPDLC_LoginUtils.goToLogin(activity) returns true.
            switch (view.getId()) {
                case R.id.activity_taskcenter_sign://签到
                    if (XPDLC_LoginUtils.goToLogin(activity)) {
                        signHttp(activity);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Does nothing until sign info has loaded or once the user has signed; together with the
     * disabled button, this guard stops a second request after a successful sign.
     */
    public void signHttp(Activity activity) {
        if (sign_info != null && sign_info.sign_status != 1) {
            XPDLC_WaitDialogUtils.showDialog(activity);
            readerParams = new XPDLC_ReaderParams(activity);
            XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity
                    , "/welfare/sign", readerParams.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
                        @Override
                        public void onResponse(String json) {
                            // Local state is updated at once, so the button is disabled before the
                            // reload started by initData completes.
                            sign_info.sign_status = 1;
                            viewHolder.activity_taskcenter_sign.setClickable(false);
                            viewHolder.activity_taskcenter_sign.setText(sign_info.tomorrow_award);
                            if (!TextUtils.isEmpty(json)) {
                                // The reward dialog is shown only when the response body is
                                // non-empty.
                                XPDLC_TaskCenterSignDialogFragment dialogFragment = new XPDLC_TaskCenterSignDialogFragment((FragmentActivity) activity, true, json);
                                dialogFragment.show(getChildFragmentManager(), "XPDLC_TaskCenterSignDialogFragment");
                            }
                            // The wait dialog is closed only after the reload request has been
                            // started.
                            initData();
                            XPDLC_WaitDialogUtils.dismissDialog();
                        }

                        @Override
                        public void onErrorResponse(String json) {
                            // On error only the wait dialog closes, and sign_status is left
                            // unchanged, so a later tap can send the request again.
                            XPDLC_WaitDialogUtils.dismissDialog();
                        }
                    });
            // The sign event is reported when the request is sent, whether or not it later
            // succeeds.
            XPDLC_EventReportUtils.EventReport(activity, "sign");
        }
    }


    /**
     * Starts cls and finishes the current activity, so the current activity does not stay on the
     * back stack.
     */
    private void skipAnotherActivity(Activity a, Class<? extends Activity> cls) {
        Intent intent = new Intent(a, cls);
        a.startActivity(intent);
        a.finish();
    }

    /**
     * Copies String, Boolean, Integer, Float and Double values into intent extras and skips values
     * of any other type. Unlike the other overload, the current activity is not finished.
     */
    private void skipAnotherActivity(Activity a, Class<? extends Activity> cls, HashMap<String, ? extends Object> tag) {
        Intent intent = new Intent(a, cls);
        for (Map.Entry<String, ? extends Object> entry : tag.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof String) {
                intent.putExtra(key, (String) value);
            }
            if (value instanceof Boolean) {
                intent.putExtra(key, (boolean) value);
            }
            if (value instanceof Integer) {
                intent.putExtra(key, (int) value);
            }
            if (value instanceof Float) {
                intent.putExtra(key, (float) value);
            }
            if (value instanceof Double) {
                intent.putExtra(key, (double) value);
            }
        }
        a.startActivity(intent);
    }
}

/*
 * Lists the user's feedback from /answer/feedback-list page by page. initData sends the current
 * page. initInfo replaces the list on page 1 and appends on later pages, turns off load-more at
 * the last page, and switches between the list and the empty view. From the second onResume on,
 * each resume reloads page 1, so changes made in a reply thread show on return.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_model.XPDLC_AnswerFeedBackBean;
import com.telsario.reader.xpdlc_model.XPDLC_AnswerFeedBackListBean;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_MyFeedBackAdapter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * My feedback: the user's own feedback, newest first; a row opens its reply thread.
 */
public class XPDLC_FeedBackListActivity extends XPDLC_BaseActivity {

    ImageView backImg;
    RelativeLayout recyclerViewLayout;
    XPDLC_SCRecyclerView activityMyFeedBack;
    LinearLayout noResultLayout;
    TextView noResultLayoutText;

    private final List<XPDLC_AnswerFeedBackListBean> list = new ArrayList<>();
    private XPDLC_MyFeedBackAdapter myFeedBackAdapter;
    /**
     * False until the first onResume, so that one does not send a second page-1 request.
     */
    private boolean started;

    @Override
    public int initContentView() {
        hasTopBar = true;
        flagT = true;
        titleResId = R.string.activityMyFeedBack;
        return R.layout.activity_feed_back_list_xpdlc;
    }

    @Override
    public void initView() {
        setupRecyclerView(activityMyFeedBack, 1, 0);
        myFeedBackAdapter = new XPDLC_MyFeedBackAdapter(activity, list, 1);
        activityMyFeedBack.setAdapter(myFeedBackAdapter, true);
        noResultLayoutText.setText(XPDLC_LanguageUtil.getString(activity, R.string.app_feedback_no_data));
    }

    @Override
    public void initData() {
        // A new parameter set for each request, holding only page_num.
        readerParams = new XPDLC_ReaderParams(activity);
        readerParams.putExtraParams("page_num", page);
        httpUtils.sendRequestRequestParams(activity, "/answer/feedback-list", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String result) {
        if (TextUtils.isEmpty(result)) return;
        XPDLC_AnswerFeedBackBean bean = gson.fromJson(result, XPDLC_AnswerFeedBackBean.class);
        if (page == 1) {
            list.clear();
            // Reenabled on page 1 because an earlier last page may have turned it off.
            activityMyFeedBack.setLoadingMoreEnabled(true);
        }
        if (bean.list != null) list.addAll(bean.list);
        // With current_page 3 of total_page 3, load-more stops; a total of 0 stops it at once.
        if (bean.current_page >= bean.total_page) activityMyFeedBack.setLoadingMoreEnabled(false);
        // An empty result shows the no-data text instead of the list.
        noResultLayout.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        activityMyFeedBack.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        myFeedBackAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a thread: its reply state may have changed.
        if (started) {
            page = 1;
            initData();
        }
        started = true;
    }

    @Override
    public void onThemeChanged() {
        // The theme is set again before the bar, title, back icon and list take their colours.
        activity.setTheme(XPDLC_SystemUtil.getTheme(this));
        XPDLC_StatusBarUtil.setFitsSystemWindows(activity, !XPDLC_SystemUtil.isAppDarkMode(activity));
        topbarLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        XPDLC_ColorsUtil.setTintColor(backImg, XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        recyclerViewLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        activityMyFeedBack.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));
        myFeedBackAdapter.notifyDataSetChanged();
    }
}

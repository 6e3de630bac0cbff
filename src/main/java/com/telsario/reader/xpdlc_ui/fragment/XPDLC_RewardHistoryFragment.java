/*
 * Shows the signed-in user's tip history as a paged list, with each row kept as the raw JSONObject
 * from /reward/history. initData requests the current page, or clears the list when logged out.
 * initInfo merges the page, and setNoResult switches between the list and an empty panel whose
 * text and login button depend on the login state. Any XPDLC_RefreshMine event reloads from page
 * 1.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseFragment;
import com.telsario.reader.xpdlc_base.XPDLC_BaseRecAdapter;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshMine;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_LoginTypeJudge;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's tips, newest first, a page at a time (/reward/history).
 */
public class XPDLC_RewardHistoryFragment extends XPDLC_BaseFragment<JSONObject> {

    RelativeLayout layout;
    XPDLC_SCRecyclerView publicRecycleview;
    LinearLayout fragmentReadhistoryPop;
    TextView fragmentHistoryNoResult;
    TextView fragmentHistoryGoLogin;

    /**
     * Raw rows; onHolder reads their fields by key name.
     */
    private final List<JSONObject> rows = new ArrayList<>();
    private HistoryAdapter adapter;

    @Override
    public int initContentView() {
        registerEventBus = true;
        return R.layout.fragment_readhistory_xpdlc;
    }

    @Override
    public void initView() {
        setupRecyclerView(publicRecycleview, RecyclerView.VERTICAL, 0);
        adapter = new HistoryAdapter(rows);
        publicRecycleview.setAdapter(adapter, true);
        fragmentHistoryGoLogin.setText(XPDLC_LanguageUtil.getString(activity, R.string.app_login_now));
        fragmentHistoryGoLogin.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, 2, 1, ContextCompat.getColor(activity, R.color.main_color)));
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        // The empty panel shows until the first response arrives.
        setNoResult(true);
    }

    @Override
    public void initData() {
        // A logged-out user sees an empty list with the login prompt, and no request is sent.
        if (!XPDLC_UserUtils.isLogin(activity)) {
            rows.clear();
            adapter.notifyDataSetChanged();
            setNoResult(true);
            return;
        }
        readerParams.putExtraParams("page_num", pageIndex);
        httpUtils.sendRequestRequestParams(activity, "/reward/history", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String json) {
        // An empty body changes nothing; the list and panel stay as they were.
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject obj = new JSONObject(json);
            // The defaults of 1 and 1 turn paging off when the fields are missing.
            int current = obj.optInt("current_page", 1), total = obj.optInt("total_page", 1);
            // The test uses <= so that a pageIndex of 0 also replaces the list.
            if (pageIndex <= 1) rows.clear();
            JSONArray list = obj.optJSONArray("list");
            // A non-object entry makes getJSONObject throw. Rows added before it stay, and the
            // paging update below is skipped.
            for (int i = 0; list != null && i < list.length(); i++) rows.add(list.getJSONObject(i));
            publicRecycleview.setLoadingMoreEnabled(current < total);
        } catch (Exception ignored) {
        }
        // Runs even after a parse failure, so the screen matches whatever rows were kept.
        adapter.notifyDataSetChanged();
        setNoResult(rows.isEmpty());
    }

    public void onClick(View v) {
        // Only the panel's login button reacts.
        if (v.getId() == R.id.fragment_option_noresult_try) new XPDLC_LoginTypeJudge().gotoLogin(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(XPDLC_RefreshMine refreshMine) {
        // Unlike the reading history, every event type reloads this list.
        pageIndex = 1;
        initData();
    }

    private void setNoResult(boolean empty) {
        // Logged in shows the "none" text; logged out shows the login prompt. The button appears
        // only when the list is empty and the user is logged out.
        boolean login = XPDLC_UserUtils.isLogin(activity);
        fragmentReadhistoryPop.setVisibility(empty ? View.VISIBLE : View.GONE);
        publicRecycleview.setVisibility(empty ? View.GONE : View.VISIBLE);
        fragmentHistoryGoLogin.setVisibility(empty && !login ? View.VISIBLE : View.GONE);
        fragmentHistoryNoResult.setText(XPDLC_LanguageUtil.getString(activity, login ? R.string.RewardHistory_none : R.string.RewardHistory_login));
    }

    class HistoryAdapter extends XPDLC_BaseRecAdapter<JSONObject, RecyclerView.ViewHolder> {

        HistoryAdapter(List<JSONObject> list) {
            super(list, XPDLC_RewardHistoryFragment.this.getActivity());
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder() {
            return new RecyclerView.ViewHolder(getViewByRes(R.layout.item_reward_history_xpdlc, false)) {
            };
        }

        @Override
        public void onHolder(RecyclerView.ViewHolder holder, JSONObject row, int position) {
            TextView title = holder.itemView.findViewById(R.id.item_reward_history_title);
            title.setText(row.optString("title"));
            title.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
            ((TextView) holder.itemView.findViewById(R.id.item_reward_history_gold)).setText(row.optString("gold"));
            ((TextView) holder.itemView.findViewById(R.id.item_reward_history_detail)).setText(row.optString("detail"));
            ((TextView) holder.itemView.findViewById(R.id.item_reward_history_time)).setText(row.optString("date"));
        }
    }
}

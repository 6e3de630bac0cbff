/*
 * Loads coin records from /pay/gold-detail with pageIndex as the page number, and turns each JSON
 * list item into an XPDLC_PayGoldDetail row. The two constructor flags shape each row: extra reads
 * silver_num instead of gold_num as the amount, and option 46 shows the gold string and keeps zero
 * rows, while other options show a signed amount and skip zeros. When logged out no request is
 * sent and the empty view offers login. An XPDLC_RefreshMine event restarts loading from page 1.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseFragment;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshMine;
import com.telsario.reader.xpdlc_model.XPDLC_PayGoldDetail;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_GoldRecordAdapter;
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
 * Coin records (/pay/gold-detail), page by page: paid coins, or with extra the bonus coins.
 */
public class XPDLC_GoldRecordFragment extends XPDLC_BaseFragment<Object> {

    RelativeLayout layout;
    XPDLC_SCRecyclerView recyclerView;
    LinearLayout noResultLayout;
    TextView noResult;
    TextView goLogin;

    private int option;
    private boolean extra;
    private final List<XPDLC_PayGoldDetail> records = new ArrayList<>();
    private XPDLC_GoldRecordAdapter adapter;

    public XPDLC_GoldRecordFragment() {
    }

    /** option: OPTION 45 (coins) or 46 (money); extra: the second wallet asset (bonus coins). */
    public XPDLC_GoldRecordFragment(int option, boolean extra) {
        this.option = option;
        this.extra = extra;
    }

    @Override
    public int initContentView() {
        registerEventBus = true;
        return R.layout.fragment_readhistory_xpdlc;
    }

    @Override
    public void initView() {
        setupRecyclerView(recyclerView, 1, 0);
        adapter = new XPDLC_GoldRecordAdapter(records, activity, false, null);
        recyclerView.setAdapter(adapter);
        goLogin.setText(XPDLC_LanguageUtil.getString(activity, R.string.app_login_now));
        goLogin.setBackground(XPDLC_MyShape.setMyshapeStroke(activity, 2, 1, ContextCompat.getColor(activity, R.color.main_color)));
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
    }

    @Override
    public void initData() {
        // Logged out: the rows are cleared with no request, and setNoResult shows the login
        // prompt.
        if (!XPDLC_UserUtils.isLogin(activity)) {
            records.clear();
            setNoResult();
            return;
        }
        // pageIndex is sent as page_num; on page 1 initInfo replaces the list, and later pages
        // append to it.
        readerParams.putExtraParams("page_num", pageIndex);
        httpUtils.sendRequestRequestParams(activity, "/pay/gold-detail", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initInfo(String json) {
        if (TextUtils.isEmpty(json)) return;
        try {
            JSONObject data = new JSONObject(json);
            JSONArray list = data.optJSONArray("list");
            // Only the first page clears the list, so later pages add to it.
            if (pageIndex == 1) records.clear();
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                int amount = item.optInt(extra ? "silver_num" : "gold_num");
                // Zero amounts are dropped except under option 46: gold_num 0 with option 45 adds
                // no row.
                if (amount == 0 && option != 46) continue;
                XPDLC_PayGoldDetail detail = new XPDLC_PayGoldDetail(item.optString("title"), item.optString("date"), false);
                // Option 46 shows the item's gold string as given; otherwise type 2 gets a minus
                // and any other type a plus, so type 2 with amount 30 shows "-30".
                detail.detail = option == 46 ? item.optString("gold") : (item.optInt("type") == 2 ? "-" : "+") + amount;
                records.add(detail);
            }
            // More pages load only while current_page is below total_page; a missing field reads
            // as 0, which stops loading.
            recyclerView.setLoadingMoreEnabled(data.optInt("current_page") < data.optInt("total_page"));
        } catch (Exception e) {
            // A parse failure returns before the adapter is notified; rows added before the
            // failing item stay in the list.
            return;
        }
        adapter.notifyDataSetChanged();
        setNoResult();
    }

    private void setNoResult() {
        boolean empty = records.isEmpty();
        noResultLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        // One empty view serves both cases: logged in with no rows shows GoldRecord_empty, and
        // logged out shows GoldRecord_no_login with the login button.
        boolean login = XPDLC_UserUtils.isLogin(activity);
        goLogin.setVisibility(login ? View.GONE : View.VISIBLE);
        noResult.setText(XPDLC_LanguageUtil.getString(activity, login ? R.string.GoldRecord_empty : R.string.GoldRecord_no_login));
    }

    public void onClick(View view) {
        // Login is the only action; the clicked view is not checked.
        new XPDLC_LoginTypeJudge().gotoLogin(activity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(XPDLC_RefreshMine refresh) {
        // Restarts at page 1, so initInfo clears the list before refilling it.
        pageIndex = 1;
        initData();
    }
}

/*
 * Shows the user's message list, fetched one page at a time. initView creates the list, the
 * adapter and the empty-state text. initData posts a request for the current pageIndex, with the
 * response going to the base class's responseListener. initInfo parses a page's JSON, merges it
 * into the shared list and switches between the list and the no-result panel.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseFragment;
import com.telsario.reader.xpdlc_model.XPDLC_MessageBean;
import com.telsario.reader.xpdlc_model.XPDLC_MessageListBean;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_MessageAdapter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class XPDLC_MessageFragment extends XPDLC_BaseFragment {


    @BindView(R.id.piblic_recycleview_layout)
    RelativeLayout layout;
    @BindView(R.id.public_recycleview)
    XPDLC_SCRecyclerView recyclerView;
    @BindView(R.id.fragment_option_noresult)
    LinearLayout noResultLayout;
    @BindView(R.id.fragment_option_noresult_text)
    TextView noResultTv;


    /**
     * Handed to messageAdapter in initView. initInfo changes it in place and then notifies the
     * adapter, so it must not be reassigned after initView.
     */
    private List<XPDLC_MessageListBean> list;
    private XPDLC_MessageAdapter messageAdapter;

    @Override
    public int initContentView() {
        return R.layout.public_recycleview_xpdlc;
    }


    @Override
    public void initView() {
        list = new ArrayList<>();
        setupRecyclerView(recyclerView, 1, 0);
        recyclerView.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));
        messageAdapter = new XPDLC_MessageAdapter(list, activity);
        recyclerView.setAdapter(messageAdapter, true);
        noResultTv.setText(XPDLC_LanguageUtil.getString(activity,R.string.app_message_no_data));


    }

    @Override
    public void initData() {
        // A fresh parameter set is built for every request, so only the current page_num is sent,
        // here as a string.
        readerParams = new XPDLC_ReaderParams(activity);
        readerParams.putExtraParams("page_num", pageIndex + "");

        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/new-message", readerParams.generateParamsJson(), responseListener);

    }

    @Override
    public void initInfo(String result) {

        XPDLC_MessageBean messageBean = XPDLC_HttpUtils.getGson().fromJson(result,XPDLC_MessageBean.class);
        // A page is appended only when it parsed, its list is non-empty and current_page is within
        // total_page. Otherwise the list is left as it was, even when pageIndex is 1.
        if (messageBean != null && messageBean.list != null && messageBean.current_page <= messageBean.total_page
                && !messageBean.list.isEmpty()) {
            // Page 1 replaces earlier content and turns load-more back on, in case an earlier last
            // page had turned it off.
            if (pageIndex == 1) {
                list.clear();
                recyclerView.setLoadingMoreEnabled(true);
            }
            list.addAll(messageBean.list);
        }
        if (!list.isEmpty()) {
            // Reaching the last page turns load-more off. With current_page 3 of total_page 3 it
            // is disabled; with 2 of 3 it stays as page 1 set it.
            if (messageBean != null && messageBean.current_page >= messageBean.total_page) {
                recyclerView.setLoadingMoreEnabled(false);
            }
            noResultLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            messageAdapter.notifyDataSetChanged();
        } else {
            recyclerView.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Reapplies the theme colors to the three containers and redraws the rows. It needs initView
     * to have run first, because it uses messageAdapter.
     */
    public void onThemeChanged() {
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        recyclerView.setBackgroundColor(XPDLC_ColorsUtil.getAppBackGroundColor(activity));
        noResultLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        messageAdapter.notifyDataSetChanged();
    }
}

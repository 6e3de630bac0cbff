/*
 * Runs a keyword search for one content type and shows paged results in a load-more list, with a
 * skeleton placeholder until a response arrives. initView creates searchList and the adapter
 * sharing it. initData posts keyword, page_num and content_type to "/book/search" and reports a
 * "search" event, and initInfo merges a JSON page into searchList. Each result also posts an
 * XPDLC_SearchNoData event carrying productType, which the default search page uses to show or
 * hide its no-data view. setSearKey sets the keyword and requests again, clear resets keyword,
 * page and list, and adapter clicks are reported to "/stat/search-add".
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseFragment;
import com.telsario.reader.xpdlc_eventbus.XPDLC_SearchNoData;
import com.telsario.reader.xpdlc_model.XPDLC_BaseBookComic;
import com.telsario.reader.xpdlc_model.XPDLC_OptionItem;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_PublicStoreListAdapter;
import com.telsario.reader.xpdlc_ui.link.XPDLC_EventReportUtils;
import com.telsario.reader.xpdlc_ui.view.XPDLC_SkeletonRecyclerview;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

// 搜索列表页面
public class XPDLC_SearchListFragment extends XPDLC_BaseFragment<Object> {

    private int productType;
    /**
     * An empty keyword makes initData a no-op; clear sets it to "".
     */
    private String keyword;

    public XPDLC_SearchListFragment() {
    }

    public XPDLC_SearchListFragment(int productType, String keyword) {
        this.productType = productType;
        this.keyword = keyword;
    }
    @BindView(R.id.fragment_search_list_recyclerview)
    XPDLC_SCRecyclerView recyclerView;
    private XPDLC_PublicStoreListAdapter publicStoreListAdapter;
    /**
     * Shared with publicStoreListAdapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<XPDLC_BaseBookComic> searchList;

    private XPDLC_SkeletonRecyclerview skeletonRecyclerview;
    @BindView(R.id.fragment_search_list_recyclerview_skeleton)
    XPDLC_SCRecyclerView fragment_search_list_recyclerview_skeleton;
    @Override
    public void initView() {
        searchList = new ArrayList<>();
        setupRecyclerView(recyclerView, 1, 0);
        // Item clicks give the content type and id to setUserClickBean.
        publicStoreListAdapter = new XPDLC_PublicStoreListAdapter(activity, productType, searchList, (type, id) -> setUserClickBean(type, id));
        recyclerView.setAdapter(publicStoreListAdapter, true);
        // Pull-to-refresh is off; load-more stays on until initInfo reaches the last page or clear
        // turns it back on.
        recyclerView.setPullRefreshEnabled(false);

        skeletonRecyclerview = new XPDLC_SkeletonRecyclerview(activity);
        fragment_search_list_recyclerview_skeleton.setLayoutManager(new LinearLayoutManager(activity));
        skeletonRecyclerview.show(fragment_search_list_recyclerview_skeleton,R.layout.skeleton_fragment_searchlist_xpdlc,10,publicStoreListAdapter);
    }

    @Override
    public void initData() {

        // Null or empty keyword: no request, no skeleton and no event report.
        if(TextUtils.isEmpty(keyword)){
            return;
        }

        // The skeleton shows only while there is nothing to display, so later pages keep the
        // existing rows visible.
        if(searchList.isEmpty()){
            fragment_search_list_recyclerview_skeleton.setVisibility(View.VISIBLE);
        }

        readerParams = new XPDLC_ReaderParams(activity);
        readerParams.putExtraParams("keyword", keyword);
        // Sends the current pageIndex, which clear resets to 1.
        readerParams.putExtraParams("page_num", pageIndex);
        readerParams.putExtraParams("content_type", productType);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/book/search", readerParams.generateParamsJson(), responseListener);

        //上报搜索事件
        Map<String, Object> resPageData = new HashMap<>();
        resPageData.put("novel_type", productType);
        resPageData.put("keyword", keyword);
        // Reported once per initData call right after sending the request, whatever the response
        // turns out to be.
        XPDLC_EventReportUtils.EventReport(activity, "search", resPageData);
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_search_list_xpdlc;
    }

    @Override
    public void initInfo(String result) {
        if (!TextUtils.isEmpty(result)) {
            //列表
            XPDLC_OptionItem item = gson.fromJson(result, XPDLC_OptionItem.class);
            // A page is merged only if it has items and current_page does not exceed total_page;
            // with current_page 3 and total_page 2 the page is dropped.
            if (item.list != null && item.current_page <= item.total_page && !item.list.isEmpty()) {
                // Page 1 replaces earlier results and removes the last-row marker before the new
                // rows are added.
                if (pageIndex == 1) {
                    publicStoreListAdapter.NoLinePosition = -1;
                    searchList.clear();
                }
                searchList.addAll(item.list);
            }

            // This tests the whole accumulated list, so an empty later page still shows the
            // earlier results.
            if (!searchList.isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);

                //去掉最后一个item的下划线
                if (item.current_page >= item.total_page) {
                    // On the last page load-more stops and the last index is marked; with 25 rows
                    // NoLinePosition becomes 24.
                    recyclerView.setLoadingMoreEnabled(false);
                    publicStoreListAdapter.NoLinePosition = searchList.size() - 1;
                }
                publicStoreListAdapter.setProductType(productType);
                // Only page 1 sends the "has data" event, so later pages post nothing here.
                if (pageIndex == 1)
                    EventBus.getDefault().post(new XPDLC_SearchNoData(false, productType));
            } else {
                recyclerView.setVisibility(View.GONE);
                EventBus.getDefault().post(new XPDLC_SearchNoData(true, productType));
            }
        }else{
            // An empty response body is treated like a search with no results.
            recyclerView.setVisibility(View.GONE);
            EventBus.getDefault().post(new XPDLC_SearchNoData(true, productType));
        }
        // The skeleton is hidden on every path, including empty or no-result responses.
        fragment_search_list_recyclerview_skeleton.setVisibility(View.GONE);
        publicStoreListAdapter.notifyDataSetChanged();
    }

    public void onThemeChanged() {
        publicStoreListAdapter.notifyDataSetChanged();
    }

    public interface onClickListener {
        void onClick(int id, long contentId);
    }

    /**
     * Reports a clicked result with its id and type sent as strings; both callbacks are empty, so
     * the outcome is ignored.
     */
    private void setUserClickBean(int type, long id) {
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
        params.putExtraParams("content_id", id + "");
        params.putExtraParams("content_type", type + "");
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/stat/search-add", params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {

            }

            @Override
            public void onErrorResponse(String error) {

            }
        });
    }

    /**
     * Does not reset pageIndex or searchList, so call clear first to start a new search from page
     * 1.
     */
    public void setSearKey(String keyword) {
        this.keyword = keyword;
        initData();
    }

    /**
     * Resets the keyword, page and list and re-enables load-more, but leaves recyclerView and the
     * skeleton visibility as they were.
     */
    public void clear() {
        this.keyword = "";
        pageIndex = 1;
        recyclerView.setLoadingMoreEnabled(true);
        if(null != this.searchList && !this.searchList.isEmpty())
          this.searchList.clear();
        publicStoreListAdapter.notifyDataSetChanged();
    }
}

/*
 * Shows the search start page for one content type: hot search words in a grid, a recommended list
 * in a three-column grid, and a no-data view driven by events. initView creates recommendList and
 * searchHotAdapter over that same list. initData posts content_type to "/book/search-index", and
 * initInfo parses a JSON result into hot words and recommendations. initInfo and onThemeChanged
 * both use that adapter and list, so initView must run first. productType survives recreation
 * through the saved-state bundle and filters incoming XPDLC_SearchNoData events.
 */
package com.telsario.reader.xpdlc_ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseFragment;
import com.telsario.reader.xpdlc_eventbus.XPDLC_SearchNoData;
import com.telsario.reader.xpdlc_model.XPDLC_BaseBookComic;
import com.telsario.reader.xpdlc_model.XPDLC_SerachItem;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_SearchActivity;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_HotWordsAdapter;
import com.telsario.reader.xpdlc_ui.adapter.XPDLC_SearchHotAdapter;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.view.XPDLC_AdaptionGridViewNoMargin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索默认页面
 */
public class XPDLC_SearchDefaultFragment extends XPDLC_BaseFragment<Object> {

    private FragmentActivity activity;
    /**
     * Sent as content_type and compared with each no-data event; restored from the bundle key
     * "productType".
     */
    private int productType;

    /**
     * The same list instance is handed to searchHotAdapter, so it is filled in place and the
     * adapter is notified rather than replaced.
     */
    private List<XPDLC_BaseBookComic> recommendList;

    /**
     * Used when the system recreates the fragment: activity is set once the view is created, and
     * productType comes back through onSaveInstanceState.
     */
    public XPDLC_SearchDefaultFragment() {
    }

    public XPDLC_SearchDefaultFragment(FragmentActivity activity, int productType) {
        this.activity = activity;
        this.productType = productType;
    }

    @BindView(R.id.fragment_search_hot_word_grid)
    XPDLC_AdaptionGridViewNoMargin gridViewNoMargin;
    /**
     * Stays null until a response carries a non-empty hot_word list.
     */
    private XPDLC_HotWordsAdapter hotWordsAdapter;

    @BindView(R.id.fragment_search_recommend_head_layout)
    LinearLayout recommendHeadLayout;
    @BindView(R.id.fragment_search_recommend_head_img)
    ImageView recommendHeadImg;
    @BindView(R.id.fragment_search_recommend_head_name)
    TextView recommendHeadName;
    @BindView(R.id.fragment_search_recommend_recyclerView)
    RecyclerView recommendRecyclerView;
    private XPDLC_SearchHotAdapter searchHotAdapter;


    @BindView(R.id.fragment_search_noData)
    View fragment_search_noData;

    @Override
    public void initView() {
        // Created before the adapter so the adapter holds this exact list.
        recommendList = new ArrayList<>();

        //初始化
        GridLayoutManager manager = new GridLayoutManager(activity, 3);
        recommendRecyclerView.setLayoutManager(manager);
        searchHotAdapter = new XPDLC_SearchHotAdapter(activity, recommendList);
        recommendRecyclerView.setAdapter(searchHotAdapter);
    }

    @Override
    public void initData() {
        // readerParams is rebuilt on each call, so only content_type is added on top of what the
        // constructor puts in.
        readerParams = new XPDLC_ReaderParams(activity);
        readerParams.putExtraParams("content_type", productType);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/book/search-index", readerParams.generateParamsJson(), responseListener);
    }


    @Override
    public void initInfo(String result) {
        // An empty result returns early and leaves the header visibility and both adapters as they
        // were.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        XPDLC_SerachItem item = gson.fromJson(result, XPDLC_SerachItem.class);
        // gson returns null when the body parses to nothing, which also ends handling here.
        if (item == null) {
            return;
        }

        // With null or empty hot words the grid gets no adapter and no item click listener.
        if (item.hot_word != null && !item.hot_word.isEmpty()) {
            //热词
            hotWordsAdapter = new XPDLC_HotWordsAdapter(activity, item.hot_word);
            // The click listener passes the tapped word both to setHotText and to gotoSearch on
            // the host search activity.
            gridViewNoMargin.setAdapter(hotWordsAdapter);

            //搜索热词监听
            gridViewNoMargin.setOnItemClickListener((parent, view, position, id) -> {
                ((XPDLC_SearchActivity) activity).setHotText(item.hot_word.get(position));
                ((XPDLC_SearchActivity) getActivity()).gotoSearch(item.hot_word.get(position));
            });
        }

        if (item.list != null && !item.list.isEmpty()) {
            recommendHeadLayout.setVisibility(View.VISIBLE);
            // Appends to the shared list; the adapter sees the new rows only after
            // notifyDataSetChanged.
            recommendList.addAll(item.list);
            searchHotAdapter.notifyDataSetChanged();
        } else {
            // No recommendations hides the whole header layout instead of showing an empty
            // section.
            recommendHeadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null on a first creation; on recreation the saved value replaces whatever the
        // constructor set.
        if (savedInstanceState != null) {
            productType = savedInstanceState.getInt("productType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The key must match the one read in onCreate.
        outState.putInt("productType", productType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int initContentView() {
        // Sets the base class's registerEventBus flag; the @Subscribe method at the bottom is this
        // class's only event handler.
        registerEventBus = true;
        return R.layout.fragment_search_default_xpdlc;
    }

    public void onThemeChanged() {
        // Re-reads the font color for the current theme; this assumes the views are already bound.
        recommendHeadName.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        // The hot word adapter only exists once hot words have been loaded
        if (hotWordsAdapter != null) {
            hotWordsAdapter.notifyDataSetChanged();
        }
        // Unlike hotWordsAdapter, this adapter is expected to exist, because initView always
        // creates it.
        searchHotAdapter.notifyDataSetChanged();
    }

    /**
     * MAIN delivery means the visibility change below always runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SearchNoData(XPDLC_SearchNoData searchNoData) {
        // Events from another content type are ignored: with productType 1, an event carrying 2
        // changes nothing here.
        if (searchNoData.productType == productType) {
            fragment_search_noData.setVisibility(searchNoData.noSearchData ? View.VISIBLE : View.GONE);
        }
    }
}

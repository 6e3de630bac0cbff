/*
 * Base for list fragments that inflate a layout, bind views and build request helpers, then run
 * initView and initData once the view exists. setupRecyclerView installs a layout manager and a
 * loading listener: pull-to-refresh resets pageIndex to 1, load-more advances it, and both call
 * initData again. Network results reach responseListener, which passes the body to initInfo on the
 * UI thread. It then closes the refresh or load-more indicator, picking one from the refreshing
 * and loadingMore flags. Subclasses override the empty hooks, and must set registerEventBus before
 * onViewCreated for EventBus registration to happen.
 */
package com.telsario.reader.xpdlc_base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_eventbus.XPDLC_StoreScrollStatus;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_MyContentLinearLayoutManager;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;


import org.greenrobot.eventbus.EventBus;

public abstract class XPDLC_BaseFragment<T> extends Fragment implements XPDLC_BaseInterface {

    /**
     * Assigned in onViewCreated and null before it, so setupRecyclerView and startHttp only work
     * once the view has been created.
     */
    public FragmentActivity activity;
    /**
     * Set in onCreateView and never reset; until then setUserVisibleHint skips
     * onUserVisibleChanged.
     */
    public boolean isPrepared;
    protected int position;
    protected String title;
    protected int notchHeight;
    protected XPDLC_MyContentLinearLayoutManager layoutManager;
    /**
     * The two flags are set by loadingListener and cleared by the response handlers.
     * registerEventBus is read in onViewCreated and onDestroy.
     */
    protected boolean loadingMore, refreshing, registerEventBus;
    protected int pageIndex = 1;
    protected boolean viewDestroyed = false;
    /**
     * When true, a failed request also calls initInfo with an empty string on the UI thread, so a
     * subclass can clear its list.
     */
    protected boolean clearOnError = false;
    protected String param;
    protected XPDLC_ReaderParams readerParams;
    protected XPDLC_HttpUtils httpUtils;
    protected Gson gson;
    protected long timestamp;
    /**
     * Null until setupRecyclerView runs; the response handlers skip indicator completion while it
     * is null.
     */
    private XPDLC_SCRecyclerView public_recyclerview_list_SCRecyclerView;
    /**
     * Passes adapter clicks on to the overridable hooks below.
     */
    protected XPDLC_SCOnItemClickListener<T> itemClickListener = new XPDLC_SCOnItemClickListener<T>() {
        @Override
        public void OnItemClickListener(int position, int type, T obj) {
            onItemClick3(position, type, obj);
        }

        @Override
        public void OnItemLongClickListener(int postition, int type, T object) {
            onItemLongClick(postition, type, object);
        }
    };
    protected XPDLC_HttpUtils.ResponseListener responseListener = new XPDLC_HttpUtils.ResponseListener() {
        @Override
        public void onResponse(final String response) {
            // Only initInfo is posted to the main thread. The refresh and load-more completion
            // below run at once on the calling thread, so they can finish before initInfo does.
            // Nothing is posted if the fragment is no longer attached.
            final FragmentActivity host = getActivity();
            if (host != null) host.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initInfo(response);
                }
            });
            // Refresh wins: if both flags are set, only refreshComplete runs and loadingMore stays
            // true.
            if (refreshing && public_recyclerview_list_SCRecyclerView != null) {
                public_recyclerview_list_SCRecyclerView.refreshComplete();
                // When the view reports scroll status, an event with false and 0 is posted 180 ms
                // later on the default EventBus.
                if (public_recyclerview_list_SCRecyclerView.storeScrollStatusInterface)
                    XPDLC_MyToast.setDelayedHandle(180, new XPDLC_MyToast.DelayedHandle() {
                        @Override
                        public void handle() {
                            EventBus.getDefault().post(new XPDLC_StoreScrollStatus(public_recyclerview_list_SCRecyclerView.productType, false, 0));
                        }
                    });
                refreshing = false;
            } else if (loadingMore && public_recyclerview_list_SCRecyclerView != null) {
                public_recyclerview_list_SCRecyclerView.loadMoreComplete();
                loadingMore = false;
            }
        }

        @Override
        public void onErrorResponse(final String response) {
            // A failed load-more asks for the same page again next time.
            if (loadingMore && pageIndex > 1)
                pageIndex -= 1;
            final FragmentActivity host = getActivity();
            if (clearOnError && host != null)
                host.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initInfo("");
                    }
                });
            // The base errorInfo already closes the indicator and clears the flag. The block below
            // then sees both flags false, so it only acts when a subclass overrides errorInfo
            // without calling super. The delayed scroll event is skipped otherwise.
            errorInfo(response);
            if (refreshing && public_recyclerview_list_SCRecyclerView != null) {
                public_recyclerview_list_SCRecyclerView.refreshComplete();
                if (public_recyclerview_list_SCRecyclerView.storeScrollStatusInterface)
                    XPDLC_MyToast.setDelayedHandle(180, new XPDLC_MyToast.DelayedHandle() {
                        @Override
                        public void handle() {
                            EventBus.getDefault().post(new XPDLC_StoreScrollStatus(public_recyclerview_list_SCRecyclerView.productType, false, 0));
                        }
                    });
                refreshing = false;
            } else if (loadingMore && public_recyclerview_list_SCRecyclerView != null) {
                public_recyclerview_list_SCRecyclerView.loadMoreComplete();
                loadingMore = false;
            }
        }
    };
    protected XPDLC_SCRecyclerView.LoadingListener loadingListener = new XPDLC_SCRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            // The flag must be set before initData so the response closes the refresh indicator.
            // pageIndex returns to 1 even after pages 1 to 3 were loaded.
            refreshing = true;
            pageIndex = 1;
            initData();
        }

        @Override
        public void onLoadMore() {
            // Incremented before the request, so after page 1 the next load asks for page 2. It is
            // rolled back if the request fails.
            pageIndex += 1;
            loadingMore = true;
            initData();
        }
    };

    protected void onItemClick3(int postition, int type, T object) {
    }

    protected void onUserVisibleChanged(boolean isVisibleToUser) {
    }

    protected void onItemLongClick(int postition, int type, T object) {
    }

    /**
     * A spanCount of 0 gives a linear list. Any other value gives a grid, for example 3 gives
     * three spans per row, both in the given orientation. It reads activity, so call it from
     * initView or later.
     */
    protected void setupRecyclerView(XPDLC_SCRecyclerView recyclerView, int orientation, int spanCount) {
        public_recyclerview_list_SCRecyclerView = recyclerView;
        if (spanCount == 0) {
            layoutManager = new XPDLC_MyContentLinearLayoutManager(activity);
            layoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, spanCount);
            gridLayoutManager.setOrientation(orientation);
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        recyclerView.setLoadingListener(loadingListener);
    }

    @Override
    public void errorInfo(String error) {
        if (refreshing && public_recyclerview_list_SCRecyclerView != null) {
            public_recyclerview_list_SCRecyclerView.refreshComplete();
            refreshing = false;
        } else if (loadingMore && public_recyclerview_list_SCRecyclerView != null) {
            public_recyclerview_list_SCRecyclerView.loadMoreComplete();
            loadingMore = false;
        }
    }

    @Override
    public void initInfo(String response) {
    }

    @Override
    public void startHttp() {
        // readerParams and httpUtils are assigned together in onViewCreated, so this check also
        // keeps httpUtils from being used while null.
        if (readerParams != null)
            httpUtils.sendRequestRequestParams(activity, "/novel/share-novel", readerParams.generateParamsJson(), responseListener);
    }

    @Override
    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to container; the fragment manager adds the returned view itself.
        View view = inflater.inflate(initContentView(), container, false);
        ButterKnife.bind(this, view);
        isPrepared = true;

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset because the fragment can get a new view after onDestroyView.
        viewDestroyed = false;
        // activity is assigned inline here, before the notch height is measured.
        notchHeight = XPDLC_Constant.GETNotchHeight(activity = getActivity());
        readerParams = new XPDLC_ReaderParams(activity);
        httpUtils = XPDLC_HttpUtils.getInstance();
        gson = XPDLC_HttpUtils.getGson();
        // A recreated view starts paging from the first page again.
        pageIndex = 1;
        // EventBus throws when a subscriber registers twice, and registration lasts until
        // onDestroy. This check stops a recreated view from registering again.
        if (registerEventBus && !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // initView runs before initData so the recycler view and listeners exist before the first
        // load.
        initView();
        XPDLC_BaseActivity.initNoDataUi(activity, (ImageView) view.findViewById(R.id.fragment_option_noresult_img));
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This runs before super and after onCreateView has set isPrepared, so
        // onUserVisibleChanged receives the current hint each time the activity is created.
        setUserVisibleHint(getUserVisibleHint());
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first so getUserVisibleHint already holds the new value when the hook reads
        // it.
        super.setUserVisibleHint(isVisibleToUser);
        if (isPrepared)
            onUserVisibleChanged(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the flag changes; the recycler view and other view references are kept.
        viewDestroyed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // readerParams is only assigned in onViewCreated, so it may still be null here.
        if (readerParams != null)
            readerParams.destroy();
        // Matches the registration in onViewCreated. Both use registerEventBus, so changing it in
        // between leaves them unpaired.
        if (registerEventBus && EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}

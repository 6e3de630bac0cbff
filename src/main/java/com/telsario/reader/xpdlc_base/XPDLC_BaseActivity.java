/*
 * Base activity that builds each screen in a fixed order and gives subclasses shared list-loading
 * plumbing. onCreate runs initParams, which takes one of two paths. After a restore, it finishes
 * registered screens and restarts from the splash screen. Otherwise it creates the request helpers
 * and calls initBaseView, which inflates the layout, binds views, registers for EventBus and calls
 * the subclass's initView and initData. A paged list is wired through setupRecyclerView: refresh
 * and load-more set refreshing or loadingMore, adjust page and call initData again, and
 * responseListener clears the flag once initInfo or errorInfo has handled the reply. EventBus
 * subscribers close screens, adjust brightness and show a download toast, and onDestroy undoes the
 * registrations.
 */
package com.telsario.reader.xpdlc_base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_eventbus.XPDLC_BookEndRecommendRefresh;
import com.telsario.reader.xpdlc_eventbus.XPDLC_DarkEvent;
import com.telsario.reader.xpdlc_eventbus.XPDLC_DownOver;
import com.telsario.reader.xpdlc_eventbus.XPDLC_FinaShActivity;
import com.telsario.reader.xpdlc_eventbus.XPDLC_UseNightModeEvent;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_MainActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_SplashActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_TaskCenterActivity;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_VipRechargeActivity;
import com.telsario.reader.xpdlc_ui.read.util.XPDLC_BrightnessUtil;
import com.telsario.reader.xpdlc_ui.theme.XPDLC_ThemeManager;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_MyContentLinearLayoutManager;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCOnItemClickListener;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCRecyclerView;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class XPDLC_BaseActivity extends FragmentActivity implements XPDLC_BaseInterface, XPDLC_ThemeManager.OnThemeChangeListener {

    //请求参数的帮助类
    protected XPDLC_ReaderParams readerParams;
    /**
     * Points at this instance from initParams until onDestroy sets it back to null, so callbacks
     * that arrive after destruction see null.
     */
    protected FragmentActivity activity;
    protected int pageIndex = 0;

    /**
     * Filled only on the normal start path of initParams, like gson, readerParams, intent and
     * inflater; after a restore these helpers stay null.
     */
    protected XPDLC_HttpUtils httpUtils;
    protected String requestKey;
    protected Gson gson;
    protected Intent intent;
    protected LayoutInflater inflater;
    /**
     * Set by loadingListener before initData runs and cleared by responseListener or errorInfo
     * once the list has been told the request finished.
     */
    protected boolean refreshing;
    protected boolean loadingMore;
    /**
     * 1-based page to request: a refresh resets it to 1 and each load-more adds one before
     * initData runs, so initData always sees the page it should fetch.
     */
    protected int page = 1;
    protected long startTime;
    protected XPDLC_MyContentLinearLayoutManager layoutManager;
    /**
     * Notch height plus 10 dp, in pixels, computed once in initParams for subclasses that pad
     * content below the status area.
     */
    protected int topPadding;

    /**
     * Fallback title, used only when the intent carries no "title" extra.
     */
    protected int titleResId;
    protected String title;
    /**
     * Read by initTitleBar after initContentView has run, so a subclass may set it as late as
     * initContentView; when true the layout must contain the shared top bar views.
     */
    protected boolean hasTopBar;

    protected TextView titleView;
    protected View topbarLayout;
    protected RelativeLayout topBackButton;
    protected View topbarRightView;

    protected String language;

    protected boolean customFlag = false;

    /**
     * Checked after initBaseView, so it may be set as late as initView; when true, full-screen
     * status bar handling is used instead of fitting system windows.
     */
    protected boolean fullScreen = false;

    protected boolean extraFlag = false;

    // Set by screens: flagT plays customFlag's part; every screen stays on EventBus (the base
    // subscribers must reach all), so useEventBus only confirms it; applyTheme colours the page
    // through onThemeChanged once it is built.
    protected boolean flagT, useEventBus = true, applyTheme;

    /**
     * Held only so the response callbacks can end the refresh or load-more indicator; while
     * setupRecyclerView has not been called it stays null and those completion steps are skipped.
     */
    private XPDLC_SCRecyclerView recyclerView;

    /**
     * recycler view的item的点击事件
     */
    protected XPDLC_SCOnItemClickListener itemClickListener = new XPDLC_SCOnItemClickListener() {
        @Override
        public void OnItemClickListener(int position, int viewType, Object object) {
            onItemClick(position, viewType, object);
        }

        @Override
        public void OnItemLongClickListener(int position, int viewType, Object object) {
            onItemLongClick(position, viewType, object);
        }
    };

    protected void onItemClick(int position, int viewType, Object object){}

    protected void onItemLongClick(int position, int viewType, Object object){}

    /**
     * recycler view加载的监听器
     */
    protected XPDLC_SCRecyclerView.LoadingListener loadingListener = new XPDLC_SCRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            refreshing = true;
            // Starting again from page 1 discards whatever load-more had advanced to.
            page = 1;
            initData();
        }

        @Override
        public void onLoadMore() {
            // Page is incremented before initData, so a list showing page 1 requests page 2.
            page++;
            loadingMore = true;
            initData();
        }
    };

    /**
     * Calls initInfo or errorInfo first and only then stops the list's indicator; refreshing is
     * checked first, so if both flags are set one reply completes only the refresh.
     */
    protected XPDLC_HttpUtils.ResponseListener responseListener = new XPDLC_HttpUtils.ResponseListener() {
        @Override
        public void onResponse(String response) {
            initInfo(response);
            //如果是下拉刷新或者是上拉加载
            if (refreshing && recyclerView!= null) {
                recyclerView.refreshComplete();
                //这两行很重要     完成了刷新或者是加载
                refreshing = false;
            } else if (loadingMore && recyclerView!= null) {
                recyclerView.loadMoreComplete();
                loadingMore = false;
            }
        }

        @Override
        public void onErrorResponse(String response) {
            // The base errorInfo already clears the flags, so the block below only acts when a
            // subclass overrides errorInfo without calling super.
            errorInfo(response);
            //如果是下拉刷新或者是上拉加载
            if (refreshing && recyclerView!= null) {
                recyclerView.refreshComplete();
                //这两行很重要     完成了刷新或者是加载
                refreshing = false;
            } else if (loadingMore && recyclerView!= null) {
                recyclerView.loadMoreComplete();
                loadingMore = false;
            }
        }
    };


    @Override
    // 进入后台调用
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Marks the saved state so that initParams, when the screen is recreated from this bundle,
        // restarts from the splash screen instead of rebuilding it.
        outState.putBoolean("Back_Home", true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParams(savedInstanceState);
    }

    @Override
    public void startHttp() {
        // Skipped when initParams took the restore path and never created readerParams; the reply
        // goes to responseListener.
        if (readerParams != null) {
            httpUtils.sendRequestRequestParams(activity, "/novel/share-novel",
                    readerParams.generateParamsJson(), responseListener);
        }
    }

    @Override
    public void errorInfo(String response) {
        //如果是下拉刷新或者是上拉加载
        if (refreshing && recyclerView!= null) {
            recyclerView.refreshComplete();
            //这两行很重要     完成了刷新或者是加载
            refreshing = false;
        } else if (loadingMore && recyclerView!= null) {
            recyclerView.loadMoreComplete();
            loadingMore = false;
        }
    }

    /**
     * spanCount 0 selects a linear layout kept in the layoutManager field; any other value builds
     * a grid with that many spans and leaves layoutManager untouched. Call it before the first
     * refresh or load-more so the indicators can be closed.
     */
    protected void setupRecyclerView(XPDLC_SCRecyclerView recyclerView, int orientation, int spanCount) {
        this.recyclerView = recyclerView;
        // ------- 设置滚动方向------------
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

    private void initTitleBar() {
        // Needs intent, which initParams assigns before initBaseView calls this.
        title = intent.getStringExtra("title");
        // 如果有自定义标题则使用自定义标题
        if (hasTopBar) {
            // Runs after setContentView, so these lookups search the screen's layout; if the back
            // button is absent, findViewById returns null and setting its listener throws.
            topbarLayout = findViewById(R.id.public_sns_topbar_layout);
            topbarRightView = findViewById(R.id.public_sns_topbar_right);
            topBackButton = findViewById(R.id.public_sns_topbar_back);
            topBackButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            titleView = findViewById(R.id.public_sns_topbar_title);
            // A "title" extra wins over titleResId; with neither, the layout's own text stays.
            if (title != null) {
                titleView.setText(title);
            } else if (titleResId != 0) {
                titleView.setText(XPDLC_LanguageUtil.getString(activity, titleResId));
            }
        }
    }


    /**
     * Makes the empty-state image a square whose side is 55% of the screen width, e.g. 1080 px
     * wide gives 594 × 594. The image's parent must be a LinearLayout for the cast to hold; a null
     * image is ignored.
     */
    public static void initNoDataUi(Activity activity, ImageView imageView) {
        if (imageView != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            int width = (int) (XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth() * 0.55);
            lp.width = width;
            lp.height = width;
            imageView.setLayoutParams(lp);
        }
    }

    /**
     * Posted by initParams on a restore, so every registered screen finishes, including those
     * further back in the stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(XPDLC_FinaShActivity event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(XPDLC_UseNightModeEvent useNightModeEvent) {
        // At night brightness is lowered to DefNightBrightness but never raised: a current value
        // already below it is kept.
        if (useNightModeEvent.isNight) {
            int progress = XPDLC_BrightnessUtil.getScreenBrightness();
            XPDLC_BrightnessUtil.setBrightness(activity, Math.min(progress, XPDLC_BrightnessUtil.DefNightBrightness));
        } else {
            XPDLC_BrightnessUtil.setBrightness(activity, -1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndRecommend(XPDLC_BookEndRecommendRefresh event) {
        // Acts only when both flags are set, and the main activity is excluded from finishing.
        if (event.isFinish && event.isFinishAll) {
            if (!(activity instanceof XPDLC_MainActivity)){
                finish();
            }
        }

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Forwards the system callback to the application's lifecycle listener, as onLowMemory
        // does below.
        XPDLC_BWNApplication.applicationContext.getActivityLifecycleListener().onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        XPDLC_BWNApplication.applicationContext.getActivityLifecycleListener().onLowMemory();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(XPDLC_DownOver downLoaderMessage) {
        try {
            // Only the screen the application records as current (set in onResume) shows the
            // toast, so one download completion gives one toast rather than one per open screen;
            // any exception is swallowed.
            if (XPDLC_BWNApplication.applicationContext.getActivity() == activity) {
                XPDLC_MyToast.ToashSuccess(
                        activity,
                        XPDLC_LanguageUtil.getString(activity, R.string.BookInfoActivity_down_downcomplete));
            }
        } catch (Exception ignored) {
        }

    }

    private void initParams(Bundle savedInstanceState) {
        // Assigned first because every later step passes activity.
        this.activity = this;
        language = XPDLC_LanguageUtil.recoverLanguage(this);
        // The theme is applied before initBaseView inflates the layout, because setTheme does not
        // restyle views that already exist.
        setTheme(XPDLC_SystemUtil.getTheme(this));
        XPDLC_ThemeManager.registerThemeChangeListener(this);
        // A bundle carrying "Back_Home" means the screen is being recreated. Instead of rebuilding
        // it, registered screens are told to finish and the splash screen is started, and this
        // screen's layout, helpers and EventBus registration are skipped.
        if (savedInstanceState != null
                && savedInstanceState.getBoolean("Back_Home")) {
            // 关闭所有页面并从启动页重新进入
            EventBus.getDefault().post(new XPDLC_FinaShActivity());
            Intent intent = new Intent();
            intent.setClass(activity,
                    XPDLC_SplashActivity.class);
            // 开启
            startActivity(intent);
        } else {
            httpUtils = XPDLC_HttpUtils.getInstance();
            gson = XPDLC_HttpUtils.getGson();
            readerParams = new XPDLC_ReaderParams(activity);
            intent = getIntent();
            inflater = LayoutInflater.from(activity);
            topPadding = XPDLC_Constant.GETNotchHeight(activity) + XPDLC_ImageUtil.dp2px(activity, 10.0F);

            initBaseView();
            // Full-screen task center and VIP recharge screens get a white status bar and other
            // full-screen screens the theme's style; non-full-screen screens fit system windows,
            // passing true when the app is not in dark mode.
            if (fullScreen) {
                XPDLC_StatusBarUtil.setFullScreen(activity, 0);
                if((activity instanceof XPDLC_TaskCenterActivity) || (activity instanceof XPDLC_VipRechargeActivity)){
                    XPDLC_StatusBarUtil.setWhiteStatus(activity);
                }else{
                    XPDLC_StatusBarUtil.setStatusWithTheme(activity);
                }
            } else {
                XPDLC_StatusBarUtil.setFitsSystemWindows(activity, !XPDLC_SystemUtil.isAppDarkMode(activity));
            }
        }
    }

    private void initBaseView() {
        // Order matters: the content view comes before the title bar and ButterKnife lookups,
        // registration comes before the subclass hooks, and onThemeChanged runs last so it colours
        // finished views.
        setContentView(initContentView());
        initTitleBar();
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        initView();
        initNoDataUi(activity, (ImageView) findViewById(R.id.fragment_option_noresult_img));
        initData();
        if (applyTheme) onThemeChanged();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Records this screen as current for the download toast check and clears the "HOME"
        // preference.
        XPDLC_BWNApplication.applicationContext.setActivity(activity);
        XPDLC_ShareUtils.putBoolean(activity, "HOME", false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Keeps only the night bits of uiMode; an undefined value matches neither case, and the
        // event is still posted without setting flag.
        int currentNightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        XPDLC_DarkEvent darkEvent = new XPDLC_DarkEvent();
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // onThemeChanged runs unless the stored dark mode type already equals the value
                // posted below for this mode (1 for NO, 2 for YES).
                if (XPDLC_SystemUtil.getDarkModeType(activity) != 1) {
                    // 明⽇模式
                    onThemeChanged();
                }
                darkEvent.flag = 1;
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                if (XPDLC_SystemUtil.getDarkModeType(activity) != 2) {
                    // 深夜模式
                    onThemeChanged();
                }
                darkEvent.flag = 2;
                break;
        }
        // Posted on every configuration change, even when onThemeChanged was not called.
        EventBus.getDefault().post(darkEvent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Both listeners are unregistered before activity is dropped, so theme and bus events stop
        // reaching this destroyed screen.
        XPDLC_ThemeManager.unregisterThemeChangeListener(this);
        EventBus.getDefault().unregister(this);
        activity = null;

        requestKey = null;
        gson = null;
        // readerParams is null when initParams took the restore path.
        if (readerParams != null)
            readerParams.destroy();
    }
}

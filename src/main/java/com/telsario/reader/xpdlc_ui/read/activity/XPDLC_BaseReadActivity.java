/*
 * Base screen for reading one book, which a subclass completes. On creation it applies the saved
 * theme, calls initParams, restores the language and listens for theme changes. If the screen is
 * being rebuilt from saved state, it sends the user back through the splash screen. Otherwise it
 * loads the current book from the chapter manager, reads the reading settings, and builds a
 * full-screen view through initContentView, initView and initData. A battery and clock receiver
 * lives from onResume to onPause, and onPause also saves the reading position. onDestroy clears
 * the static book fields and releases receivers, the page loader, the adapter and the ad handler.
 */
package com.telsario.reader.xpdlc_ui.read.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_base.XPDLC_BaseInterface;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_eventbus.XPDLC_BookEndRecommendRefresh;
import com.telsario.reader.xpdlc_eventbus.XPDLC_FinaShActivity;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshShelfCurrent;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RewardRefresh;
import com.telsario.reader.xpdlc_eventbus.XPDLC_UseNightModeEvent;
import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_SplashActivity;
import com.telsario.reader.xpdlc_ui.bwad.XPDLC_AdReadCachePool;
import com.telsario.reader.xpdlc_ui.bwad.XPDLC_BaseAd;
import com.telsario.reader.xpdlc_ui.link.XPDLC_EventReportUtils;
import com.telsario.reader.xpdlc_ui.read.adapter.XPDLC_ReadBookVerAdapter;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ChapterManager;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ReadSettingManager;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageLoader;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageMode;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageView;
import com.telsario.reader.xpdlc_ui.read.util.XPDLC_BrightnessUtil;
import com.telsario.reader.xpdlc_ui.theme.XPDLC_ThemeManager;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_ui.view.screcyclerview.XPDLC_SCContentLinearLayoutManager;
import com.telsario.reader.xpdlc_utils.XPDLC_InternetUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ObjectBoxUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;
import com.telsario.reader.xpdlc_utils.cache.XPDLC_BitmapCache;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class XPDLC_BaseReadActivity extends FragmentActivity implements XPDLC_BaseInterface, XPDLC_ThemeManager.OnThemeChangeListener {
    /**
     * Must be assigned in initParams, because every later setup step in OnCreate and onStart
     * passes it as the context.
     */
    public XPDLC_ReadActivity activity;
    //书籍对象
    public XPDLC_Book baseBook;
    //位图缓存
    public XPDLC_BitmapCache bitmapCache;
    //阅读设置类
    public XPDLC_ReadSettingManager config;
    //初始阅读模式
    public XPDLC_PageMode initPageMode;
    //书籍id
    public long mBookId;

    /**
     * Process-wide copy of the current book id, set in initBook and reset to 0 in onDestroy. On
     * the restored-state path initBook is skipped, so the open_reader event sends whatever value
     * this already holds.
     */
    public static long book_id;

    public static String book_name;

    public boolean isShowBookEnd = false;

    protected String language;

    public boolean isRefresh = false;     //是否正在刷新

    public boolean isLoadMore = false;    //是否正在加载

    public boolean isCloseAd = false;    //是否关闭广告

    /**
     * saveBook writes a position only while this is true and then clears it, so a second pause
     * with no new reading saves nothing.
     */
    protected boolean needSaveRecord = false;    //是否需要保存记录

    protected boolean firstLoad = true;

    public long ClickTime;

    /**
     * Last battery level taken from ACTION_BATTERY_CHANGED; it stays 0 until the first such
     * broadcast arrives.
     */
    private int level;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The next OnCreate reads this flag and sends a rebuilt activity back through the splash
        // screen instead of restoring the reader.
        outState.putBoolean("Back_Home" , true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers the reader with the application each time it becomes visible.
        XPDLC_BWNApplication.applicationContext.setActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnCreate(savedInstanceState);

    }

    /**
     * Order matters here: setTheme must run before initUi inflates the content view, and
     * initParams must run before any step that uses activity.
     */
    private void OnCreate(Bundle savedInstanceState){
        //获取配置样式id
        int id = XPDLC_SystemUtil.getTheme(this);
        setTheme(id);
        //初始化页面参数
        initParams();
        //设置语言
        language= XPDLC_LanguageUtil.recoverLanguage(activity);
        //注册主题切换的监听器
        XPDLC_ThemeManager.registerThemeChangeListener(this);
        if (savedInstanceState != null && savedInstanceState.getBoolean("Back_Home")) {
            // This activity has not registered with EventBus yet on this path, so its own finish
            // subscriber does not receive this event; it calls finish directly below.
            EventBus.getDefault().post(new XPDLC_FinaShActivity());
            Intent intent = new Intent();
            intent.setClass(activity, XPDLC_SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            //初始化书籍
            initBook();

            //初始化界面
            initUi();
        }
        // Runs on both the normal and the restored path.
        Map<String, Object> map = new HashMap<>();
        map.put("novel_id", book_id);
        map.put("novel_type", 1);
        XPDLC_EventReportUtils.EventReport(activity,"open_reader",map);
    }

    private void initBook() {
        //初始化书籍对象
        bitmapCache = XPDLC_BitmapCache.getInstance();
        baseBook = XPDLC_ChapterManager.getInstance().baseBook;
        // On the first open, the book is marked as read and as not recommended, saved to the
        // object box, and the shelf is told to refresh it.
        if(baseBook.is_read==0){
            baseBook.is_read = 1;
            baseBook.isRecommend = false;
            XPDLC_ObjectBoxUtils.addData(baseBook, XPDLC_Book.class);
            EventBus.getDefault().post(new XPDLC_RefreshShelfCurrent(1,baseBook));
        }
        //获取阅读设置
        config = XPDLC_ReadSettingManager.getInstance();
        // Captured once, so saveBook and the connectivity receiver keep branching on the mode the
        // book was opened with.
        initPageMode = config.getPageMode();
        mBookId = baseBook.book_id;
        book_id =baseBook.book_id;
        book_name=baseBook.name;
    }
    private void initUi() {
        // mScreenHeight and mHeight both take the same screen height here.
        mScreenHeight = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenHeight();
        isNotchEnable = XPDLC_Constant.GETNotchHeight(activity);
        mHeight = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenHeight();
        screenWidth = XPDLC_ScreenSizeUtils.getInstance(activity).getScreenWidth();
        XPDLC_StatusBarUtil.setFullScreen(activity, 1);
        //注册EventBus
        EventBus.getDefault().register(this);
        setContentView(initContentView());
        ButterKnife.bind(activity);
        initView();
        // Keeps the display awake while the reader is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initData();
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Only this path registers wifiReceiver, which is why onDestroy guards its unregistration.
        registerReceiver(wifiReceiver, intentFilter);
        XPDLC_BrightnessUtil.setBrightness(activity, config.getBrightness());

    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        recoverBattery();
    }

    /**
     * Reads the capacity directly so the page shows a battery value right away, before any battery
     * broadcast arrives.
     */
    private void recoverBattery() {
        setReceiver();
        //恢复电量展示
        if (mPageLoader != null) {
            BatteryManager batteryManager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
            int batteryPct = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            if (mPageView.addPageViewUtils != null)     //闪退添加非空判断
                mPageView.addPageViewUtils.updateBattery(batteryPct);
        }
    }



    @Override
    protected void onPause() {
        super.onPause();
        // If unregisterReceiver throws, the catch swallows it and saveBook is skipped for this
        // pause.
        try {
            isResumed = false;
            //注销广播
            unregisterReceiver(receiver);
            //保存当前书籍信息
            saveBook();
        }catch (Throwable e){
        }
    }
    private void saveBook(){
        if(needSaveRecord){
            //保存记录
            if (initPageMode == XPDLC_PageMode.SCROLL) {
                if (readBookVerAdapter != null)
                    readBookVerAdapter.saveBook(readBookVerAdapter.currentTxtPage);
            } else {
                if (mPageLoader != null) {
                    mPageLoader.saveRecord();
                }
            }
            needSaveRecord = false;
        }
    }


    private void setReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);    //监听电池
        filter.addAction(Intent.ACTION_TIME_TICK);          //监听系统时钟时间改变事件
        registerReceiver(receiver, filter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mPageLoader != null && isResumed) {
                // When a level is already stored, a new battery broadcast only stores the value
                // and the display waits for the next minute tick. When the stored level is 0, the
                // display updates at once. Example: the first broadcast reports 80, so 80 is
                // stored and shown. A later 79 is only stored, and the next ACTION_TIME_TICK
                // pushes 79 to the page.
                if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                    //更新进度
                    boolean isCharging;
                    isCharging = level != 0;
                    if (isCharging) {
                        level = intent.getIntExtra("level", 0);
                    } else {
                        level = intent.getIntExtra("level", 0);
                        if (mPageView.addPageViewUtils != null)     //闪退添加非空判断
                            mPageView.addPageViewUtils.updateBattery(level);
                    }
                } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                    //系统时间改变更新时间
                    if (mPageView.addPageViewUtils != null)     //闪退添加非空判断
                        mPageView.addPageViewUtils.updateBattery(level);
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndRecommend(final XPDLC_BookEndRecommendRefresh event) {
        // The loader is closed and set to null before finish, so onDestroy does not close it a
        // second time. A non-finishing event clears the flags so the book end can show again and
        // loading can resume.
        if (event.isFinish) {
            if (mPageLoader != null) {
                mPageLoader.closeBook();
                mPageLoader = null;
            }
            finish();
        }else{
            isShowBookEnd = false;
            isLoadMore = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(XPDLC_UseNightModeEvent event) {
        if (event.isNight) {
            int defBrightness = XPDLC_BrightnessUtil.getScreenBrightness();
            // Night mode never raises brightness. It uses the smaller of the current screen
            // brightness and DefNightBrightness; leaving night mode passes -1 instead.
            XPDLC_BrightnessUtil.setBrightness(activity, Math.min(defBrightness, XPDLC_BrightnessUtil.DefNightBrightness));
        } else {
            XPDLC_BrightnessUtil.setBrightness(activity, -1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(XPDLC_FinaShActivity event) {
        // Lets other screens, such as a restored reader on its way to the splash screen, close
        // this one.
        finish();
    }


    private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the current state
            // at once. internetState starts false, so that first delivery is ignored, and each
            // later change with a working connection triggers a reload.
            if (internetState) {

                if ((ConnectivityManager.CONNECTIVITY_ACTION).equals(intent.getAction())) {
                    boolean internet = XPDLC_InternetUtils.internet(activity);
                    if (internet) {
                        EventBus.getDefault().post(new XPDLC_RewardRefresh());
                        if (initPageMode != XPDLC_PageMode.SCROLL) {
                            // Each flag is true only when that neighbouring page list is null or
                            // empty, so the loader fetches just the missing sides.
                            if (mPageLoader != null)
                                mPageLoader.loadLastAndNextData(mPageLoader.mNextPageList == null || mPageLoader.mNextPageList.isEmpty(),mPageLoader.mPrePageList == null || mPageLoader.mPrePageList.isEmpty());
                        } else {
                            readBookVerAdapter.startTxtPageBean();
                        }
                    }
                }
            }
            internetState = true;
        }
    };
    private boolean internetState;

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Memory signals are forwarded to the application's lifecycle listener.
        XPDLC_BWNApplication.applicationContext.getActivityLifecycleListener().onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        XPDLC_BWNApplication.applicationContext.getActivityLifecycleListener().onLowMemory();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Checked for null at every use; it is set to null after closeBook in onEndRecommend and
     * onDestroy.
     */
    public XPDLC_PageLoader mPageLoader;
    protected XPDLC_BaseAd firstBaseAd;
    protected XPDLC_BaseAd secondBaseAd;
    public FrameLayout frameLayoutCenter;
    public XPDLC_ReadBookVerAdapter readBookVerAdapter;
    public XPDLC_SCContentLinearLayoutManager readLayoutManager;

    protected int screenWidth;

    public int AD_WIDTH;

    public int AD_H;

    public int isNotchEnable;

    public XPDLC_PageView mPageView;

    protected boolean isResumed;

    public int mHeight;

    protected int extraInt;

    public int mScreenHeight;

    /**
     * Type 0 hands the refresh to the subclass, but only when a page loader exists. Any other type
     * asks the pool for a button ad, places it in activity.adLayout, and posts message 0 for
     * 300000 ms later (5 × 60 × 1000). That message calls this method again with type 3, so the ad
     * repeats every five minutes until onDestroy removes message 0.
     */
    public void getBaseAdCenter(final int adType) {
        if (adType == 0) {
            if (mPageLoader != null) {
                refreshAdCenter();
            }
        } else {
            XPDLC_AdReadCachePool.getInstance().getReadButtonAd(activity, new XPDLC_AdReadCachePool.OnAdLoadListener() {
                @Override
                public void onAdLoadResult(XPDLC_BaseAd ad) {
                    ad.setAd(activity, activity.adLayout, adType);

                }
            });
            handler.sendEmptyMessageDelayed(0, 5 * 60 * 1000);
        }
    }

    /**
     * Created during field initialization, so it runs on the thread that builds the activity. Only
     * message 0 is acted on; message 2 from CloseAdEnd arrives here and is ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                getBaseAdCenter(3);
            }
        }
    };

    public void CloseAdEnd() {
        if (mPageLoader != null) {
            if (activity != null && !activity.isFinishing()) {
                long oldTime = XPDLC_ShareUtils.getLong(activity, "CLOSE_READ_AD_TIME", 0);
                // Minutes since the stored close time, taken as an absolute difference, are
                // compared with the stored minute allowance. Example: closed 12 minutes ago with
                // 30 allowed, so isCloseAd becomes true and message 2 is queued 5 seconds later.
                // At 30 minutes or more, ads come back and any queued message 2 is dropped. With
                // neither value stored, oldTime 0 gives a very large minute count and endTime is
                // 0, so isCloseAd becomes false.
                int Minutes = (int) (Math.abs((oldTime - System.currentTimeMillis())) / 1000 / 60);
                int endTime = XPDLC_ShareUtils.getInt(activity, "USE_AD_VIDEO_TIME", 0);
                if (Minutes >= endTime) {
                    handler.removeMessages(2);
                    isCloseAd = false;
                } else {
                    isCloseAd = true;
                    handler.sendEmptyMessageDelayed(2, 5 * 1000);
                }
            }
        }
    }

    /**
     * 初始化页面参数
     */
    protected abstract void initParams();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that code reading the static book fields does not see a closed book.
        book_id = 0;
        book_name = null;
        XPDLC_ThemeManager.unregisterThemeChangeListener(this);
        //注销EventBus
        EventBus.getDefault().unregister(this);
        //注销广播
        try {
            // Throws IllegalArgumentException when the restored-state path skipped registration.
            unregisterReceiver(wifiReceiver);
        } catch (IllegalArgumentException e) {
        }
        if (firstBaseAd != null) {
            firstBaseAd = null;
        }
        if (secondBaseAd != null) {
            secondBaseAd = null;
        }
        // The ad pool is a process-wide singleton; it keeps this reader only while it lives.
        if (XPDLC_AdReadCachePool.getInstance().activity == this) {
            XPDLC_AdReadCachePool.getInstance().activity = null;
        }
        try {
            //释放Bitmap
            if (bitmapCache != null)
                bitmapCache.removeBitmapFromCache("select_text" + mBookId);
            if (mPageLoader != null) {
                mPageLoader.closeBook();
                mPageLoader = null;
            }

            if (readBookVerAdapter != null) {
                // The pending auto-scroll message is removed before the handler is dropped, so it
                // cannot fire into a released adapter.
                readBookVerAdapter.autoHandler.removeMessages(0);
                readBookVerAdapter.autoHandler = null;
                readBookVerAdapter = null;
            }
            if (handler != null) {
                // Stops the five-minute ad refresh loop started by getBaseAdCenter.
                handler.removeMessages(0);
                handler = null;
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void initInfo(String mSign) {

    }


    @Override
    public void errorInfo(String tag) {

    }

    /**
     * Called by getBaseAdCenter for type 0, and only while a page loader exists.
     */
    protected abstract void refreshAdCenter();
}

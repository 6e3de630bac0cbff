/*
 * Runs the launch screen. It may finish at once when launching is already handled; otherwise it
 * binds views, handles push and deep-link intents, requests configuration data, and then decides
 * how long to stay. While the stored privacy flag is still set, a consent dialog comes first, and
 * accepting it clears the flag. The screen then either leaves at once when the configuration's
 * check status is 1, counts down a skip label, or waits two seconds. Every path ends in
 * gotoMainActivity, whose body runs at most once, and an EventBus event or finish closes the
 * screen.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_base.XPDLC_BaseInterface;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_eventbus.XPDLC_FinaShActivity;
import com.telsario.reader.xpdlc_model.XPDLC_AppUpdate;
import com.telsario.reader.xpdlc_model.XPDLC_PublicIntent;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_MainHttpTask;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_AuthorityDialogFragment;
import com.telsario.reader.xpdlc_ui.link.XPDLC_EventReportUtils;
import com.telsario.reader.xpdlc_ui.link.XPDLC_FbUtils;
import com.telsario.reader.xpdlc_ui.link.XPDLC_SdkInitUtils;
import com.telsario.reader.xpdlc_ui.push.XPDLC_PushBeanManager;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_utils.XPDLC_FileManager;
import com.telsario.reader.xpdlc_utils.XPDLC_InternetUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_UpdateApp;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Startup screen. On first launch it shows the privacy dialog, then shows a start-page countdown
 * or a fixed delay, and then opens the main screen, the gender choice (a first launch) or login.
 */
public class XPDLC_SplashActivity extends FragmentActivity implements XPDLC_BaseInterface {

    @BindView(R.id.ivLogo)
    public ImageView ivLogo;
    @BindView(R.id.activity_splash_layout)
    public ConstraintLayout adSplashLayout;
    @BindView(R.id.activity_home_viewpager_sex_next)
    public TextView activity_home_viewpager_sex_next;
    /**
     * Configuration from the update request, stored by the callback in initPushFB. Nothing waits
     * for it, so it may still be null when showSplashAd runs, and the fixed delay is used then.
     */
    private XPDLC_AppUpdate DataBean;
    private FragmentActivity activity;
    private XPDLC_UpdateApp updateApp;
    /**
     * Start page taken from DataBean by lordSplashImage; it stays null unless that method ran. A
     * logo tap hands it to the push manager.
     */
    private XPDLC_PublicIntent startpage;
    /**
     * Copy of the stored flag, read in initView; true means consent has not been given yet. It
     * stays true in this instance even after the dialog is accepted, so showSplashAd then skips
     * the configuration checks and uses the two-second delay.
     */
    private boolean isShowPrivacyDialog;
    /**
     * Guard set by gotoMainActivity, so that taps, the countdown and the delay together open the
     * next screen only once.
     */
    public boolean isIntoNext;
    private XPDLC_AuthorityDialogFragment dialogFragment;
    private String splashactivity_skip;

    @Override
    public void initInfo(String json) {

    }

    @Override
    public void errorInfo(String json) {

    }

    @Override
    public int initContentView() {
        // Refreshes the language setting before the layout id is returned, so the layout is
        // inflated afterwards in init.
        XPDLC_LanguageUtil.reFreshLanguage(null, this, null);
        return R.layout.activity_splash_xpdlc;
    }

    @Override
    public void startHttp() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The rest of the setup runs only when finishCheck lets this instance stay.
        if (!finishCheck()) {
            init();
            initPushFB();
            initView();
        }
    }

    /**
     * Finishes and returns true either when a one-shot static flag is set, which it also resets,
     * or when the application reports that the main activity has already started. In both cases no
     * views are bound and nothing is registered.
     */
    private boolean finishCheck() {
        getWindow().setBackgroundDrawable(null);
        if (XPDLC_Constant.is_open_splash_page) {
            XPDLC_Constant.is_open_splash_page = false;
            finish();
            return true;
        } else {
            if (XPDLC_BWNApplication.applicationContext.isMainActivityStartUp()) {
                finish();
                return true;
            }
        }
        return false;
    }

    private void init() {
        activity = this;
        XPDLC_BWNApplication.applicationContext.setActivity(activity);
        setContentView(initContentView());
        // Binding must follow setContentView, because it looks the annotated views up in the
        // inflated layout.
        ButterKnife.bind(this);
        ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // Registering lets refresh close this screen; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        XPDLC_Constant.GETNotchHeight(activity);
    }


    private void initPushFB() {
        //推送
        XPDLC_SdkInitUtils.dealPushResponse(getIntent(), ivLogo);
        XPDLC_FbUtils.subscribeForDeepLink(this);
        //openinstall初始化
        XPDLC_SdkInitUtils.initOpenInstall(activity, XPDLC_ShareUtils.getBoolean(activity, "isShowPrivacyDialog", true));
        //请求配置数据
        updateApp = new XPDLC_UpdateApp(this);
        // The callback only stores the data. The screen does not wait for it, so the timing below
        // may run before it arrives.
        updateApp.getRequestData(new XPDLC_UpdateApp.UpdateAppInterface() {
            @Override
            public void Next(String Info, XPDLC_AppUpdate Data) {
                DataBean = Data;
            }
        });
        XPDLC_MainHttpTask.getInstance().InitHttpData(activity);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return the newest one.
        setIntent(intent);
        XPDLC_SdkInitUtils.dealPushResponse(intent, ivLogo);
        XPDLC_SdkInitUtils.onNewIntent(intent, activity);
    }

    @Override
    public void initView() {
        // Defaults to true, so a fresh install shows the consent dialog.
        isShowPrivacyDialog = XPDLC_ShareUtils.getBoolean(activity, "isShowPrivacyDialog", true);
        initData();
        XPDLC_InternetUtils.internett(activity);
        splashactivity_skip = XPDLC_LanguageUtil.getString(activity, R.string.splashactivity_skip);
        // This is only the initial text. The first countdown tick is sent with no delay and
        // replaces it with 3, because time starts at 4 and is lowered before it is shown.
        activity_home_viewpager_sex_next.setText("5" + splashactivity_skip);
        activity_home_viewpager_sex_next.setBackground(XPDLC_MyShape
                .setMyshape(XPDLC_ImageUtil.dp2px(activity, 30), "#80000000"));

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) activity_home_viewpager_sex_next.getLayoutParams();
        // Puts the skip label 10 dp below the status bar height.
        layoutParams.topMargin = ImmersionBar.getStatusBarHeight(activity) + XPDLC_ImageUtil.dp2px(activity, 10);
        activity_home_viewpager_sex_next.setLayoutParams(layoutParams);
        isShowPrivacyDialog();
    }


    private void isShowPrivacyDialog() {
        if (isShowPrivacyDialog) {
            // Posting defers creating and showing the dialog until after onCreate has returned.
            activity_home_viewpager_sex_next.post(new Runnable() {
                @Override
                public void run() {
                    dialogFragment = new XPDLC_AuthorityDialogFragment(activity, new XPDLC_AuthorityDialogFragment.OkCommit() {
                        @Override
                        public void success() {
                            // Acceptance is saved before continuing, so later launches skip the
                            // dialog.
                            XPDLC_ShareUtils.putBoolean(activity, "isShowPrivacyDialog", false);
                            showSplashAd();
                        }
                    });
                    dialogFragment.show(getSupportFragmentManager(), "XPDLC_AuthorityDialogFragment");
                }
            });

        } else {
            showSplashAd();
        }
    }

    @OnClick({R.id.ivLogo, R.id.activity_home_viewpager_sex_next})
    public void onClick(View view) {

        // A logo tap also hands the start page, which may be null, to the push manager before
        // leaving; a tap on the skip label only leaves.
        switch (view.getId()) {
            case R.id.ivLogo:
                XPDLC_PushBeanManager.getInstance().setPushManager(startpage);
                gotoMainActivity(1);
                break;
            case R.id.activity_home_viewpager_sex_next:
                gotoMainActivity(1);
                break;
        }
    }

    private void showSplashAd() {
        // For example, with consent already stored and check status 1, it leaves at once. With a
        // usable start page it starts the countdown. In every other case, including a null
        // DataBean, it waits 2000 ms.
        if (!isShowPrivacyDialog && DataBean != null) {
            if (DataBean.system_setting != null && DataBean.system_setting.getCheck_status() == 1) {
                gotoMainActivity(1);
                return;
            }
            if (lordSplashImage()) return;
        }

        // handler is null once gotoMainActivity or finish has run, so no delayed jump is posted
        // then.
        if (handler != null) handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gotoMainActivity(1);
            }
        }, 2000);


    }

    /**
     * 加载启动图
     */

    private boolean lordSplashImage() {
        // Needs network access and a start page whose image string is non-empty and contains a
        // dot. Otherwise it returns false and the caller falls back to the fixed delay.
        if (XPDLC_InternetUtils.internet(activity)) {
            startpage = DataBean.start_page;
            if (startpage != null) {
                if (!TextUtils.isEmpty(startpage.image) && startpage.image.contains(".")) {
                    String LoadImageBeanFileName = startpage.image;
                    File file = XPDLC_FileManager.getLocalPathFile(startpage.image);
                    if (file.exists()) {
                        file.getAbsolutePath();
                    }
                    // Shows the skip label and starts the countdown with an immediate first tick.
                    activity_home_viewpager_sex_next.setVisibility(View.VISIBLE);
                    if (null != handler) {
                        handler.sendEmptyMessageDelayed(0, 0);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Ticks left in the countdown. Starting from 4, the label shows 3, 2 and 1, then only the skip
     * text as the jump happens, about three seconds after the first tick.
     */
    private int time = 4;

    private Handler handler = new Handler() {
        // Each message lowers time by one and sends the next tick 1000 ms later until time reaches
        // 0.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            time--;
            activity_home_viewpager_sex_next.setText((time == 0 ? "" : time + " ") + splashactivity_skip);
            if (time == 0) {
                gotoMainActivity(1);
            } else {
                // gotoMainActivity or finish may have cleared handler, so it is checked before the
                // next tick is sent.
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    @Override
    public void initData() {
        // An active event is reported on every launch. The first-launch event and the
        // recommendation request run only while the privacy flag is still set.
        XPDLC_EventReportUtils.EventReport(activity, "active");
        if (isShowPrivacyDialog) {
            XPDLC_EventReportUtils.EventReport(activity, "first_launch");
            XPDLC_ReaderParams readerParams = new XPDLC_ReaderParams(this);
            XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/novel/shelf-recommend", readerParams.generateParamsJson(),
                    new XPDLC_HttpUtils.ResponseListener() {
                        @Override
                        public void onResponse(String response) {
                            // Only a non-empty response is saved under isFirstRecommend; errors
                            // are ignored.
                            if (!TextUtils.isEmpty(response)) {
                                XPDLC_ShareUtils.putString(activity, "isFirstRecommend", response);
                            }
                        }

                        @Override
                        public void onErrorResponse(String error) {

                        }
                    });
        }

    }


    private void gotoMainActivity(int index) {
        // activity is null only when init never ran, and then nothing happens.
        if (!isIntoNext && activity != null) {
            isIntoNext = true;
            if (handler != null) {
                // Stops the countdown and any delayed jump, so neither calls back after leaving.
                handler.removeCallbacksAndMessages(null);
            }
            handler = null;
            // Disables further logo taps, in addition to the isIntoNext guard.
            ivLogo.setEnabled(false);
            Intent intent = new Intent();
            // A first launch without a login shows the gender choice, which goes on to login.
            intent.setClass(activity, XPDLC_UserUtils.isLogin(activity) ? XPDLC_MainActivity.class
                    : XPDLC_ShareUtils.getBoolean(activity, "isfirst", true) ? XPDLC_FirstStartActivity.class : XPDLC_LoginActivity.class);
            // The is_enforce_login extra is set for every target screen.
            intent.putExtra("is_enforce_login", true);
            startActivity(intent);
            //第一个参数为进入的Activity动画，第二个参数为退出的动画
            overridePendingTransition(R.anim.anim_activity_alpha_open, R.anim.anim_activity_stay);
            // The splash finishes itself here only when the update helper's isIntoNext flag is
            // set. Otherwise it stays until an XPDLC_FinaShActivity event or another finish call.
            if (updateApp.isIntoNext) {
                finish();
            }
        }
    }

    /**
     * Delivered on the main thread; any posted XPDLC_FinaShActivity event finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(XPDLC_FinaShActivity mainActivityFina) {
        finish();
    }


    /**
     * <p>写入文本
     * 使用{@linkplain OutputStreamWriter#write(String)}向输出流中写入字符串</p>
     *
     * @param os 输出流
     * @param s  字符串
     * @throws IOException 写入时的异常
     */
    private void writeStr(OutputStream os, String s) throws IOException {
        // Delegates with UTF-8 as the charset.
        writeStr(os, s, "UTF-8");
    }

    /**
     * <p>写入文本
     * 使用{@linkplain OutputStreamWriter#write(String)}向输出流中写入字符串</p>
     *
     * @param os      输出流
     * @param s       字符串
     * @param charset 编码
     * @throws IOException 写入时的异常
     */
    private void writeStr(OutputStream os, String s, String charset) throws IOException {
        // A null or empty charset falls back to UTF-8.
        if (TextUtils.isEmpty(charset)) {
            charset = "UTF-8";
        }
        // The writer is flushed but not closed, so os stays open and remains the caller's to
        // close.
        Writer writer = new OutputStreamWriter(os, charset);
        // write 为字符串，故选用字符流
        writer.write(s);
        writer.flush();
    }

    /**
     * <p>将指定输入流里面的数据拷贝到目标输出流</p>
     *
     * @param is 输入流
     * @param os 输出流
     * @throws IOException IO读写异常
     */
    private void copy(InputStream is, OutputStream os) throws IOException {

        // Wraps each stream in a buffered one only if it is not already buffered. The caller keeps
        // ownership of both streams, and neither is closed here.
        if (!(is instanceof BufferedInputStream)) {
            is = new BufferedInputStream(is);
        }

        if (!(os instanceof BufferedOutputStream)) {
            os = new BufferedOutputStream(os);
        }

        // Copies in chunks of up to 1024 bytes until read returns -1; a stream that never ends
        // keeps this loop running.
        byte[] buffer = new byte[1024];
        int len;
        while ((len = is.read(buffer)) != -1) {
            os.write(buffer, 0, len);
        }
        // Flushing the buffered wrapper pushes the last partial chunk to the underlying stream.
        os.flush();
    }


    @Override
    public void finish() {
        // After finishing, pending ticks and delayed jumps are dropped and the dialog is
        // dismissed. Dismissing with state loss allowed avoids an error when the activity state
        // has already been saved.
        super.finish();
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
            dialogFragment = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in init.
        EventBus.getDefault().unregister(this);
    }
}

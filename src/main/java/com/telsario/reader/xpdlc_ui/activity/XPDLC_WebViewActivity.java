/*
 * Hosts a WebView that loads the url passed in the intent, or else hands that url to an outside
 * browser and stops setup. initView reads the url and the payment and book extras, creates the
 * JavaScript event helper around the WebView, loads the page and wires the top-bar back button.
 * Back navigation, from either the hardware key or the top-bar button, steps back through the page
 * history. It finishes the activity only once no history is left. The page is reloaded from
 * requestKey on a theme change and on a refresh event.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_eventbus.XPDLC_WebPageRefresh;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;
import com.telsario.reader.xpdlc_utils.webUtils.XPDLC_WebJsEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class XPDLC_WebViewActivity extends XPDLC_BaseActivity {

    @BindView(R.id.public_sns_topbar_back_img)
    ImageView backImg;
    @BindView(R.id.activity_webview)
    WebView mWebView;
    /**
     * Filled from intent extras in initView and handed to the JavaScript helper; an absent extra
     * gives false or 0.
     */
    public boolean isdown;
    public int pay_gateway;
    public int novel_type;
    public long novel_id;
    private XPDLC_WebJsEvent webJsEvent;

    @Override
    public int initContentView() {
        hasTopBar = true;
        flagT = true;
        return R.layout.activity_webview_xpdlc;
    }

    @Override
    public void initInfo(String info) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // If "is_otherBrowser" is set and the url has a value, the page goes to an outside
        // browser. None of the setup below runs, so webJsEvent stays null.
        requestKey = intent.getStringExtra("url");
        boolean isOtherBrowser = intent.getBooleanExtra("is_otherBrowser", false);
        if (isOtherBrowser && requestKey != null && !TextUtils.isEmpty(requestKey)) {
            XPDLC_WebJsEvent.openOutWeb(activity, requestKey, true);
            return;
        }
        // These values go straight into the JavaScript helper, which is built before loadUrl is
        // called.
        pay_gateway = intent.getIntExtra("pay_gateway", 0);
        novel_type = intent.getIntExtra("novel_type", 0);
        novel_id = intent.getLongExtra("novel_id", 0);
        isdown=intent.getBooleanExtra("isdown",false);
        XPDLC_MyToast.Log("http_URL", requestKey);
        webJsEvent = new XPDLC_WebJsEvent(activity, mWebView,isdown,novel_type,pay_gateway,novel_id);
        mWebView.loadUrl(requestKey);
        // Must run after the views are bound, since it sets a listener on the top-bar back button.
        OnBack();

    }

    @Override
    public void onThemeChanged() {
        activity.setTheme(XPDLC_SystemUtil.getTheme(this));
        XPDLC_StatusBarUtil.setFitsSystemWindows(activity, !XPDLC_SystemUtil.isAppDarkMode(activity));
        topbarLayout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        titleView.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        XPDLC_ColorsUtil.setTintColor(backImg, XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        // Reloads the page at requestKey after the native bar colors are reapplied.
        mWebView.loadUrl(requestKey);
    }
    /**
     * Runs on the main thread, where WebView calls belong. The finishing check skips reloading a
     * page that is being closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(XPDLC_WebPageRefresh event) {
        if (activity != null && !activity.isFinishing()) {
            mWebView.loadUrl(requestKey);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down half of a back press is handled. It is consumed so the default
        // handling does not also finish the activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch(keyCode){
                case KeyEvent.KEYCODE_BACK:
                    onBack();
                    return true;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Gives the top-bar button the same history-aware back step as the hardware key.
     */
    public void OnBack(){
        topBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
    }
    private void onBack(){
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Any exception here is swallowed, including the one thrown when webJsEvent was never
            // created because the url went to an outside browser.
            webJsEvent.myWebChromeClient.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
        }
    }
}

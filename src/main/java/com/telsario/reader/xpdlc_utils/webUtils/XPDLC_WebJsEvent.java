/*
 * Configures a WebView once, at construction: JavaScript and DOM storage are turned on, a
 * WebViewClient sends non-http links to openOutWeb, MyWebChromeClient handles uploads and titles,
 * and JsBridge is registered under JS_NAME. Bridge calls are moved to the UI thread, where they
 * open screens through XPDLC_IntentClickSkipUtils, return to XPDLC_MainActivity, copy text or
 * report a payment. A page's login request registers this object on EventBus until the login
 * event, the end of the activity or the detach of the WebView, and the page is reloaded only after
 * the login event. The host activity has to pass its onActivityResult to myWebChromeClient for
 * uploads to finish.
 */
package com.telsario.reader.xpdlc_utils.webUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshMine;
import com.telsario.reader.xpdlc_eventbus.XPDLC_ToStore;
import com.telsario.reader.xpdlc_eventbus.XPDLC_WebPageRefresh;
import com.telsario.reader.xpdlc_ui.activity.XPDLC_MainActivity;
import com.telsario.reader.xpdlc_ui.link.XPDLC_EventReportUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_IntentClickSkipUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_LoginUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_utils.XPDLC_ScreenSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets up a page's WebView: links stay inside it (other schemes go to the system), the file
 * chooser, the page title, and the JS bridge "XPDLC_Phpcallback" through which the page reaches
 * the app.
 */
public class XPDLC_WebJsEvent {

    public static final String JS_NAME = "XPDLC_Phpcallback";
    /**
     * The request code that MyWebChromeClient.onActivityResult checks, so other results are
     * ignored.
     */
    private static final int FILE_CHOOSER = 1090;

    private final Activity activity;
    private final WebView webView;
    /**
     * isdown, novel_type, pay_gateway and novel_id are used only in the recharge report sent by
     * upPaid; a nonzero pay_gateway also closes the screen there.
     */
    private final boolean isdown;
    private final int novel_type;
    private final int pay_gateway;
    private final long novel_id;
    /**
     * True while registered on EventBus and waiting for a login; it stops login() from registering
     * twice.
     */
    private boolean waitLogin;
    /**
     * Public so that the host activity can pass results to it.
     */
    public MyWebChromeClient myWebChromeClient;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public XPDLC_WebJsEvent(Activity activity, WebView webView, boolean isdown, int novel_type, int pay_gateway, long novel_id) {
        this.activity = activity;
        this.webView = webView;
        this.isdown = isdown;
        this.novel_type = novel_type;
        this.pay_gateway = pay_gateway;
        this.novel_id = novel_id;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Newer WebViews call this overload and older ones the String one; both go through
                // handleUrl.
                return handleUrl(request.getUrl().toString());
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUrl(url);
            }
        });
        myWebChromeClient = new MyWebChromeClient();
        webView.setWebChromeClient(myWebChromeClient);
        webView.addJavascriptInterface(new JsBridge(), JS_NAME);
    }

    /** http(s) pages load in place; mailto:, market:, intent: and the like go to the system. */
    private boolean handleUrl(String url) {
        // Returning false lets the WebView load the URL itself; a null URL is left to the WebView
        // as well.
        if (url == null || url.startsWith("http://") || url.startsWith("https://")) return false;
        openOutWeb(activity, url, false);
        return true;
    }

    /** Opens url outside the app; with finish the calling screen closes afterwards. */
    public static void openOutWeb(Context context, String url, boolean finish) {
        if (context == null || TextUtils.isEmpty(url)) return;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an activity needs NEW_TASK.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A toast is shown when no installed app can open the URL.
            XPDLC_MyToast.ToashError(context, R.string.app_web_no_browser);
        }
        // The screen is closed even if the start failed.
        if (finish && context instanceof Activity) ((Activity) context).finish();
    }

    /** File chooser for upload fields, and the page title when the screen was opened without one. */
    public class MyWebChromeClient extends WebChromeClient {
        private ValueCallback<Uri[]> filePathCallback;

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            // A request still pending is answered with null before the new callback is kept, so it
            // does not stay unanswered.
            if (filePathCallback != null) filePathCallback.onReceiveValue(null);
            filePathCallback = callback;
            try {
                activity.startActivityForResult(params.createIntent(), FILE_CHOOSER);
            } catch (ActivityNotFoundException e) {
                // Returning false tells the WebView that no chooser opened, so the callback is not
                // kept.
                filePathCallback = null;
                return false;
            }
            return true;
        }

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != FILE_CHOOSER || filePathCallback == null) return;
            // parseResult gives null for a cancelled pick, so the callback is still answered and
            // then cleared.
            filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            TextView titleView = activity.findViewById(R.id.public_sns_topbar_title);
            // The page title is used only when the intent carries no "title" extra; titles that
            // start with "http" are skipped.
            if (titleView != null && TextUtils.isEmpty(activity.getIntent().getStringExtra("title")) && !TextUtils.isEmpty(title)
                    && !title.startsWith("http")) {
                titleView.setText(title);
            }
        }
    }

    /** After a login asked for by the page, the page reloads. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(XPDLC_RefreshMine event) {
        // A closing activity only unregisters, so nothing happens for a screen that is going away.
        if (activity.isFinishing() || activity.isDestroyed()) {
            EventBus.getDefault().unregister(this);
        } else if (waitLogin && event.type == 1) {
            waitLogin = false;
            EventBus.getDefault().unregister(this);
            // Only a type 1 event counts; it ends the wait and posts the refresh event so the page
            // reloads.
            EventBus.getDefault().post(new XPDLC_WebPageRefresh());
        }
    }

    private void skip(int action, String content) {
        Intent intent = XPDLC_IntentClickSkipUtils.BannerPushSkip(activity, action, content, 0, null, true);
        // When no intent comes back, nothing is started.
        if (intent != null) activity.startActivity(intent);
    }

    /** Back to the main screen, on the tab with the given radio id (0: the store, its home). */
    private void toMain(int tabId) {
        // CLEAR_TOP with SINGLE_TOP brings back the existing main screen and closes the screens
        // above it, instead of starting a new one.
        activity.startActivity(new Intent(activity, XPDLC_MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        if (tabId == 0) {
            // Tab 0 is handled by posting XPDLC_ToStore(0), not by a click.
            EventBus.getDefault().post(new XPDLC_ToStore(0));
        } else {
            // Once the main screen is back in front, its tab is chosen as by a tap.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 300 ms, if the app's current activity is not the main screen or the
                    // tab view is not found, nothing is clicked.
                    Activity main = XPDLC_BWNApplication.applicationContext.getActivity();
                    View tab = main instanceof XPDLC_MainActivity ? main.findViewById(tabId) : null;
                    if (tab != null) tab.performClick();
                }
            }, 300);
        }
        // The web screen closes in both cases.
        activity.finish();
    }

    /** The calls a page can make; each runs on the main thread. */
    private class JsBridge {

        private void run(Runnable runnable) {
            // JavascriptInterface methods are called off the UI thread, so each call is posted to
            // it, and calls arriving while the activity finishes are dropped.
            if (!activity.isFinishing()) activity.runOnUiThread(runnable);
        }

        @JavascriptInterface
        public void gohome() {
            run(() -> toMain(0));
        }

        @JavascriptInterface
        public void mine() {
            run(() -> toMain(R.id.activity_main_mine));
        }

        @JavascriptInterface
        public void webview(final String url) {
            run(() -> skip(XPDLC_IntentClickSkipUtils.ACTION_BROWSER_IN, url));
        }

        @JavascriptInterface
        public void login() {
            run(() -> {
                // Only when goToLogin returns false and no wait is active does this object start
                // waiting for the login event; a true result does nothing more here.
                if (!XPDLC_LoginUtils.goToLogin(activity) && !waitLogin) {
                    waitLogin = true;
                    EventBus.getDefault().register(XPDLC_WebJsEvent.this);
                    // If the WebView is detached before the login arrives, the wait ends and this
                    // object is unregistered.
                    webView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            v.removeOnAttachStateChangeListener(this);
                            waitLogin = false;
                            if (EventBus.getDefault().isRegistered(XPDLC_WebJsEvent.this)) {
                                EventBus.getDefault().unregister(XPDLC_WebJsEvent.this);
                            }
                        }
                    });
                }
            });
        }

        /** The web pay gateway reports a finished payment: the wallet reloads and the gateway closes. */
        @JavascriptInterface
        public void upPaid() {
            run(() -> {
                Map<String, Object> params = new HashMap<>();
                params.put("novel_type", novel_type);
                params.put("novel_id", novel_id);
                // For example, isdown false and novel_id 15 give source 2; isdown true gives 3
                // whatever the id is; otherwise it is 1.
                params.put("source", isdown ? 3 : (novel_id != 0 ? 2 : 1));
                params.put("pay_gateway", pay_gateway);
                XPDLC_EventReportUtils.EventReport(activity, "recharge_succeeded", params);
                // This is the same type 1 event that onLogin waits for, so a page still waiting
                // for a login is reloaded by it as well.
                EventBus.getDefault().post(new XPDLC_RefreshMine(1));
                // With pay_gateway 0 the screen stays open.
                if (pay_gateway != 0) activity.finish();
            });
        }

        @JavascriptInterface
        public void gopubfeedback() {
            run(() -> skip(XPDLC_IntentClickSkipUtils.ACTION_FEEDBACK, ""));
        }

        @JavascriptInterface
        public void copy(final String text) {
            // The copy always shows the success toast.
            run(() -> XPDLC_ScreenSizeUtils.getInstance(activity).copy(activity, text, true));
        }

        @JavascriptInterface
        public void share() {
            run(() -> skip(XPDLC_IntentClickSkipUtils.ACTION_SHARE, ""));
        }

        /** Completing the user's profile. */
        @JavascriptInterface
        public void material() {
            run(() -> {
                // The profile screen opens only when goToLogin returns true.
                if (XPDLC_LoginUtils.goToLogin(activity)) skip(XPDLC_IntentClickSkipUtils.ACTION_FINISH_USERINFO, "");
            });
        }
    }
}

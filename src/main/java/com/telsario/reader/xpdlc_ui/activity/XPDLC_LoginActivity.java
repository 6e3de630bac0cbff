/*
 * Runs the login screen, which offers Google, Facebook, email and device sign-in and links to the
 * terms, privacy and one further page. initView hides or shows rows and styles them, and getEvent
 * handles every bound click. A Google result returns through onActivityResult with request code 1;
 * a Facebook result is passed to the SDK callback manager while loginUtils.isFaceBookLogin is set.
 * A finished login arrives as an XPDLC_LoginRefreshShelf event in refreshSelf. That handler, the
 * back key and the 10-second device-login timer all end in startMainActivity, which the
 * intoMainActivity flag lets run only once.
 */
package com.telsario.reader.xpdlc_ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.sxu.shadowdrawable.ShadowDrawable;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_base.XPDLC_BaseActivity;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_eventbus.XPDLC_LoginRefreshShelf;
import com.telsario.reader.xpdlc_pay.XPDLC_GoogleBillingUtil;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_WaitDialogUtils;
import com.telsario.reader.xpdlc_ui.link.XPDLC_EventReportUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ColorsUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_LoginUtils;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_PublicCallBackSpan;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_StatusBarUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */

public class XPDLC_LoginActivity extends XPDLC_BaseActivity {

    @BindView(R.id.activity_login_layout)
    LinearLayout layout;
    @BindView(R.id.activity_login_title)
    TextView title;
    @BindView(R.id.public_close_img)
    ImageView closeImg;
    @BindView(R.id.activity_login_back_tv)
    TextView closeTv;
    @BindView(R.id.activity_login_agree)
    TextView activity_login_agree;

    /**
     * The order of these rows fixes the list indices that initView relies on: index 2 is the email
     * row and index 3 is the device-login row.
     */
    @BindViews({R.id.fragment_login_google_login, R.id.fragment_login_facebook_login, R.id.fragment_login_third_login
    , R.id.fragment_login_device_login})
    List<RelativeLayout> relativeLayoutList;
    /**
     * These text views are recoloured together in onThemeChanged.
     */
    @BindViews({R.id.login_app_name, R.id.login_app_name_info, R.id.activity_login_contract, R.id.activity_login_contract2,R.id.activity_login_contract3,
            R.id.activity_login_google_tv, R.id.activity_login_facebook_tv, R.id.fragment_login_third_login_name})
    List<TextView> loginTexts;

    /**
     * Read from the "is_enforce_login" intent extra; when true, the close icon is hidden and the
     * text close button is shown in its place.
     */
    private boolean isEnforceLogin = false;
    private XPDLC_LoginUtils loginUtils;
    /**
     * Starts true, so a Google or Facebook login that never passes through deviceLogin still shows
     * the success toast; deviceLogin overwrites it with its argument.
     */
    private boolean isLoginSuccessToast = true;
    /**
     * Once set, later calls to startMainActivity (the delayed handler, the 10 s timer or an email
     * event) do nothing, so the screen is not finished twice.
     */
    private boolean intoMainActivity;

    @Override
    public int initContentView() {
        flagT = true;
        return R.layout.activity_login_xpdlc;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initInfo(String info) {

    }

    @Override
    public void initView() {
        // Stores false under the "isfirst" key each time this screen builds its views.
        XPDLC_ShareUtils.putBoolean(activity, "isfirst",false);
        // Puts the app name into the localized agreement template.
        activity_login_agree.setText(String.format(XPDLC_LanguageUtil.getString(activity, R.string.LoginActivity_agree), XPDLC_BWNApplication.applicationContext.getMyResources().getString(R.string.appName)));

        isEnforceLogin = intent.getBooleanExtra("is_enforce_login", false);
        loginUtils = new XPDLC_LoginUtils(activity);
        // The email row is shown only when XPDLC_Constant.UseLoginEmail allows it.
        relativeLayoutList.get(2).setVisibility(XPDLC_Constant.UseLoginEmail(activity) ? View.VISIBLE : View.GONE);
        if (isEnforceLogin) {
            closeImg.setVisibility(View.GONE);
            closeTv.setVisibility(View.VISIBLE);
        }
        // A user who is already logged in gets no device-login row.
        if (XPDLC_UserUtils.isLogin(activity))
            relativeLayoutList.get(3).setVisibility(View.GONE);
        //判断当前模式
        for (RelativeLayout layout : relativeLayoutList) {
            if (XPDLC_SystemUtil.isAppDarkMode(activity))
                layout.setBackground(XPDLC_MyShape.setMyShapeOneStroke(activity, 20, 1, ContextCompat.getColor(activity, R.color.white)));
            else {
                ShadowDrawable.setShadowDrawable(layout, XPDLC_ImageUtil.dp2px(activity, 20.0F), ContextCompat.getColor(activity, R.color.black_alpha_50), 1, 0, 0);
            }
        }
    }


    @OnClick({R.id.fragment_login_google_login, R.id.fragment_login_facebook_login, R.id.fragment_login_third_login, R.id.public_close
            , R.id.fragment_login_device_login,R.id.activity_login_contract,R.id.activity_login_contract2,R.id.activity_login_contract3})
    public void getEvent(View v) {
        // The close button and the device row share deviceLogin; only the device row passes true.
        // For example, tapping close on a new install logs in silently, without the success toast.
        switch (v.getId()) {
            default:
                break;
            case R.id.public_close:
            case R.id.fragment_login_device_login:
                deviceLogin(v.getId() == R.id.fragment_login_device_login);
                break;
            case R.id.fragment_login_third_login://邮箱登录
                // Email login is handled by XPDLC_BindPhoneActivity, opened with type 0.
                startActivity(new Intent(activity, XPDLC_BindPhoneActivity.class)
                        .putExtra("type", 0));
                break;
            case R.id.fragment_login_google_login:
                // Both provider flags are cleared so that onActivityResult sends the result to the
                // Google handler. The sign-in intent starts only after signOut completes, using
                // request code 1.
                if (XPDLC_GoogleBillingUtil.isGooglePlayServicesAvailable(activity)) {
                    XPDLC_WaitDialogUtils.showDialog(activity, 1);
                    loginUtils.isFaceBookLogin = false;
                    loginUtils.isTwitterLogin = false;
                    final Intent signInIntent = loginUtils.mGoogleSignInClient.getSignInIntent();
                    loginUtils.mGoogleSignInClient.signOut().addOnCompleteListener(activity, task1 -> activity.startActivityForResult(signInIntent, 1));

                    // Reports a "login" event with the platform name under the key "plateform".
                    Map<String, Object> pp = new HashMap<>();
                    pp.put("plateform", "google");
                    XPDLC_EventReportUtils.EventReport(activity, "login", pp);

                } else
                    XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.LoginActivity_error));
                break;
            case R.id.fragment_login_facebook_login:
                XPDLC_WaitDialogUtils.showDialog(activity, 1);
                // Setting this flag makes onActivityResult forward every result to the Facebook
                // callback manager, whatever its request code. The SDK is logged out before a new
                // login begins.
                loginUtils.isFaceBookLogin = true;
                loginUtils.isTwitterLogin = false;
                loginUtils.faceBookSdkManager.logout();
                loginUtils.faceBookSdkManager.login(activity, true);
                Map<String, Object> pp = new HashMap<>();
                pp.put("plateform", "facebook");
                XPDLC_EventReportUtils.EventReport(activity, "login", pp);

                break;
            // Index 3 loads the terms page and index 2 loads the privacy page, both with dark mode
            // allowed.
            case R.id.activity_login_contract:
                startActivity(new Intent(activity, XPDLC_WebViewActivity.class)
                        .putExtra("url", XPDLC_PublicCallBackSpan.getWebUrl(activity, 3))
                        .putExtra("isCanUseDarkMode", true)
                        .putExtra("title", XPDLC_LanguageUtil.getString(activity, R.string.AboutActivity_xieyi)));
                break;
            case R.id.activity_login_contract2:
                startActivity(new Intent(activity, XPDLC_WebViewActivity.class)
                        .putExtra("url", XPDLC_PublicCallBackSpan.getWebUrl(activity, 2))
                        .putExtra("isCanUseDarkMode", true)
                        .putExtra("title", XPDLC_LanguageUtil.getString(activity, R.string.AboutActivity_PRIVACY)));
                break;
            case R.id.activity_login_contract3:
               XPDLC_PublicCallBackSpan.IntentMob(activity);

                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and treated like close without a toast, so it never just dismisses the
        // screen while the user is logged out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            deviceLogin(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * A logged-in user simply finishes this screen. Otherwise a separate XPDLC_LoginUtils instance
     * starts device login, and after 10 * 1000 = 10000 ms startMainActivity runs whether or not
     * the refresh event has arrived.
     */
    private void deviceLogin(boolean isShowToast) {
        isLoginSuccessToast = isShowToast;
        if (XPDLC_UserUtils.isLogin(XPDLC_BWNApplication.applicationContext)) {
            finish();
        } else {
            new XPDLC_LoginUtils(activity).deviceUserLogin(false, false, null);

            XPDLC_MyToast.setDelayedHandle(10 * 1000, new XPDLC_MyToast.DelayedHandle() {
                @Override
                public void handle() {
                    startMainActivity();
                }
            });
        }
    }

    @Override
    public void onThemeChanged() {
        // Reapplies theme, status bar, background and text colours so the screen follows a
        // day/night change without being rebuilt.
        activity.setTheme(XPDLC_SystemUtil.getTheme(this));
        XPDLC_StatusBarUtil.setFitsSystemWindows(activity, !XPDLC_SystemUtil.isAppDarkMode(activity));
        layout.setBackgroundColor(XPDLC_ColorsUtil.getAppBgWhiteOrBlackColor(activity));
        title.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        closeTv.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        XPDLC_ColorsUtil.setTintColor(closeImg, XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        for (TextView tv : loginTexts)
            tv.setTextColor(XPDLC_ColorsUtil.getFontWhiteOrBlackColor(activity));
        for (RelativeLayout layout : relativeLayoutList) {
            if (XPDLC_SystemUtil.isAppDarkMode(activity))
                layout.setBackground(XPDLC_MyShape.setMyShapeOneStroke(activity, 20, 1, ContextCompat.getColor(activity, R.color.white)));
            else {
                ShadowDrawable.setShadowDrawable(layout, XPDLC_ImageUtil.dp2px(activity, 20.0F), ContextCompat.getColor(activity, R.color.black_alpha_50), 1, 0, 0);
            }
        }
    }

    /**
     * Events that are not email do something only when isFinish is set: an optional toast, then
     * startMainActivity after 1000 ms so the toast can be seen. Email events start the main screen
     * at once, whatever isFinish is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSelf(XPDLC_LoginRefreshShelf loginRefreshShelf) {
        if (!loginRefreshShelf.isEmail) {
            if (loginRefreshShelf.isFinish) {
                if (isLoginSuccessToast)
                    XPDLC_MyToast.ToashSuccess(activity, XPDLC_LanguageUtil.getString(activity, R.string.LoginActivity_success));
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        startMainActivity();
                    }
                }, 1000);
            }
            return;
        } else {
            startMainActivity();
        }
    }

    /**
     * MainActivity is launched only if the application reports it has not started yet, but this
     * screen finishes in either case.
     */
    private void startMainActivity() {
        if (!intoMainActivity) {
            intoMainActivity = true;
            if (!XPDLC_BWNApplication.applicationContext.isMainActivityStartUp())
                startActivity(new Intent(activity, XPDLC_MainActivity.class));
            finish();
        }
    }

    /**
     * The Facebook flag is checked first. Otherwise request code 1 goes to the Google handler,
     * which closes the wait dialog whether isError is true or false.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (loginUtils.isFaceBookLogin)
            loginUtils.faceBookSdkManager.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        else if (requestCode == 1) {
            loginUtils.googLoginleHandle(data, new XPDLC_LoginUtils.OnThirdLoginListener() {
                @Override
                public void result(boolean isError) {
                    XPDLC_WaitDialogUtils.dismissDialog();
                }
            });
        }
    }

    /**
     * Ignores null; any Throwable from close is logged, with its message used as both tag and
     * text.
     */
    private void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable t) {
            Log.d(t.getMessage(), t.getMessage());
        }
    }

    /**
     * Does the same as the Closeable overload, but for a Cursor.
     */
    private void closeQuietly(Cursor closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable t) {
            Log.d(t.getMessage(), t.getMessage());
        }
    }

    /**
     * Reads the stream to its end in 1024-byte chunks. For example, a 2500-byte stream is written
     * as 1024 + 1024 + 452 when every read fills the buffer. The finally block closes only the
     * output buffer, so the input stream stays open for the caller.
     */
    private byte[] readBytes(InputStream inputStream) throws IOException {
        // Read byte array by using ByteArrayOutputStream
        BufferedInputStream bufferedInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            // Set up streams
            if (inputStream instanceof BufferedInputStream) {
                bufferedInputStream = (BufferedInputStream) inputStream;
            } else {
                bufferedInputStream = new BufferedInputStream(inputStream);
            }
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Temporary buffer
            byte[] buf = new byte[1024];
            int len = 0;

            // Read until the end of the stream
            while ((len = bufferedInputStream.read(buf)) != -1) {
                byteArrayOutputStream.write(buf, 0, len);
            }

            // Return an array created from the ByteArrayOutputStream
            return byteArrayOutputStream.toByteArray();

        } finally { // Close the streams
            closeQuietly(byteArrayOutputStream);
        }

    }

    /**
     * The skip loop subtracts each partial skip (an offset of 100 might go 60 then 40) and stops
     * early if skip returns 0 or less. It then calls read() exactly dataLen times; past the end
     * each call returns -1, stored as (byte)-1.
     */
    private byte[] readBytes(InputStream inputStream, long offset, int dataLen) throws IOException {
        // Set up
        byte[] readBytes = null;
        // Skip to the position in the stream we want
        while (offset > 0) {
            long skipped = inputStream.skip(offset);
            if (skipped <= 0) {
                break;
            }
            offset -= skipped;
        }
        readBytes = new byte[dataLen];

        for (int i = 0; i < dataLen; i++) {
            readBytes[i] = (byte) inputStream.read();
        }

        // Return bytes
        return readBytes;

    }
}

/*
 * Handles account sign-in for the app: sending an email verification code, logging in or binding
 * by email, device login, and third-party login through SDK callbacks and Google sign-in. Each
 * flow builds an XPDLC_ReaderParams body, posts it with XPDLC_HttpUtils, and on success passes the
 * server response to handleLoginData or putToken. Those store the token and uid, sync the device
 * id, save the auto-buy flag, upload a pending gender choice and post EventBus refresh events. The
 * constructor registers the third-party callback and builds mGoogleSignInClient, so an instance
 * must exist before those sign-in flows start. A shared countdown (timeCount) drives the get-code
 * button and is stopped when certain requests end.
 */
package com.telsario.reader.xpdlc_ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.api.client.auth.oauth2.TokenResponse;
import com.google.api.client.googleapis.auth.oauth2.GoogleAuthorizationCodeTokenRequest;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_eventbus.XPDLC_LoginRefreshShelf;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshMine;
import com.telsario.reader.xpdlc_eventbus.XPDLC_RefreshUserInfo;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_WaitDialogUtils;
import com.telsario.reader.xpdlc_ui.link.XPDLC_EventReportUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;
import com.telsario.reader.xpdlc_utils.XPDLC_RegularUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;
import com.telsario.reader.xpdlc_utils.XPDLC_UserUtils;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录类
 */
public class XPDLC_LoginUtils {
    /**
     * Used as the context for toasts, requests, the report event and both sign-in clients, for the
     * whole life of this object.
     */
    private final Activity activity;
    /**
     * Built in googleLogin from the constructor; public so the screen can launch its sign-in
     * intent, whose result must be passed to googLoginleHandle.
     */
    public GoogleSignInClient mGoogleSignInClient;
    public Intent LineIntent;
    public boolean isFaceBookLogin, isTwitterLogin;

    /**
     * Obtained in faceBookLogin; its success callback feeds the access token into abroadLogin as
     * type 1.
     */
    public XPDLC_FaceBookSdkManager faceBookSdkManager;

    /**
     * Both setup calls run here, so the callback and the Google client are ready as soon as the
     * object exists.
     */
    public XPDLC_LoginUtils(Activity activity) {
        this.activity = activity;
        faceBookLogin();
        googleLogin();
    }

    /**
     * Fetched lazily with getInstance and shared by getMessage, setTimeCount, and the stop calls
     * in the bind and login responses.
     */
    private XPDLC_TimeCount timeCount;

    /**
     * Attaches the countdown to the given code button without starting it, so a screen can bind
     * its button before any code is requested.
     */
    public void setTimeCount(TextView tv_getCode) {
        if (null == timeCount) {
            timeCount = XPDLC_TimeCount.getInstance();
        }
        timeCount.setActivity(activity, tv_getCode);
    }

    /**
     * 获取验证码
     */
    public void getMessage(String email, TextView TvGetCode, LoginResultCallback callback) {
        email = email.replace(" ", "");
        if (!XPDLC_RegularUtils.checkEmail(email)) {
            XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.LoginActivity_emailerrpr));
            return;
        }
        if (null == timeCount) {
            timeCount = XPDLC_TimeCount.getInstance();
        }
        // The countdown starts before the request is sent, for 60000 ms (60 s), so the button is
        // blocked while the request is in flight.
        timeCount.setActivity(activity, TvGetCode);
        timeCount.startCountTimer(60000L);

        XPDLC_ReaderParams readerParams = new XPDLC_ReaderParams(activity);
        readerParams.putExtraParams("email", email);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/message/send-email", readerParams.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                XPDLC_MyToast.ToashSuccess(activity, XPDLC_LanguageUtil.getString(activity, R.string.edit_Invitation_getcode));
                if (callback != null) {
                    callback.getResult(true);
                }
            }

            // On failure the callback gets false and the countdown is stopped, so the button can
            // be used again at once.
            @Override
            public void onErrorResponse(String errorMsg) {
                if (callback != null) {
                    callback.getResult(false);
                }
                if (timeCount != null) {
                    timeCount.stopCountTimer();
                }
            }
        });
    }

    /**
     * 邮箱绑定
     */
    public void emailUserBind(String email, String code, SignSuccess signSuccess) {
        // Validation failures call signSuccess.success(null) directly, without a null check, so
        // callers must pass a non-null signSuccess. A null content means failure and "" means
        // success.
        if (!XPDLC_RegularUtils.checkEmail(email)) {
            XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.LoginActivity_emailerrpr));
            signSuccess.success(null);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.LoginActivity_codenull));
            signSuccess.success(null);
            return;
        }
        XPDLC_ReaderParams readerParams = new XPDLC_ReaderParams(activity);
        readerParams.putExtraParams("email", email);
        readerParams.putExtraParams("code", code);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/bind-email", readerParams.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // On success the profile and user info screens are told to refresh. The countdown
                // is stopped only here, not on error.
                EventBus.getDefault().post(new XPDLC_RefreshMine(3));
                EventBus.getDefault().post(new XPDLC_RefreshUserInfo(true));
                if (signSuccess != null) {
                    signSuccess.success("");
                }
                if (timeCount != null) {
                    timeCount.stopCountTimer();
                }
            }

            @Override
            public void onErrorResponse(String errorMsg) {
                if (signSuccess != null) {
                    signSuccess.success(null);
                }
            }
        });

    }

    /**
     * 邮箱登陆
     */
    public void emailUserLogin(String email, String code, SignSuccess signSuccess) {
        // Spaces are removed from both the email and the code. An invalid email or empty code
        // shows a toast and returns without calling signSuccess.
        email = email.replaceAll(" ", "");
        code = code.replaceAll(" ", "");
        if (!XPDLC_RegularUtils.checkEmail(email)) {
            XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.LoginActivity_emailerrpr));
            return;
        }
        XPDLC_ReaderParams readerParams = new XPDLC_ReaderParams(activity);
        if (TextUtils.isEmpty(code)) {
            XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.LoginActivity_codenull));
            return;
        }
        readerParams.putExtraParams("code", code);
        readerParams.putExtraParams("email", email);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/email-login", readerParams.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // The token is stored and refresh events are posted before signSuccess runs, so
                // the callback already sees the logged-in state. The arguments make the shelf
                // event carry isLogin true and show the success toast.
                handleLoginData(true, true, false, response);
                if (timeCount != null) {
                    timeCount.stopCountTimer();
                }
                if (signSuccess != null) {
                    signSuccess.success("");
                }
            }

            @Override
            public void onErrorResponse(String errorMsg) {
                if (signSuccess != null) {
                    signSuccess.success(null);
                }
            }
        });
    }

    /**
     * 设备登录
     */
    public void deviceUserLogin(boolean const_temp, boolean isCheckLogin, SignSuccess signSuccess) {
        // If a user is already logged in, no request is sent and signSuccess gets null at once.
        // Every outcome of this method passes null, so callers cannot tell success from failure
        // through it.
        if (XPDLC_UserUtils.isLogin(XPDLC_BWNApplication.applicationContext)) {
            if (signSuccess != null) {
                signSuccess.success(null);
            }
            return;
        }
        // The wait dialog is dismissed in both the response and the error branch.
        XPDLC_WaitDialogUtils.showDialog(activity);
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(XPDLC_BWNApplication.applicationContext);
        String requestData = params.generateParamsJson();
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(XPDLC_BWNApplication.applicationContext.getActivity(), "/user/device-login", requestData, new XPDLC_HttpUtils.ResponseListener() {
            public void onResponse(String response) {
                // When const_temp is false, the response gets the full handling (token, refresh
                // events, no toast). When it is true, only putToken runs and no events are posted.
                if (!const_temp) {
                    handleLoginData(false, false, false, response);
                } else {
                    putToken(response);
                }
                if (signSuccess != null) {
                    signSuccess.success(null);
                }
                XPDLC_WaitDialogUtils.dismissDialog();
            }

            @Override
            public void onErrorResponse(String errorMsg) {
                if (signSuccess != null) {
                    signSuccess.success(null);
                }
                XPDLC_WaitDialogUtils.dismissDialog();
            }
        });
    }

    /**
     * isLogin is passed to the shelf refresh event, and isSuccess controls the success toast.
     * RefreshMine(1) is posted sticky, so subscribers that register later still receive it.
     */
    public void handleLoginData(boolean isLogin, boolean isSuccess, boolean isOneKeyLogin, String response) {
        putToken(response);
        EventBus.getDefault().postSticky(new XPDLC_RefreshMine(1));
        EventBus.getDefault().post(new XPDLC_LoginRefreshShelf(isLogin, true));
        if (isSuccess)
            XPDLC_MyToast.ToashSuccess(activity, XPDLC_LanguageUtil.getString(activity, R.string.LoginActivity_success));
    }

    //向token 中存入用户id token
    private void putToken(String response) {
        try {
            // user_token, uid and auto_sub are required. A missing key throws JSONException, shows
            // the error toast and skips the rest. For example, without auto_sub the token and uid
            // are already saved, but the gender upload and the registration event do not run.
            JSONObject obj = new JSONObject(response);
            XPDLC_UserUtils.putToken(XPDLC_BWNApplication.applicationContext, obj.getString("user_token"));
            XPDLC_UserUtils.putUID(XPDLC_BWNApplication.applicationContext, obj.getString("uid"));
            // Guarded because applicationContext is used through a static field that may not be
            // set.
            if (XPDLC_BWNApplication.applicationContext != null)
                XPDLC_BWNApplication.applicationContext.syncDeviceID(null);
            XPDLC_ShareUtils.putSetBoolean(XPDLC_BWNApplication.applicationContext, "AUTOBUY", obj.getInt("auto_sub") == 1);
            // This must come after the token is stored, because modifyNickname returns early
            // unless the user counts as logged in.
            modifyNickname();
            // is_new is optional. A registration event is reported only when it is present and
            // equals 1.
            if (obj.has("is_new") && obj.getInt("is_new") == 1) {
                XPDLC_EventReportUtils.EventReport(activity, "registration");
            }
        } catch (JSONException e) {
            XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.LoginActivity_error));
        }
    }

    /**
     * 登录后上传用户选择的性别，并清除本地记录
     */
    public void modifyNickname() {
        // A stored "ChooseSex" of 0 (the default) means nothing is pending. Any other value, for
        // example 2, is cleared to 0 first and then sent as gender "2". It is cleared before the
        // request, and the request has no listener, so a failed upload is not retried.
        if (!XPDLC_UserUtils.isLogin(XPDLC_BWNApplication.applicationContext))
            return;
        int sex = XPDLC_ShareUtils.getInt(XPDLC_BWNApplication.applicationContext, "ChooseSex", 0);
        if (sex != 0) {
            XPDLC_ShareUtils.putInt(XPDLC_BWNApplication.applicationContext, "ChooseSex", 0);
            XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
            params.putExtraParams("gender", sex + "");
            XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/user/set-gender", params.generateParamsJson(), null);
        }
    }

    /**
     * Returns true when a user is logged in. Otherwise it opens the login flow chosen by
     * XPDLC_LoginTypeJudge and returns false, so callers can guard an action with it.
     */
    public static boolean goToLogin(Activity activity) {
        if (!XPDLC_UserUtils.isLogin(activity)) {
            new XPDLC_LoginTypeJudge().gotoLogin(activity);
            return false;
        } else {
            return true;
        }
    }

    /**
     * abroadType picks the provider: 1, 2 or 3. Its stored flag (default true) picks login or
     * bind. For example, with "GoogleIsLogin" false the request goes to /user/google-bind and the
     * flag is set back to true, so the next call logs in. Type 1 does not reset its flag.
     */
    public void abroadLogin(final Activity activity, int abroadType, String accessToken) {
        XPDLC_ReaderParams readerParam = new XPDLC_ReaderParams(activity);
        String pathUrl = "";
        readerParam.putExtraParams("type", abroadType + "");
        readerParam.putExtraParams("access_token", accessToken);
        boolean isLogin = false;
        if (abroadType == 1) {
            isLogin = XPDLC_ShareUtils.getBoolean(activity, "FaceBookIsLogin", true);//检测 是否已经登陆过
            if (isLogin) {
                pathUrl = "/user/facebook-login";
            } else {
                pathUrl = "/user/facebook-bind";
            }
        } else if (abroadType == 2) {
            isLogin = XPDLC_ShareUtils.getBoolean(activity, "GoogleIsLogin", true);//检测 是否已经登陆过
            if (isLogin) {
                pathUrl = "/user/google-login";
            } else {
                pathUrl = "/user/google-bind";
                XPDLC_ShareUtils.putBoolean(activity, "GoogleIsLogin", true);
            }
        } else if (abroadType == 3) {
            isLogin = XPDLC_ShareUtils.getBoolean(activity, "LineIsLogin", true);//检测 是否已经登陆过
            if (isLogin) {
                pathUrl = "/user/line-login";
            } else {
                pathUrl = "/user/line-bind";
                XPDLC_ShareUtils.putBoolean(activity, "LineIsLogin", true);
            }
        }
        // A final copy is needed so the anonymous listener can read the chosen mode.
        final boolean loginCopy = isLogin;
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, pathUrl, readerParam.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String s) {
                // A login response goes through handleLoginData with no toast. A bind response
                // only triggers profile and user info refreshes, because the account is already
                // logged in.
                XPDLC_WaitDialogUtils.dismissDialog();
                if (loginCopy) {
                    handleLoginData(false, false, false, s);
                } else {
                    EventBus.getDefault().post(new XPDLC_RefreshMine(0));
                    EventBus.getDefault().post(new XPDLC_RefreshUserInfo(true));
                }
            }

            @Override
            public void onErrorResponse(String s) {
                XPDLC_WaitDialogUtils.dismissDialog();
            }
        });
    }

    /**
     * Success forwards the access token to abroadLogin as type 1. Cancel and error only log the
     * event and close the wait dialog.
     */
    private void faceBookLogin() {
        faceBookSdkManager = XPDLC_FaceBookSdkManager.getInstance(activity);
        faceBookSdkManager.registerCallback(new XPDLC_FaceBookSdkManager.FacebookLoginCallBack() {
            @Override
            public void onSuccess(String accessToken) {
                abroadLogin(activity, 1, accessToken);
            }

            @Override
            public void onCancel() {
                XPDLC_MyToast.Log("http2FaceBookError", "onCancel");
                XPDLC_WaitDialogUtils.dismissDialog();
            }

            @Override
            public void onError(String errorMessage) {
                XPDLC_MyToast.Log("http2FaceBookError", errorMessage);
                XPDLC_WaitDialogUtils.dismissDialog();
            }
        });
    }

    private void googleLogin() {
        // The options ask for a server auth code and an ID token for the same client id, plus the
        // email. googLoginleHandle later exchanges the auth code for an access token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(XPDLC_BWNApplication.applicationContext.getMyResources().getString(R.string.GOOGLE_CLIENT_ID))
                .requestIdToken(XPDLC_BWNApplication.applicationContext.getMyResources().getString(R.string.GOOGLE_CLIENT_ID))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(activity, gso);

    }

    /**
     * getResult throws ApiException when sign-in failed, and a missing auth code also fails, so
     * the listener gets false in both cases. onLoginListener is only called on failure; success
     * shows up through abroadLogin's events.
     */
    public void googLoginleHandle(Intent data, OnThirdLoginListener onLoginListener) {
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        try {
            GoogleSignInAccount account = task.getResult(ApiException.class);
            if (account != null) {
                String authCode = account.getServerAuthCode();
                if (authCode == null) {
                    if (onLoginListener != null) {
                        onLoginListener.result(false);
                    }
                    return;
                }
                // 用授权码换取 access token，网络请求需在子线程执行
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JacksonFactory jacksonFactory = JacksonFactory.getDefaultInstance();
                            // execute() is a blocking network call, which is why it runs on a
                            // separate thread. It sends the client id and secret from resources
                            // together with the auth code, and uses the redirect URI built from
                            // getBaseUrl() plus "/oauth2callback".
                            TokenResponse mTokenResponse = new GoogleAuthorizationCodeTokenRequest(
                                    new NetHttpTransport(),
                                    jacksonFactory,
                                    "https://oauth2.googleapis.com/token",
                                    XPDLC_BWNApplication.applicationContext.getMyResources().getString(R.string.GOOGLE_CLIENT_ID),
                                    XPDLC_BWNApplication.applicationContext.getMyResources().getString(R.string.GOOGLE_CLIENT_SECRET),
                                    authCode,
                                    XPDLC_Constant.getBaseUrl() + "/oauth2callback").execute();
                            String accessToken = mTokenResponse.getAccessToken();
                            // abroadLogin touches views and dialogs, so it is posted back to the
                            // UI thread. A null token ends the flow with no callback.
                            if (accessToken != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        abroadLogin(activity, 2, accessToken);
                                    }
                                });
                            }
                        } catch (IOException e) {
                            // This runs on the worker thread, so the listener is called off the UI
                            // thread here.
                            XPDLC_MyToast.Log("googleLogin", e.getMessage());
                            if (onLoginListener != null) {
                                onLoginListener.result(false);
                            }
                        }
                    }
                });
                thread.start();
            }
        } catch (ApiException e) {
            XPDLC_MyToast.Log("googleLogin", e.getMessage());
            if (onLoginListener != null) {
                onLoginListener.result(false);
            }
        }
    }

    /**
     * Reports whether the verification code request succeeded.
     */
    public interface LoginResultCallback {
        void getResult(boolean state);
    }

    /**
     * The content is "" for a successful email login or bind, and null for a failure or for any
     * device-login outcome.
     */
    public interface SignSuccess {
        void success(String content);
    }

    /**
     * Called with false when Google sign-in or the token exchange fails.
     */
    public interface OnThirdLoginListener {
        void result(boolean result);
    }
}

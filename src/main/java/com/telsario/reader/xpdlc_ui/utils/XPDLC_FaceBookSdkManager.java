package com.telsario.reader.xpdlc_ui.utils;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.telsario.reader.R;
import com.telsario.reader.xpdlc_utils.XPDLC_LanguageUtil;

import java.util.Arrays;
import java.util.Collections;

/**
 * Facebook login through LoginManager: the access token goes to the registered callback, which
 * sends it to the server; a failure is shown and reported.
 */
public class XPDLC_FaceBookSdkManager {

    private static XPDLC_FaceBookSdkManager instance;
    private final CallbackManager callbackManager = CallbackManager.Factory.create();
    private Activity activity;
    private FacebookLoginCallBack loginCallBack;

    private XPDLC_FaceBookSdkManager() {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                if (loginCallBack != null) loginCallBack.onSuccess(loginResult.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                if (loginCallBack != null) loginCallBack.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
                if (activity != null && !activity.isFinishing()) {
                    XPDLC_MyToast.ToashError(activity, XPDLC_LanguageUtil.getString(activity, R.string.FaceBook_not_available));
                }
                if (loginCallBack != null) loginCallBack.onError(error.getMessage());
            }
        });
    }

    /** One manager; the latest screen receives the results. */
    public static synchronized XPDLC_FaceBookSdkManager getInstance(Activity activity) {
        if (instance == null) instance = new XPDLC_FaceBookSdkManager();
        instance.activity = activity;
        return instance;
    }

    public void registerCallback(FacebookLoginCallBack callBack) {
        loginCallBack = callBack;
    }

    /** withEmail asks for the email address as well as the public profile. */
    public void login(Activity activity, boolean withEmail) {
        this.activity = activity;
        LoginManager.getInstance().logInWithReadPermissions(activity,
                withEmail ? Arrays.asList("public_profile", "email") : Collections.singletonList("public_profile"));
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }

    public CallbackManager getCallbackManager() {
        return callbackManager;
    }

    public interface FacebookLoginCallBack {
        void onSuccess(String accessToken);

        void onCancel();

        void onError(String errorMessage);
    }
}

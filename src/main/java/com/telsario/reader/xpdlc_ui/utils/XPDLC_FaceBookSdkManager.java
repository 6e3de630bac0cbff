package com.telsario.reader.xpdlc_ui.utils;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.Collections;

/**
 * Facebook login: hands the access token (or the failure) to the one registered callback.
 */
public class XPDLC_FaceBookSdkManager {

    private static XPDLC_FaceBookSdkManager faceBookSdkManager;
    private final CallbackManager callbackManager = CallbackManager.Factory.create();
    private FacebookLoginCallBack loginCallBack;

    public static XPDLC_FaceBookSdkManager getInstance(Activity activity) {
        if (faceBookSdkManager == null) {
            faceBookSdkManager = new XPDLC_FaceBookSdkManager();
        }
        return faceBookSdkManager;
    }

    private XPDLC_FaceBookSdkManager() {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                if (loginCallBack != null) {
                    loginCallBack.onSuccess(result.getAccessToken().getToken());
                }
            }

            @Override
            public void onCancel() {
                if (loginCallBack != null) {
                    loginCallBack.onCancel();
                }
            }

            @Override
            public void onError(FacebookException error) {
                if (loginCallBack != null) {
                    loginCallBack.onError(error.getMessage());
                }
            }
        });
    }

    /** The latest caller's callback replaces the previous one. */
    public void registerCallback(FacebookLoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    /** withEmail also asks for the account's email beside the public profile. */
    public void login(Activity activity, boolean withEmail) {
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

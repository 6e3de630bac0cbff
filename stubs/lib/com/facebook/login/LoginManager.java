// Stand-in for the Facebook SDK (LoginManager): only the members this app calls.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

/**
 * Facebook login without Facebook: the account's access token comes from the system property
 * "facebook.accessToken"; without it the login fails as it does on a device with no Facebook.
 * The answer arrives on the main thread, as after the SDK's login screen.
 */
public final class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> callback;
    private AccessToken current;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final String token = System.getProperty("facebook.accessToken");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (TextUtils.isEmpty(token)) {
                    callback.onError(new FacebookException("Facebook is not available on this device"));
                } else {
                    current = new AccessToken(token);
                    callback.onSuccess(new LoginResult(current));
                }
            }
        });
    }

    public void logOut() {
        current = null;
    }
}

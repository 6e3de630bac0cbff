package com.telsario.reader.xpdlc_ui.link;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;

/**
 * Facebook SDK: app events and the deferred deep link of a fresh install.
 */
public class XPDLC_FbUtils {

    public static void init(Application application) {
        FacebookSdk.sdkInitialize(application);
        AppEventsLogger.activateApp(application);
    }

    public static void logEvent(Context context, String name, Bundle bundle) {
        AppEventsLogger.newLogger(context).logEvent(name, bundle);
    }

    /**
     * A deferred link carrying invite_code is handled like OpenInstall's install data: the code
     * is saved and the book it names is fetched once through /book/init-data.
     */
    public static void subscribeForDeepLink(final Activity activity) {
        AppLinkData.fetchDeferredAppLinkData(activity, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                final Uri uri = appLinkData == null ? null : appLinkData.getTargetUri();
                if (uri == null || !uri.isHierarchical() || TextUtils.isEmpty(uri.getQueryParameter("invite_code"))) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        XPDLC_ShareUtils.putUserString(activity, "invite_code", uri.getQueryParameter("invite_code"));
                        XPDLC_SdkInitUtils.openInstallBook(activity);
                    }
                });
            }
        });
    }
}

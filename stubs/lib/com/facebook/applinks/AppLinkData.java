// Stand-in for the Facebook SDK (AppLinkData): only the members this app calls.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Deferred app links. The link a fresh install gets comes from the system property
 * "facebook.deferredAppLink" (a URI); without it there is none and the handler gets null.
 */
public final class AppLinkData {

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    /** Answers on a background thread, as the SDK does. */
    public static void fetchDeferredAppLinkData(Context context, final CompletionHandler handler) {
        final String link = System.getProperty("facebook.deferredAppLink");
        new Thread(new Runnable() {
            @Override
            public void run() {
                handler.onDeferredAppLinkDataFetched(TextUtils.isEmpty(link) ? null : new AppLinkData(Uri.parse(link)));
            }
        }).start();
    }
}

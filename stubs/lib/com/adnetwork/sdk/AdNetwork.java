// Stand-in for the ad network's SDK (plain, local): only what XPDLC_SdkAdUtils calls.
package com.adnetwork.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A local ad network. A native ad unit fills with a plain card showing the given headline, and a
 * tap on it is reported to the listener; an empty unit id gets no fill. Rewarded video is not
 * served, so a reward request always ends unwatched. Answers arrive later on the main thread.
 */
public final class AdNetwork {

    public static final int NO_FILL = 20001;

    public interface NativeAdListener {
        void onAdLoaded(View adView);

        void onAdClicked();

        void onError(int code, String message);
    }

    public interface RewardListener {
        void onRewardResult(boolean watched);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdNetwork() {
    }

    public static void loadNativeAd(final Context context, final String unitId, final String headline, final NativeAdListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    listener.onError(NO_FILL, "no fill for an empty unit");
                    return;
                }
                float dp = context.getResources().getDisplayMetrics().density;
                TextView card = new TextView(context);
                card.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (96 * dp)));
                card.setGravity(Gravity.CENTER);
                card.setBackgroundColor(Color.rgb(0xFF, 0xF1, 0xEA));
                card.setTextColor(Color.rgb(0x33, 0x33, 0x33));
                card.setTextSize(15);
                card.setText("AD · " + (TextUtils.isEmpty(headline) ? unitId : headline));
                card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked();
                    }
                });
                listener.onAdLoaded(card);
            }
        });
    }

    public static void loadRewardVideo(Context context, String unitId, final RewardListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardResult(false);
            }
        });
    }
}

// Stand-in for the ad network behind XPDLC_BaseSdkAdUtils (the network's SDK is not part of this build).
package com.telsario.reader.xpdlc_ui.bwad;

import android.app.Activity;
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
 * A local ad network: a unit id (ad_android_key) fills with a plain native ad card built from the
 * slot's own title, whose tap opens what the slot names; no unit id means no fill. There are no
 * rewarded videos, so a reward request reports that none was watched.
 */
public class XPDLC_SdkAdUtils extends XPDLC_BaseSdkAdUtils {

    private Handler handler;
    private View adView;

    public XPDLC_SdkAdUtils(Activity activity, XPDLC_BaseAd baseAd, String adKey, int flag, FrameLayout frameLayoutToday,
                            XPDLC_BaseAd.GetAdShowBitmap getAdShowBitmap, XPDLC_SdkAdLordResult sdkAdLordResult) {
        super(activity, baseAd, adKey, flag, frameLayoutToday, getAdShowBitmap, sdkAdLordResult);
    }

    public XPDLC_SdkAdUtils(Activity activity, String adKey, String advertId, XPDLC_TTAdShow.OnRewardVerify onRewardVerify) {
        super(activity, adKey, advertId, onRewardVerify);
    }

    @Override
    void initAd() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    void loadAd() {
        // Answers come back later on the main thread, as a network's would.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) return;
                if (onRewardVerify != null) {
                    onRewardVerify.onReward(false, advertId == null ? "" : advertId);
                    return;
                }
                if (sdkAdLordResult == null) return;
                if (TextUtils.isEmpty(adKey) || baseAd == null) {
                    sdkAdLordResult.onError(20001, "no fill for unit '" + (adKey == null ? "" : adKey) + "'");
                    return;
                }
                sdkAdLordResult.onRenderSuccess(render());
            }
        });
    }

    @Override
    void showAd() {
        loadAd();
    }

    @Override
    void destroyAd() {
        if (adView != null && adView.getParent() instanceof ViewGroup) ((ViewGroup) adView.getParent()).removeView(adView);
        adView = null;
    }

    private View render() {
        TextView card = new TextView(activity);
        float dp = activity.getResources().getDisplayMetrics().density;
        card.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (96 * dp)));
        card.setGravity(Gravity.CENTER);
        card.setBackgroundColor(Color.rgb(0xFF, 0xF1, 0xEA));
        card.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        card.setTextSize(15);
        String title = !TextUtils.isEmpty(baseAd.ad_title) ? baseAd.ad_title : baseAd.title;
        card.setText("AD · " + (TextUtils.isEmpty(title) ? adKey : title));
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(baseAd.ad_title)) baseAd.title = baseAd.ad_title;
                baseAd.intentBannerTo(activity);
            }
        });
        adView = card;
        return card;
    }
}

/*
 * Serves either a native ad into the slot's container or a rewarded video; loadAd picks the
 * rewarded path whenever onRewardVerify is non-null. showAd only calls loadAd, so each show makes
 * a new network request. Results reach the caller through sdkAdLordResult or onRewardVerify.
 */
package com.telsario.reader.xpdlc_ui.bwad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.adnetwork.sdk.AdNetwork;

/**
 * The ad-network side of XPDLC_BaseSdkAdUtils: a native ad for the slot's unit (ad_android_key),
 * whose tap opens what the slot names, and the rewarded video.
 */
public class XPDLC_SdkAdUtils extends XPDLC_BaseSdkAdUtils {

    public XPDLC_SdkAdUtils(Activity activity, XPDLC_BaseAd baseAd, String adKey, int flag, FrameLayout frameLayoutToday,
                            XPDLC_BaseAd.GetAdShowBitmap getAdShowBitmap, XPDLC_SdkAdLordResult sdkAdLordResult) {
        super(activity, baseAd, adKey, flag, frameLayoutToday, getAdShowBitmap, sdkAdLordResult);
    }

    public XPDLC_SdkAdUtils(Activity activity, String adKey, String advertId, XPDLC_TTAdShow.OnRewardVerify onRewardVerify) {
        super(activity, adKey, advertId, onRewardVerify);
    }

    @Override
    void initAd() {
    }

    @Override
    void loadAd() {
        if (onRewardVerify != null) {
            AdNetwork.loadRewardVideo(activity, adKey, new AdNetwork.RewardListener() {
                @Override
                public void onRewardResult(boolean watched) {
                    // isRewardVerify is updated before onReward runs. A null advertId is reported
                    // as an empty string.
                    isRewardVerify = watched;
                    onRewardVerify.onReward(watched, advertId == null ? "" : advertId);
                }
            });
            return;
        }
        // The slot's ad_title is used when present. A null or empty one falls back to
        // baseAd.title.
        String headline = TextUtils.isEmpty(baseAd.ad_title) ? baseAd.title : baseAd.ad_title;
        AdNetwork.loadNativeAd(activity, adKey, headline, new AdNetwork.NativeAdListener() {
            @Override
            public void onAdLoaded(View adView) {
                // A load that finishes after the activity starts finishing is dropped and never
                // handed to sdkAdLordResult.
                if (!activity.isFinishing()) sdkAdLordResult.onRenderSuccess(adView);
            }

            @Override
            public void onAdClicked() {
                // Unlike the load and error callbacks, clicks are not checked against isFinishing.
                // They open the slot's target through XPDLC_WebAdShow.
                XPDLC_WebAdShow.ClickWebAd(activity, baseAd, flag);
            }

            @Override
            public void onError(int code, String message) {
                // Errors are forwarded with the network's code and message, unless the activity is
                // finishing.
                if (!activity.isFinishing()) sdkAdLordResult.onError(code, message);
            }
        });
    }

    @Override
    void showAd() {
        loadAd();
    }

    @Override
    void destroyAd() {
        // Emptying the slot's container is all this does. With no container it does nothing.
        if (frameLayoutToday != null) frameLayoutToday.removeAllViews();
    }
}

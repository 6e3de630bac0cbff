/*
 * Base for ad SDK wrappers. One constructor fills the fields for a rendered ad: its container,
 * bitmap callback and load-result listener. The other fills them for a rewarded ad: its advert id
 * and reward listener. Both then call initAd, and subclasses supply initAd, loadAd, showAd and
 * destroyAd.
 */
package com.telsario.reader.xpdlc_ui.bwad;

import android.app.Activity;
import android.widget.FrameLayout;

public abstract class XPDLC_BaseSdkAdUtils {

    public int flag;
    public boolean isRewardVerify;
    public Activity activity;
    public String adKey;
    public XPDLC_BaseAd baseAd;
    public FrameLayout frameLayoutToday;
    public XPDLC_BaseAd.GetAdShowBitmap getAdShowBitmap;
    public String advertId;
    public XPDLC_TTAdShow.OnRewardVerify onRewardVerify;
    public XPDLC_SdkAdLordResult sdkAdLordResult;

    public XPDLC_BaseSdkAdUtils(Activity activity, XPDLC_BaseAd baseAd, String adKey, int flag,
                           FrameLayout frameLayoutToday, XPDLC_BaseAd.GetAdShowBitmap getAdShowBitmap,
                                XPDLC_SdkAdLordResult sdkAdLordResult) {
        this.activity = activity;
        this.baseAd = baseAd;
        this.adKey = adKey;
        this.flag = flag;
        this.sdkAdLordResult = sdkAdLordResult;
        this.frameLayoutToday = frameLayoutToday;
        this.getAdShowBitmap = getAdShowBitmap;
        // initAd runs inside the superclass constructor, before subclass field initializers, so it
        // may rely only on the fields assigned above.
        initAd();
    }

    public XPDLC_BaseSdkAdUtils(Activity activity, String adKey, String advertId,
                                XPDLC_TTAdShow.OnRewardVerify onRewardVerify) {
        this.activity = activity;
        this.adKey = adKey;
        this.onRewardVerify = onRewardVerify;
        this.advertId = advertId;
        // Here baseAd, frameLayoutToday, getAdShowBitmap and sdkAdLordResult stay null, so initAd
        // must not assume them.
        initAd();
    }

    abstract void initAd();

    abstract void loadAd();

    abstract void showAd();

    abstract void destroyAd();

}

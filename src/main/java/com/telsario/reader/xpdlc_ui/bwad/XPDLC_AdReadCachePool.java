/*
 * Process-wide singleton that requests reader ads for two slots, bottom (position 12) and center
 * (position 14), both with type 1. Each request is made only when that slot's own setting in
 * XPDLC_Constant is on. Results arrive through OnAdLoadListener, which fires only with a non-null
 * ad. When the setting is off, ads are disabled, the request fails or the reply is empty, the
 * listener never fires. Only getReadButtonAd stores the activity in the shared public field.
 */
package com.telsario.reader.xpdlc_ui.bwad;

import android.app.Activity;

import com.telsario.reader.xpdlc_constant.XPDLC_Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * @anchor  :广告缓存池
 */
public class XPDLC_AdReadCachePool {

    /**
     * volatile makes double-checked locking work: other threads see either null or a fully built
     * instance.
     */
    private static volatile XPDLC_AdReadCachePool adReadCachePool;
    public Activity activity;
    /**
     * The constructor is public, so instances made with new exist apart from the one getInstance
     * returns.
     */
    public XPDLC_AdReadCachePool() {
    }

    public List<XPDLC_AdPoolBeen> veradPoolBeenList = new ArrayList<>();

    public static XPDLC_AdReadCachePool getInstance() {

        // The unlocked check skips locking once the instance exists, and the second check inside
        // the lock stops two racing threads from both creating one.
        if (adReadCachePool == null) {
            synchronized (XPDLC_AdReadCachePool.class) {
                if (adReadCachePool == null) {
                    adReadCachePool = new XPDLC_AdReadCachePool();
                }
            }
        }
        return adReadCachePool;
    }

    public void getReadButtonAd(Activity activity, final OnAdLoadListener onAdLoadListener) {
        this.activity = activity;
        if (XPDLC_Constant.getIsReadBottomAd(activity)){
            XPDLC_AdHttp.getWebViewAD(activity, 1,
                    12,
                    new XPDLC_AdHttp.GetBaseAd() {
                        @Override
                        public void getBaseAd(XPDLC_BaseAd XPDLC_BaseAd) {
                            // A null ad covers disabled ads and failed requests. onAdLoadListener
                            // itself is called without a null check, so callers must pass one.
                            if (XPDLC_BaseAd != null){
                                onAdLoadListener.onAdLoadResult(XPDLC_BaseAd);
                            }
                        }
                    });

        }
    }

    public void getReadCenterAd(Activity activity, final OnAdLoadListener onAdLoadListener){
        if (XPDLC_Constant.getIsReadCenterAd(activity)){
            XPDLC_AdHttp.getWebViewAD(activity, 1,
                    14,
                    new XPDLC_AdHttp.GetBaseAd() {
                        @Override
                        public void getBaseAd(XPDLC_BaseAd XPDLC_BaseAd) {
                            if (XPDLC_BaseAd != null){
                                onAdLoadListener.onAdLoadResult(XPDLC_BaseAd);
                            }
                        }
                    });
        }
    }

    public void onCancel() {
    }

    public interface OnAdLoadListener{
        void onAdLoadResult(XPDLC_BaseAd XPDLC_BaseAd);
    }
}

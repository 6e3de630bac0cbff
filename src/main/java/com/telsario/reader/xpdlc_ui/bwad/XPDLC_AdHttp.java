/*
 * Fetches reader ad data from the server and reports ad-video callbacks, handing results back
 * through the two listener interfaces at the bottom. getWebViewAD first checks the ad setting and,
 * when ads are off, answers null at once without any request. Otherwise it sends type and position
 * to "/advert/video-check" and parses the JSON reply into XPDLC_BaseAd with the shared Gson.
 * advertVideoCallback sends a token to "/advert/video-callback" and passes the raw reply string on
 * unchanged.
 */
package com.telsario.reader.xpdlc_ui.bwad;

import android.app.Activity;
import android.text.TextUtils;

import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;

/**
 * @anchor  :阅读器广告获取
 */
public class XPDLC_AdHttp {

    public static void getWebViewAD(final Activity activity, int type,int position, final GetBaseAd listener){
        if (!XPDLC_Constant.isHasAd(activity)) {
            if (listener != null) {
                listener.getBaseAd(null);
            }
            return;
        }
        XPDLC_ReaderParams readerParams = new XPDLC_ReaderParams(activity);
        readerParams.putExtraParams("type",type);
        readerParams.putExtraParams("position",position);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity,
                "/advert/video-check",
                readerParams.generateParamsJson(),
                new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String s) {
                // An empty reply is neither parsed nor reported, so the listener gets no call at
                // all here, unlike the error path, which reports null.
                if (!TextUtils.isEmpty(s)){
                    XPDLC_BaseAd XPDLC_BaseAd = XPDLC_HttpUtils.getGson().fromJson(s, XPDLC_BaseAd.class);
                    if (listener != null){
                        listener.getBaseAd(XPDLC_BaseAd);
                    }
                }
            }

            @Override
            public void onErrorResponse(String s) {
                // A failed request reports null, the same as when ads are disabled, so callers
                // treat both alike.
                if (listener != null){
                    listener.getBaseAd(null);
                }
            }
        });
    }

    public static void advertVideoCallback(final Activity activity,String token, final AdClick listener){
        XPDLC_ReaderParams readerParams = new XPDLC_ReaderParams(activity);
        // The token is sent under the key "type", not under a key of its own.
        readerParams.putExtraParams("type",token);
        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity,
                "/advert/video-callback",
                readerParams.generateParamsJson(),
                new XPDLC_HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String s) {
                        if (listener != null){
                            listener.adClick(s);
                        }
                    }

                    // Errors are dropped here, and the listener is not called.
                    @Override
                    public void onErrorResponse(String s) {
                    }
                });
    }

    public interface GetBaseAd{
        void getBaseAd(XPDLC_BaseAd XPDLC_BaseAd);
    }

    public interface AdClick{
        void adClick(String s);
    }
}

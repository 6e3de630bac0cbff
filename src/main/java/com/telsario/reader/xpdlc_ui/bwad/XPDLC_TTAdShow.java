/*
 * Wraps an SDK ad loader that renders an ad view into a given FrameLayout, and builds the fallback
 * image or tap-overlay views around it. The six-argument constructor creates an XPDLC_SdkAdUtils
 * with a result callback: render success goes to showAd and errors go to lordAdError, and
 * getOpenAd starts that flow. The flag picks the layout. Flag 3 keeps the container's first child
 * and replaces the rest, while any other flag pads the container, gives it a rounded background
 * and reports the view through GetAdShowBitmap. Static helpers add transparent corner views that
 * open XPDLC_AdClickDialog, and ask "/advert/video-check" for reward-ad data.
 */
package com.telsario.reader.xpdlc_ui.bwad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.telsario.reader.R;
import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_constant.XPDLC_Constant;
import com.telsario.reader.xpdlc_net.XPDLC_HttpUtils;
import com.telsario.reader.xpdlc_net.XPDLC_ReaderParams;
import com.telsario.reader.xpdlc_ui.dialog.XPDLC_AdClickDialog;
import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ReadSettingManager;
import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageStyle;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_ImageUtil;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyShape;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_MyToast;
import com.telsario.reader.xpdlc_utils.XPDLC_SystemUtil;

public class XPDLC_TTAdShow {
    /**
     * Container shared by showAd, addAdView and lordAdError; every layout change in this class
     * happens inside it.
     */
    private FrameLayout frameLayoutToday;
    private Activity activity;
    /**
     * Selects the layout path: 3 takes the keep-first-child path, -1 forces the light fallback
     * image, and other values use the padded, rounded layout.
     */
    private int flag;
    private XPDLC_BaseSdkAdUtils baseSdkAdUtils;

    private XPDLC_BaseAd.GetAdShowBitmap getAdShowBitmap;

    public XPDLC_TTAdShow() {
    }

    /**
     * Sets only the activity and container. Flag stays 0 and baseSdkAdUtils stays null, so only
     * methods that don't touch baseSdkAdUtils, such as showAd or addAdView, apply to this
     * instance.
     */
    public XPDLC_TTAdShow(Activity activity, FrameLayout frameLayoutToday) {
        this.activity = activity;
        this.frameLayoutToday = frameLayoutToday;
    }

    /**
     * 广告类型
     */
    public XPDLC_TTAdShow(final Activity activity, final XPDLC_BaseAd ad, String advertIdFlag, int flag, FrameLayout frameLayoutToday, XPDLC_BaseAd.GetAdShowBitmap getAdShowBitmap) {
        this.activity = activity;
        this.flag = flag;
        this.frameLayoutToday = frameLayoutToday;
        this.getAdShowBitmap = getAdShowBitmap;

        // Both outcomes of the SDK load are routed back into this instance, so the container and
        // flag given here decide how the result is laid out.
        XPDLC_SdkAdLordResult sdkAdLordResult = new XPDLC_SdkAdLordResult() {
            @Override
            public void onRenderSuccess(View view) {
                XPDLC_TTAdShow.this.showAd(view);
            }

            @Override
            public void onError(int code, String message) {
                XPDLC_TTAdShow.this.lordAdError(code, message);
            }
        };

        int typeAvert = ad.ad_type;
        baseSdkAdUtils = new XPDLC_SdkAdUtils(activity, ad, ad.ad_android_key, flag, frameLayoutToday, getAdShowBitmap, sdkAdLordResult);
    }

    /**
     * 外部调用
     */
    public void getOpenAd() {
        XPDLC_MyToast.Log("http2TTAdShow", flag + "");
        // For flag 3 the helper's showAd is called instead of loadAd; every other flag, including
        // 0 and -1, triggers loadAd.
        if (flag != 3) {
            baseSdkAdUtils.loadAd();
        } else {
            baseSdkAdUtils.showAd();
        }
    }

    private void lordAdError(int i, String s) {
        // Nothing is changed when the container or activity is missing or the activity is
        // finishing, so no views are added to a window that is going away.
        if (frameLayoutToday != null && activity != null && !activity.isFinishing()) {
            if (flag != 3) {
                // Non-3 path: clears whatever was in the container and replaces it with a fallback
                // image anchored to the end, with 8dp bottom padding.
                if (frameLayoutToday.getChildCount() != 0)
                    frameLayoutToday.removeAllViews();
                frameLayoutToday.setPadding(0, 0, 0, XPDLC_ImageUtil.dp2px(activity, 8.0F));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.FILL_PARENT);
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.FIT_END);
                frameLayoutToday.addView(imageView, layoutParams);

                // Flag -1 always gets the light fallback and background, even when the app is in
                // dark mode.
                if (XPDLC_SystemUtil.isAppDarkMode(activity) && flag != -1) {
                    imageView.setImageResource(R.mipmap.ic_def_ad_black_bg);
                    frameLayoutToday.setBackground(XPDLC_MyShape.setMyShape(activity, 8, ContextCompat.getColor(activity, R.color.black_ad)));
                } else {
                    imageView.setImageResource(R.mipmap.ic_def_ad_white_bg);
                    frameLayoutToday.setBackground(XPDLC_MyShape.setMyShape(activity, 8, ContextCompat.getColor(activity, R.color.white_ad)));
                }

                // The fallback only logs the flag, error code and message when tapped; it opens
                // nothing.
                frameLayoutToday.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XPDLC_MyToast.Log("HTTP2error", flag + "---" + i + "---" + s);
                    }
                });
            } else {
                if (frameLayoutToday != null && activity != null && !activity.isFinishing()) {
                    int count = frameLayoutToday.getChildCount();
                    // Keeps child 0 and drops everything after it; with 3 children, removeViews(1,
                    // 2) leaves only the first.
                    if (count > 1) {
                        frameLayoutToday.removeViews(1, (count - 1));
                    }

                    frameLayoutToday.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            XPDLC_MyToast.Log("HTTP2banner_error", flag + "---" + i + "---" + s);
                        }
                    });
                }
            }

        }
    }

    /**
     * 展示广告
     */

    public void showAd(View view) {
        if (flag != 3) {
            addAdView(view);
            if (getAdShowBitmap != null) {
                // Reports the rendered view with 2 as the first argument; XPDLC_WebAdShow reports
                // its loaded image with 1.
                getAdShowBitmap.getAdShowBitmap(2, view);
            }
        } else {
            // Flag 3 path: the first child stays, any previous ad views after it are removed, and
            // the new view is appended on top.
            int count = frameLayoutToday.getChildCount();
            if (count > 1) {
                frameLayoutToday.removeViews(1, (count - 1));
            }

            frameLayoutToday.addView(view);

            // Adds 40dp tap overlays only in the top corners here, versus four 50dp corners in
            // addAdView.
            addView(activity, frameLayoutToday, 40, Gravity.TOP, Gravity.LEFT);
            addView(activity, frameLayoutToday, 40, Gravity.TOP, Gravity.RIGHT);

            // The empty listener makes the container clickable, so taps on it do nothing instead
            // of passing to views behind it.
            frameLayoutToday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }

    /**
     * Pads 8dp left and right, sets a white shape built with radius argument 8, appends the ad
     * view, then lays the four corner overlays over it.
     */
    public void addAdView(View view) {
        int dp2px = XPDLC_ImageUtil.dp2px(activity, 8.0F);
        frameLayoutToday.setPadding(dp2px, 0, dp2px, 0);

        frameLayoutToday.setBackground(XPDLC_MyShape.setMyShape(activity, 8, ContextCompat.getColor(activity, R.color.white)));
        frameLayoutToday.addView(view);

        addAllView(activity, frameLayoutToday);
    }

    /**
     * wh is in dp and is converted to pixels. The two gravity values are OR-ed so one vertical and
     * one horizontal flag pick a corner. Nothing is added when USE_VIP() is false. Because the
     * overlay is added after the ad view, it sits on top in the FrameLayout and takes taps in that
     * corner, opening the dialog.
     */
    private static void addView(final Activity activity, FrameLayout frameLayoutToday, int wh, int gravity, int gravity1) {
        if (XPDLC_Constant.USE_VIP()) {
            int w_h = XPDLC_ImageUtil.dp2px(activity, wh);
            View view = new View(activity);
            view.setBackgroundColor(ContextCompat.getColor(activity, R.color.transparent));
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w_h, w_h);
            layoutParams.gravity = gravity | gravity1;

            frameLayoutToday.addView(view, layoutParams);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XPDLC_AdClickDialog.showDialog(activity);
                }
            });

        }
    }

    /**
     * 激励加载
     */
    public static void loadRewardAd(final Activity activity, int position, final OnRewardVerify onRewardVerify) {
        if (!XPDLC_Constant.isHasAd(activity)) {
            if (onRewardVerify != null) {
                onRewardVerify.onReward(false, "");
            }
            return;
        }
        getReward(activity, position, new OnRewardAd() {
            @Override
            public void result(boolean isSuccess, XPDLC_BaseAd baseAd) {
                if (isSuccess && baseAd != null && !TextUtils.isEmpty(baseAd.ad_android_key)) {
                    int adType = baseAd.ad_type;
                } else {
                    // A failed lookup reports false together with the advert_id if an ad object
                    // came back, else an empty string.
                    if (onRewardVerify != null) {
                        onRewardVerify.onReward(false, baseAd != null ? baseAd.advert_id : "");
                    }
                }
            }
        });
    }


    private interface OnRewardAd {
        void result(boolean isSuccess, XPDLC_BaseAd baseAd);
    }

    /**
     * Sends the position as an extra parameter and parses a non-empty response body into
     * XPDLC_BaseAd. An empty body and a request error both hand back a null ad, which loadRewardAd
     * treats as a failure.
     */
    private static void getReward(final Activity activity, int position, final OnRewardAd result) {
        XPDLC_ReaderParams params = new XPDLC_ReaderParams(activity);
        params.putExtraParams("position", position);

        XPDLC_HttpUtils.getInstance().sendRequestRequestParams(activity, "/advert/video-check", params.generateParamsJson(), new XPDLC_HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String json) {
                if (!TextUtils.isEmpty(json)) {
                    XPDLC_BaseAd baseAd = XPDLC_HttpUtils.getGson().fromJson(json, XPDLC_BaseAd.class);

                    if (result != null) {
                        result.result(true, baseAd);
                    }
                } else {
                    if (result != null) {
                        result.result(true, null);
                    }
                }
            }

            @Override
            public void onErrorResponse(String msg) {
                if (result != null) {
                    result.result(true, null);
                }
            }
        });
    }


    public interface OnRewardVerify {
        /**
         * advert_id is an empty string when no ad object was available.
         */
        void onReward(boolean isSuccess, String advert_id);
    }

    private void setLayoutBgColor(FrameLayout linearLayout) {
        if (activity == null) {
            return;
        }
        // Night mode or page style BG_7 gives the dark background; every other case gives white.
        if (XPDLC_BWNApplication.applicationContext.isUseNightMode() || XPDLC_ReadSettingManager.getInstance().getPageStyle() == XPDLC_PageStyle.BG_7) {
            linearLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.black_bg));
        } else {
            linearLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        }
    }

    /**
     * Covers all four corners with 50dp overlays; each call adds four more children, so calling it
     * twice stacks duplicates.
     */
    public static void addAllView(Activity activity, FrameLayout frameLayout) {

        addView(activity, frameLayout, 50, Gravity.TOP, Gravity.LEFT);
        addView(activity, frameLayout, 50, Gravity.TOP, Gravity.RIGHT);

        addView(activity, frameLayout, 50, Gravity.BOTTOM, Gravity.LEFT);
        addView(activity, frameLayout, 50, Gravity.BOTTOM, Gravity.RIGHT);
    }

}

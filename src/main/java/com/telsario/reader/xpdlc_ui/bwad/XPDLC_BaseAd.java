package com.telsario.reader.xpdlc_ui.bwad;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.telsario.reader.xpdlc_model.XPDLC_PublicIntent;

/**
 * An ad slot from the server. ad_type 0 is no ad, 1 a server image ad (ad_image, opened like a
 * banner), above 1 an ad-network ad whose unit is ad_android_key.
 */
public class XPDLC_BaseAd extends XPDLC_PublicIntent {
    public int ad_type;
    public String advert_id;
    public String ad_image;
    public String ad_title;
    public String ad_android_key;

    public interface GetAdShowBitmap {
        void getAdShowBitmap(int position, View adView);
    }

    public void setAd(Activity activity, FrameLayout frameLayout, int flag) {
        setAd(activity, frameLayout, flag, null);
    }

    /**
     * flag is the slot the ad shows in (see XPDLC_WebAdShow); getAdShowBitmap hears when it shows.
     */
    public void setAd(Activity activity, FrameLayout frameLayout, int flag, GetAdShowBitmap getAdShowBitmap) {
        if (ad_type == 1) {
            XPDLC_WebAdShow.webAdShow(activity, frameLayout, this, flag, getAdShowBitmap);
        } else if (ad_type > 1) {
            new XPDLC_TTAdShow(activity, this, advert_id, flag, frameLayout, getAdShowBitmap).getOpenAd();
        }
    }
}

package com.telsario.reader.xpdlc_ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telsario.reader.xpdlc_utils.XPDLC_ShareUtils;

/**
 * Tappable legal link inside a text. type picks the page:
 * 1, 3, 5 user agreement; 2 privacy policy; 4 VIP service terms; 6 notice; 7 account cancellation
 * agreement. The URLs are the protocol_list that XPDLC_UpdateApp stores. In a text span, type 3 is
 * the feedback link of the recharge notes and opens the feedback screen instead.
 */
public class XPDLC_PublicCallBackSpan extends ClickableSpan {

    private static final String WEB_SCREEN = "com.telsario.reader.xpdlc_ui.activity.XPDLC_WebViewActivity";
    private static final String FEEDBACK_SCREEN = "com.telsario.reader.xpdlc_ui.activity.XPDLC_FeedBackPostActivity";
    private static final String MOB_POLICY_URL = "https://www.mob.com/about/policy";

    private final Activity activity;
    private final int type;
    private final boolean underline;
    private final String title;

    public XPDLC_PublicCallBackSpan(Activity activity, int type) {
        this(activity, type, false);
    }

    public XPDLC_PublicCallBackSpan(Activity activity, int type, boolean underline) {
        this(activity, type, underline, null);
    }

    /** title names the opened page; without it the tapped words are used. */
    public XPDLC_PublicCallBackSpan(Activity activity, int type, boolean underline, String title) {
        this.activity = activity;
        this.type = type;
        this.underline = underline;
        this.title = title;
    }

    public static String getWebUrl(Activity activity, int type) {
        String key;
        switch (type) {
            case 2:
                key = "app_privacy";
                break;
            case 4:
                key = "app_vip_service";
                break;
            case 6:
                key = "app_notify";
                break;
            case 7:
                key = "app_logoff";
                break;
            default:
                key = "app_user";
                break;
        }
        return XPDLC_ShareUtils.getString(activity, key, "");
    }

    /** Opens the push provider's (MobTech) privacy policy. */
    public static void IntentMob(Activity activity) {
        openWeb(activity, MOB_POLICY_URL, "MobTech");
    }

    private static void openWeb(Activity activity, String url, String title) {
        if (activity == null || TextUtils.isEmpty(url)) return;
        activity.startActivity(new Intent().setClassName(activity, WEB_SCREEN)
                .putExtra("url", url)
                .putExtra("title", title));
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (type == 3) {
            activity.startActivity(new Intent().setClassName(activity, FEEDBACK_SCREEN));
            return;
        }
        String name = title;
        if (name == null && widget instanceof TextView && ((TextView) widget).getText() instanceof Spanned) {
            Spanned text = (Spanned) ((TextView) widget).getText();
            name = text.subSequence(text.getSpanStart(this), text.getSpanEnd(this)).toString()
                    .replace("《", "").replace("》", "").trim();
        }
        openWeb(activity, getWebUrl(activity, type), name);
    }

    /** Keeps the colour a ForegroundColorSpan gives the same range. */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setUnderlineText(underline);
    }
}

package com.telsario.reader.xpdlc_model;

import android.app.Activity;
import android.content.Intent;

import com.telsario.reader.xpdlc_ui.utils.XPDLC_IntentClickSkipUtils;

import java.io.Serializable;

/**
 * A tap target from the server (banner, popup, start page, push): skip_type is the action code of
 * XPDLC_IntentClickSkipUtils, skip_content its id or URL, content_type 1 book / 2 comic. type places
 * a popup: 1 centre, 2 bottom right.
 */
public class XPDLC_PublicIntent implements Serializable {
    public int skip_type;
    public String skip_content;
    public int content_type;
    public String title;
    public String image;
    public String desc;
    public int type;

    public int getSkip_type() {
        return skip_type;
    }

    public String getSkip_content() {
        return skip_content;
    }

    public int getContent_type() {
        return content_type;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getType() {
        return type;
    }

    public void intentBannerTo(Activity activity) {
        intentBannerTo(activity, false);
    }

    /**
     * Opens the target. Actions handled in place (browser, coins, store) give no intent.
     */
    public void intentBannerTo(Activity activity, boolean finish) {
        Intent intent = XPDLC_IntentClickSkipUtils.BannerPushSkip(activity, skip_type, skip_content, content_type, title, finish);
        if (intent != null && (intent.getComponent() != null || intent.getAction() != null)) {
            activity.startActivity(intent);
        }
    }
}

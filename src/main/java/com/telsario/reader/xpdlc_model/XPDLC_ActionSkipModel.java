/*
 * Carries the data for one tappable banner or push item and turns it into navigation. Each
 * intentBannerTo overload passes skip_type, skip_content, content_type and title to
 * XPDLC_IntentClickSkipUtils.BannerPushSkip, then starts the returned Intent from the given
 * Activity. The public fields and the getter/setter pairs expose the same state.
 */
package com.telsario.reader.xpdlc_model;

import android.app.Activity;
import android.content.Intent;

import com.telsario.reader.xpdlc_ui.utils.XPDLC_IntentClickSkipUtils;

public class XPDLC_ActionSkipModel {
    /**
     * Neither action nor image is read by the intentBannerTo methods; they are only stored and
     * returned.
     */
    public String action;
    public String image;
    public String title;

    public int content_type;
    public String skip_content;
    public int skip_type;

    public void intentBannerTo(Activity activity) {
        Intent intent = XPDLC_IntentClickSkipUtils.BannerPushSkip(activity, skip_type, skip_content, content_type, title);
        // A null Intent from BannerPushSkip means no screen is opened and the call returns without
        // doing anything.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public void intentBannerTo(Activity activity, boolean isCloseCurrentPage) {
        // Same as the one-argument overload, except that isCloseCurrentPage is passed unchanged to
        // BannerPushSkip, which decides how to use it.
        Intent intent = XPDLC_IntentClickSkipUtils.BannerPushSkip(activity, skip_type, skip_content, content_type, title, isCloseCurrentPage);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public String getSkip_content() {
        return skip_content;
    }

    public void setSkip_content(String skip_content) {
        this.skip_content = skip_content;
    }

    public int getSkip_type() {
        return skip_type;
    }

    public void setSkip_type(int skip_type) {
        this.skip_type = skip_type;
    }
}

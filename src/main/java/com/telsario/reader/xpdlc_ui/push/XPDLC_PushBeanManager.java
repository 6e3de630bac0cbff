/*
 * Lazily created singleton that holds the latest push payload until jumpActivity turns it into a
 * screen jump.
 */
package com.telsario.reader.xpdlc_ui.push;

import android.app.Activity;
import android.content.Intent;

import com.telsario.reader.xpdlc_model.XPDLC_PublicIntent;
import com.telsario.reader.xpdlc_ui.utils.XPDLC_IntentClickSkipUtils;

public class XPDLC_PushBeanManager {

    private static XPDLC_PushBeanManager pushBeanManager;

    public static XPDLC_PushBeanManager getInstance() {
        if (pushBeanManager == null) {
            pushBeanManager = new XPDLC_PushBeanManager();
        }
        return pushBeanManager;
    }

    private XPDLC_PublicIntent pushManager;

    public XPDLC_PublicIntent getPushManager() {
        return pushManager;
    }

    public void setPushManager(XPDLC_PublicIntent pushManager) {
        this.pushManager = pushManager;
    }

    /**
     * Acts only when skip_type is positive. It clears the state after the attempt even if no
     * intent was built.
     */
    public void jumpActivity(Activity activity) {
        if (pushManager != null && pushManager.skip_type > 0) {
            Intent intent = XPDLC_IntentClickSkipUtils.BannerPushSkip(activity, pushManager.getSkip_type(), pushManager.getSkip_content(), pushManager.getContent_type(), pushManager.getTitle());
            if (intent != null) {
                activity.startActivity(intent);
            }
            clear();
        }
    }

    /**
     * Also drops the singleton, so the next getInstance creates a fresh, empty manager.
     */
    public void clear() {
        pushManager = null;
        pushBeanManager = null;
    }

}

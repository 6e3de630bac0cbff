package com.telsario.reader.xpdlc_ui.read.util;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;

/**
 * Window brightness on a 0-100 scale, the range of the reader's brightness slider.
 */
public class XPDLC_BrightnessUtil {

    // Brightness the night mode lowers the screen to, at most.
    public static final int DefNightBrightness = 20;

    /**
     * The system brightness (0-255) on the 0-100 scale; 50 when it cannot be read.
     */
    public static int getScreenBrightness() {
        try {
            int value = Settings.System.getInt(XPDLC_BWNApplication.applicationContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            return Math.round(value * 100 / 255f);
        } catch (Exception e) {
            return 50;
        }
    }

    /**
     * A negative value hands brightness back to the system.
     */
    public static void setBrightness(Activity activity, float brightness) {
        if (activity == null || activity.getWindow() == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        if (brightness < 0) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            lp.screenBrightness = Math.max(1f, Math.min(100f, brightness)) / 100f;
        }
        activity.getWindow().setAttributes(lp);
    }
}

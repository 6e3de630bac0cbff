package com.telsario.reader.xpdlc_ui.read.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Unit conversion for the reader, on the device's display metrics.
 */
public class XPDLC_ScreenUtils {

    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * getDisplayMetrics().density);
    }

    public static int spToPx(int sp) {
        return Math.round(sp * getDisplayMetrics().scaledDensity);
    }
}

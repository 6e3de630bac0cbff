package com.telsario.reader.xpdlc_ui.utils;

import com.telsario.reader.xpdlc_ui.read.page.XPDLC_PageStyle;

/**
 * Small lookups shared by the reader screens.
 */
public class XPDLC_PublicStaticMethod {

    /**
     * Colour resources for the ad strip under a reading page: [0] its text, [1] its background,
     * the page's own colours so the strip blends into the page.
     */
    public static int[] getBannerImageBg(XPDLC_PageStyle style) {
        return new int[]{style.getFontColor(), style.getBgColor()};
    }
}

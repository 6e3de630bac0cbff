package com.telsario.reader.xpdlc_model;

/**
 * A labelled icon in a bottom row (share options, store menu tabs); action names the target.
 */
public class XPDLC_BannerBottomItem {
    public String title;
    public int icon;
    public String action;

    public XPDLC_BannerBottomItem() {
    }

    public XPDLC_BannerBottomItem(String title, int icon, String action) {
        this.title = title;
        this.icon = icon;
        this.action = action;
    }
}

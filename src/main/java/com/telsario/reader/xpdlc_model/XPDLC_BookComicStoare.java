/*
 * Groups four lists behind getters and setters: banner entries as XPDLC_PublicIntent,
 * XPDLC_BaseLabelBean labels, hot-word strings and XPDLC_BannerBottomItem menu tabs.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_BookComicStoare {

    /**
     * No field is initialised here, so each getter returns null until its setter has been called.
     */
    private List<XPDLC_PublicIntent> banner;
    private List<XPDLC_BaseLabelBean> label;
    private List<String> hot_word;
    private List<XPDLC_BannerBottomItem> menus_tabs;

    public List<XPDLC_PublicIntent> getBanner() {
        return banner;
    }

    public void setBanner(List<XPDLC_PublicIntent> banner) {
        this.banner = banner;
    }

    public List<XPDLC_BaseLabelBean> getLabel() {
        return label;
    }

    public void setLabel(List<XPDLC_BaseLabelBean> label) {
        this.label = label;
    }

    public List<String> getHot_word() {
        return hot_word;
    }

    public void setHot_word(List<String> hot_word) {
        this.hot_word = hot_word;
    }

    public List<XPDLC_BannerBottomItem> getMenus_tabs() {
        return menus_tabs;
    }

    public void setMenus_tabs(List<XPDLC_BannerBottomItem> menus_tabs) {
        this.menus_tabs = menus_tabs;
    }
}

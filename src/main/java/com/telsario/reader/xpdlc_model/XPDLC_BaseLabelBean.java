package com.telsario.reader.xpdlc_model;

import com.telsario.reader.xpdlc_ui.bwad.XPDLC_BaseAd;

import java.util.List;

/**
 * One store row: title label, layout style (1-11), its books or comics. limit_free > 0 is the
 * remaining time of a limited-free row. A row with ad_type > 0 is an ad.
 */
public class XPDLC_BaseLabelBean extends XPDLC_BaseAd {
    public String label;
    public int style;
    public List<XPDLC_BaseBookComic> list;
    public int recommend_id;
    public int limit_free;
    public boolean can_more;

    public String getLabel() {
        return label;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public List<XPDLC_BaseBookComic> getList() {
        return list;
    }

    public int getRecommend_id() {
        return recommend_id;
    }

    public int getLimit_free() {
        return limit_free;
    }

    public boolean isCan_more() {
        return can_more;
    }
}

package com.telsario.reader.xpdlc_model;

/**
 * A gift offered for tipping an author.
 */
public class XPDLC_GiftListBean {
    public int gift_id;
    public String title;
    public String icon;
    public String gift_price;
}

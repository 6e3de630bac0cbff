package com.telsario.reader.xpdlc_eventbus;

/**
 * Posted when /user/collect-add (or /fav/add) accepted a single book or comic.
 */
public class XPDLC_AddShelfSuccess {
    public int productType;
    public long productType_id;

    public XPDLC_AddShelfSuccess(int productType, long productType_id) {
        this.productType = productType;
        this.productType_id = productType_id;
    }
}

package com.telsario.reader.xpdlc_eventbus;

/**
 * Chapters just unlocked by a purchase (productType 1 book, 2 comic).
 */
public class XPDLC_ChapterBuyRefresh {
    public int productType;
    public int num;
    public long[] ids;

    public XPDLC_ChapterBuyRefresh(int productType, int num, long[] ids) {
        this.productType = productType;
        this.num = num;
        this.ids = ids;
    }
}

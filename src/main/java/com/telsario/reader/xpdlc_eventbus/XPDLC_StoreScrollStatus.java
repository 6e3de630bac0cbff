package com.telsario.reader.xpdlc_eventbus;

/**
 * Store list of productType scrolled: isScroll, and the scrolled distance dy.
 */
public class XPDLC_StoreScrollStatus {
    public int productType;
    public boolean isScroll;
    public int dy;

    public XPDLC_StoreScrollStatus(int productType, boolean isScroll, int dy) {
        this.productType = productType;
        this.isScroll = isScroll;
        this.dy = dy;
    }
}

package com.telsario.reader.xpdlc_eventbus;

/**
 * Go to the store tab, on the channels of productType (0 = current).
 */
public class XPDLC_ToStore {
    public int productType;

    public XPDLC_ToStore(int productType) {
        this.productType = productType;
    }
}

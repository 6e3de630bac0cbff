/*
 * A status code paired with a purchase option group.
 */
package com.telsario.reader.xpdlc_model;

public class XPDLC_RewardBuyBeen {

    public  int status;
    public XPDLC_PurchaseOption alter;
}

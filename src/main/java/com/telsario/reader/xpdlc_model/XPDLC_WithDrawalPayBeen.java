/*
 * Name and account pair for a withdrawal payout.
 */
package com.telsario.reader.xpdlc_model;

public class XPDLC_WithDrawalPayBeen {

    public String name;
    public String account;//账号
}

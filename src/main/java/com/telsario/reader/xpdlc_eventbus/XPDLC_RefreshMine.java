package com.telsario.reader.xpdlc_eventbus;

/**
 * Asks the user pages to reload (1 login/pay, 3 user data changed).
 */
public class XPDLC_RefreshMine {
    public int type;

    public XPDLC_RefreshMine(int type) {
        this.type = type;
    }
}

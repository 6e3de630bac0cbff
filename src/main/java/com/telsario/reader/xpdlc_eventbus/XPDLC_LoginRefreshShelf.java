package com.telsario.reader.xpdlc_eventbus;

/**
 * Login finished; isEmail for an email login.
 */
public class XPDLC_LoginRefreshShelf {
    public boolean isEmail;
    public boolean isFinish;

    public XPDLC_LoginRefreshShelf(boolean isEmail, boolean isFinish) {
        this.isEmail = isEmail;
        this.isFinish = isFinish;
    }
}

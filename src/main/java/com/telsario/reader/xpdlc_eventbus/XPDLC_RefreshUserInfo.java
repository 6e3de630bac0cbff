package com.telsario.reader.xpdlc_eventbus;

/**
 * User data changed (login, binding).
 */
public class XPDLC_RefreshUserInfo {
    public boolean isRefresh;

    public XPDLC_RefreshUserInfo(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}

package com.telsario.reader.xpdlc_eventbus;

/**
 * The dark-mode setting changed to mode (the code stored as "dark_mode").
 */
public class XPDLC_DarkModeRefresh {
    public int mode;

    public XPDLC_DarkModeRefresh(int mode) {
        this.mode = mode;
    }
}

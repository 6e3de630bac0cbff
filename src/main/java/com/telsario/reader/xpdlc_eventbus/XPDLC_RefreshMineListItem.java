package com.telsario.reader.xpdlc_eventbus;

/**
 * A new avatar was chosen: path of the cropped file, or "" when it failed.
 */
public class XPDLC_RefreshMineListItem {
    public String path;

    public XPDLC_RefreshMineListItem(String path) {
        this.path = path;
    }
}

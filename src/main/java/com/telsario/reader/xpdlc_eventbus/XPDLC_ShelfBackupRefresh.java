package com.telsario.reader.xpdlc_eventbus;

/**
 * After the shelf sync prompt: isOtherSynchronization when the server shelf was taken, otherwise userChooseType.
 */
public class XPDLC_ShelfBackupRefresh {
    public boolean isOtherSynchronization;
    public int userChooseType;

    public XPDLC_ShelfBackupRefresh(boolean isOtherSynchronization) {
        this.isOtherSynchronization = isOtherSynchronization;
    }

    public XPDLC_ShelfBackupRefresh(int userChooseType) {
        this.userChooseType = userChooseType;
    }
}

package com.telsario.reader.xpdlc_eventbus;

/**
 * Asks the catalog/bookmark screen to reload.
 */
public class XPDLC_BookCatalogMarkRefresh {
    public boolean isRefresh;

    public XPDLC_BookCatalogMarkRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}

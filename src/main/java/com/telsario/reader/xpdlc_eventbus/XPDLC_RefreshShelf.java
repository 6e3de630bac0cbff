/*
 * Event for a shelf change. Each constructor sets productType and at most one of the two nested
 * events, leaving the other null, so a receiver tells the cases apart by which one is non-null.
 */
package com.telsario.reader.xpdlc_eventbus;

/**
 * Shelf change for productType; with neither refresh set the shelf reloads.
 */
public class XPDLC_RefreshShelf {
    public int productType;
    public XPDLC_RefreshBookSelf refreshBookSelf;
    public XPDLC_RefreshComicShelf refreshComicShelf;

    public XPDLC_RefreshShelf(int productType) {
        this.productType = productType;
    }

    public XPDLC_RefreshShelf(int productType, XPDLC_RefreshBookSelf refreshBookSelf) {
        this.productType = productType;
        this.refreshBookSelf = refreshBookSelf;
    }

    public XPDLC_RefreshShelf(int productType, XPDLC_RefreshComicShelf refreshComicShelf) {
        this.productType = productType;
        this.refreshComicShelf = refreshComicShelf;
    }

    public int getProductType() {
        return productType;
    }
}

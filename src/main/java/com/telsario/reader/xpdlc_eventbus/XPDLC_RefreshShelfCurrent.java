package com.telsario.reader.xpdlc_eventbus;

import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_model.XPDLC_Comic;

/**
 * The book or comic just read moves to the front of the shelf.
 */
public class XPDLC_RefreshShelfCurrent {
    public int productType;
    public XPDLC_Book book;
    public XPDLC_Comic comic;

    public XPDLC_RefreshShelfCurrent(int productType, XPDLC_Book book) {
        this.productType = productType;
        this.book = book;
    }

    public XPDLC_RefreshShelfCurrent(int productType, XPDLC_Comic comic) {
        this.productType = productType;
        this.comic = comic;
    }
}

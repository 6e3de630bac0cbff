package com.telsario.reader.xpdlc_eventbus;

import com.telsario.reader.xpdlc_model.XPDLC_Book;

/**
 * The book's local state changed (shelf, reading position); isSave when it was stored.
 */
public class XPDLC_RefreshBookInfo {
    public XPDLC_Book book;
    public boolean isSave;

    public XPDLC_RefreshBookInfo(XPDLC_Book book, boolean isSave) {
        this.book = book;
        this.isSave = isSave;
    }
}

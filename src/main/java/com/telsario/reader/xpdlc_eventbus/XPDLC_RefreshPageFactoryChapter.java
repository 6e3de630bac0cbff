/*
 * Event carrying one chapter and a flag. The one-argument constructor leaves isFromCatalog false.
 */
package com.telsario.reader.xpdlc_eventbus;

import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_model.XPDLC_BookChapter;

/**
 * A chapter was bought or downloaded: the reader reloads it.
 */
public class XPDLC_RefreshPageFactoryChapter {
    public XPDLC_BookChapter bookChapter;
    public boolean isFromCatalog;

    public XPDLC_RefreshPageFactoryChapter(XPDLC_BookChapter bookChapter) {
        this.bookChapter = bookChapter;
    }

    public XPDLC_RefreshPageFactoryChapter(XPDLC_BookChapter bookChapter, boolean isFromCatalog) {
        this.bookChapter = bookChapter;
        this.isFromCatalog = isFromCatalog;
    }
}

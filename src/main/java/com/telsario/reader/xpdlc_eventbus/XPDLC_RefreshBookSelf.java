package com.telsario.reader.xpdlc_eventbus;

import com.telsario.reader.xpdlc_model.XPDLC_Book;
import java.util.List;

/**
 * Books added to (ADD 1) or removed from (ADD -1) the shelf: one Book or a list Books.
 */
public class XPDLC_RefreshBookSelf {
    public XPDLC_Book Book;
    public List<XPDLC_Book> Books;
    public int ADD;

    public XPDLC_RefreshBookSelf(XPDLC_Book Book, int ADD) {
        this.Book = Book;
        this.ADD = ADD;
    }

    public XPDLC_RefreshBookSelf(List<XPDLC_Book> Books, int ADD) {
        this.Books = Books;
        this.ADD = ADD;
    }
}

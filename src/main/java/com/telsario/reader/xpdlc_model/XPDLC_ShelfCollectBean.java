/*
 * Collected shelf items in two private lists, books and comics, each read and replaced only
 * through its own getter and setter.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_ShelfCollectBean {

    private List<XPDLC_Book> book;
    private List<XPDLC_Comic> comic;

    public List<XPDLC_Book> getBook() {
        return book;
    }

    public void setBook(List<XPDLC_Book> book) {
        this.book = book;
    }

    public List<XPDLC_Comic> getComic() {
        return comic;
    }

    public void setComic(List<XPDLC_Comic> comic) {
        this.comic = comic;
    }
}

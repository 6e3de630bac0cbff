/*
 * Shelf books together with a list of recommended entries.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_ShelfBookBeen {

    public List<XPDLC_Book> list;

    public List<XPDLC_BaseBookComic> recommend_list;

    @Override
    public String toString() {
        // The text includes recommend_list only; the list of books is not printed.
        return "XPDLC_ShelfBookBeen{" +
                ", recommend=" + recommend_list +
                '}';
    }
}

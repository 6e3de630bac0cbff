/*
 * Callback with two void branches, one for books and one for comics.
 */
package com.telsario.reader.xpdlc_model;

public interface XPDLC_ProductTypeList {
    void isBook();
    void isComic();
}

package com.telsario.reader.xpdlc_model;

import java.util.List;

/**
 * Books and comics put on a new user's shelf (/novel/shelf-recommend).
 */
public class XPDLC_FirstNovelRecommend {
    public List<XPDLC_Book> book;
    public List<XPDLC_Comic> comic;

    public List<XPDLC_Book> getBook() {
        return book;
    }

    public List<XPDLC_Comic> getComic() {
        return comic;
    }
}

package com.telsario.reader.xpdlc_eventbus;

/**
 * A comment was posted on book/comic id (productType 1 book, 2 comic).
 */
public class XPDLC_CommentRefresh {
    public int productType;
    public long id;

    public XPDLC_CommentRefresh(int productType, long id) {
        this.productType = productType;
        this.id = id;
    }
}

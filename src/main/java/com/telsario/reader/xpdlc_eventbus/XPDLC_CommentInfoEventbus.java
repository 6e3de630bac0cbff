package com.telsario.reader.xpdlc_eventbus;

/**
 * A reply was posted on a comment of book/comic currentId.
 */
public class XPDLC_CommentInfoEventbus {
    public int productType;
    public long currentId;

    public XPDLC_CommentInfoEventbus(int productType, long currentId) {
        this.productType = productType;
        this.currentId = currentId;
    }
}

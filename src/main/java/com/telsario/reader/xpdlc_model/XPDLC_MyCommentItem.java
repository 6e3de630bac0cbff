/*
 * Holds a page of comments with inherited paging counters; the accessors wrap the public list
 * field.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_MyCommentItem extends XPDLC_PublicPage {
    public List<XPDLC_Comment> list;

    public List<XPDLC_Comment> getList() {
        return list;
    }

    public void setList(List<XPDLC_Comment> list) {
        this.list = list;
    }
}

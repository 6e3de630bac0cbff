/*
 * A page of comments: list plus paging fields inherited from XPDLC_PublicPage.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_CommentItem extends XPDLC_PublicPage {
    public List<XPDLC_Comment> list;
}

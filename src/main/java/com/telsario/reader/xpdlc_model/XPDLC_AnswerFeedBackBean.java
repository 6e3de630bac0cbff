/*
 * Holds a list of XPDLC_AnswerFeedBackListBean entries alongside whatever fields XPDLC_PublicPage
 * supplies through inheritance.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

public class XPDLC_AnswerFeedBackBean extends XPDLC_PublicPage {
    public List<XPDLC_AnswerFeedBackListBean> list;

    public List<XPDLC_AnswerFeedBackListBean> getList() {
        return list;
    }

    public void setList(List<XPDLC_AnswerFeedBackListBean> list) {
        this.list = list;
    }
}

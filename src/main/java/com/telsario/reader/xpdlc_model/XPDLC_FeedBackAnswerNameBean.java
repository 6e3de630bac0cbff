package com.telsario.reader.xpdlc_model;

import java.util.List;

/**
 * A help category and its questions; isClick marks the selected one.
 */
public class XPDLC_FeedBackAnswerNameBean {
    public int id;
    public String name;
    public List<XPDLC_FeedBackAnswerListBean> list;
    public boolean isClick;
}

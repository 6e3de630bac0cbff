package com.telsario.reader.xpdlc_model;

/**
 * A help question with its answer; isClick marks the opened one.
 */
public class XPDLC_FeedBackAnswerListBean {
    public int id;
    public String title;
    public String content;
    public boolean isClick;
}

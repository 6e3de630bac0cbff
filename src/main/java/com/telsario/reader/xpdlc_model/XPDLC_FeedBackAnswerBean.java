package com.telsario.reader.xpdlc_model;

import java.util.List;

/**
 * The help questions shown on the feedback page, by category.
 */
public class XPDLC_FeedBackAnswerBean {
    public List<XPDLC_FeedBackAnswerNameBean> help_list;
}

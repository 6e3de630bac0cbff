package com.telsario.reader.xpdlc_model;

import java.io.Serializable;
import java.util.List;

/**
 * One message of a feedback thread (the user's feedback or a reply).
 */
public class XPDLC_AnswerFeedBackListBean implements Serializable {
    public long id;
    public String content;
    public String reply;
    public String time;
    public List<String> imgs;

    public long getId() {
        return id;
    }
}

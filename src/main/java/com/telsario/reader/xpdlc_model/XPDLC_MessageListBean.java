/*
 * Holds one message list entry: a title, its content text and a date string.
 */
package com.telsario.reader.xpdlc_model;

public class XPDLC_MessageListBean {
    public String title;
    public String content;
    public String date;
}

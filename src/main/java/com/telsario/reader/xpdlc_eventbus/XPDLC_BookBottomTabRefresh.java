package com.telsario.reader.xpdlc_eventbus;

/**
 * New counts for the reader's bottom bar: type 1 reward (content = rewards, content_ticket = tickets), 2 monthly tickets, 3 comments of chapterId.
 */
public class XPDLC_BookBottomTabRefresh {
    public int type;
    public String content;
    public String content_ticket;
    public long chapterId;

    public XPDLC_BookBottomTabRefresh(int type, String content, long chapterId) {
        this.type = type;
        this.content = content;
        this.chapterId = chapterId;
    }

    public XPDLC_BookBottomTabRefresh(int type, String content, String content_ticket) {
        this.type = type;
        this.content = content;
        this.content_ticket = content_ticket;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getContent_ticket() {
        return content_ticket;
    }

    public long getChapterId() {
        return chapterId;
    }
}

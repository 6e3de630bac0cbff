package com.telsario.reader.xpdlc_model;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on a book or comic, with its first replies in replay_commons. After a post,
 * comment_num is the new total.
 */
public class XPDLC_Comment implements Serializable {
    public String comment_id;
    public long book_id;
    public long comic_id;
    public String avatar;
    public String nickname;
    public String content;
    public String time;
    public int is_vip;
    public int reply_num;
    public int comment_num;
    public List<XPDLC_Comment> replay_commons;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getReply_num() {
        return reply_num;
    }

    public List<XPDLC_Comment> getReplay_commons() {
        return replay_commons;
    }
}

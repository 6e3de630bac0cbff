/*
 * Holds one comment together with the book or comic it belongs to and a page of its replies in
 * list. current_page and total_count are inherited from XPDLC_PublicPage. Every getter returns its
 * field as it stands, so an unset list or string comes back as null.
 */
package com.telsario.reader.xpdlc_model;

import java.util.List;

/**
 * One comment with its book/comic and a page of its replies (list).
 */
public class XPDLC_CommentInfoBean extends XPDLC_PublicPage {
    public long book_id;
    public long comic_id;
    public String book_name;
    public String author;
    public String cover;
    public String avatar;
    public String nickname;
    public int is_vip;
    public String time;
    public String content;
    public String reply_info;
    public List<XPDLC_Comment> list;

    public long getBook_id() {
        return book_id;
    }

    public long getComic_id() {
        return comic_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getReply_info() {
        return reply_info;
    }

    /**
     * current_page and total_count are declared in XPDLC_PublicPage; these two getters expose them
     * through this class.
     */
    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal_count() {
        return total_count;
    }

    public List<XPDLC_Comment> getList() {
        return list;
    }
}

package com.telsario.reader.xpdlc_ui.link;

import android.text.TextUtils;

/**
 * Holds the book or comic an install or wake-up link points at, until the main screen opens it.
 */
public class XPDLC_LinkJumpManager {

    private static XPDLC_LinkJumpManager linkJumpManager;
    private LinkBean linkBean;

    public static XPDLC_LinkJumpManager getInstance() {
        if (linkJumpManager == null) {
            linkJumpManager = new XPDLC_LinkJumpManager();
        }
        return linkJumpManager;
    }

    /**
     * type is /book/init-data's: 1 book, anything else comic. It maps to setLink's types: 1 book info,
     * 2 reader, 3 comic info, 4 comic viewer; a chapter picks the reader or viewer.
     */
    public void setBook(int type, String id, String chapterId, String displayOrder) {
        LinkBean bean = new LinkBean();
        bean.chapter_id = toLong(chapterId);
        bean.display_order = (int) toLong(displayOrder);
        if (type == 1) {
            bean.book_id = toLong(id);
            bean.type = bean.chapter_id != 0 ? 2 : 1;
        } else {
            bean.comic_id = toLong(id);
            bean.type = bean.chapter_id != 0 ? 4 : 3;
        }
        linkBean = bean;
    }

    /** The pending link, or null. It stays until clear(). */
    public LinkBean getLinkBean() {
        return linkBean;
    }

    public void clear() {
        linkBean = null;
    }

    private static long toLong(String s) {
        try {
            return TextUtils.isEmpty(s) ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static class LinkBean {
        public int type;
        public long book_id;
        public long comic_id;
        public long chapter_id;
        public int display_order;
    }
}

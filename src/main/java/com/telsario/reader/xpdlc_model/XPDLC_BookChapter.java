/*
 * Holds one book chapter's catalog data and reading state as public fields that callers read and
 * write directly; only a few fields have accessors. Two chapters are equal when their chapter_id
 * values match, whatever else differs, and hashCode uses the same id, so sets and maps keep one
 * entry per chapter.
 */
package com.telsario.reader.xpdlc_model;

import java.io.Serializable;

/**
 * One chapter of a book, from the server's catalog, stored in ObjectBox (see XPDLC_BookChapter_).
 * chapter_path points at the downloaded text file, when there is one.
 */
public class XPDLC_BookChapter implements Serializable {
    public long chapter_id;
    public String chapter_title;
    public int is_vip;
    public int display_order;
    public int is_preview;
    public int is_read;
    public String update_time;
    public long next_chapter;
    public long last_chapter;
    public long book_id;
    public long chapteritem_begin;
    public String chapter_path;
    public String chapter_text;
    public int PagePos;
    public String author_note;
    public String comment_num;
    public String ticket_num;
    public String reward_num;
    public String chapter_price;

    public long getChapter_id() {
        return chapter_id;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public String getChapter_path() {
        return chapter_path;
    }

    public int getPagePos() {
        return PagePos;
    }

    public void setIs_preview(int is_preview) {
        this.is_preview = is_preview;
    }

    @Override
    public boolean equals(Object o) {
        // A subclass instance also passes the instanceof test, so it equals any chapter with the
        // same chapter_id.
        return o instanceof XPDLC_BookChapter && ((XPDLC_BookChapter) o).chapter_id == chapter_id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(chapter_id);
    }
}

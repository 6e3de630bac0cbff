/*
 * Carries one bookmark: which book and chapter, a title and content text, two int positions and
 * the creation time. The six-argument constructor sets addTime when the object is built. The empty
 * constructor leaves every field at its default, with mark_id and addTime both 0.
 */
package com.telsario.reader.xpdlc_model;

/**
 * A bookmark in a chapter, stored in ObjectBox (see XPDLC_BookMarkBean_). mark_id 0 means new.
 */
public class XPDLC_BookMarkBean {
    public long mark_id;
    public long book_id;
    public long chapter_id;
    public long addTime;
    public String title;
    public String content;
    public int position;
    public int coordinate;

    public XPDLC_BookMarkBean() {
    }

    public XPDLC_BookMarkBean(long book_id, long chapter_id, String title, String content, int position, int coordinate) {
        this.book_id = book_id;
        this.chapter_id = chapter_id;
        this.title = title;
        this.content = content;
        this.position = position;
        this.coordinate = coordinate;
        // Milliseconds since the epoch, taken when the object is constructed, not when it is
        // saved.
        this.addTime = System.currentTimeMillis();
    }

    public long getMark_id() {
        return mark_id;
    }

    public void setMark_id(long mark_id) {
        this.mark_id = mark_id;
    }

    public long getBook_id() {
        return book_id;
    }

    public long getChapter_id() {
        return chapter_id;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getPosition() {
        return position;
    }

    public int getCoordinate() {
        return coordinate;
    }
}

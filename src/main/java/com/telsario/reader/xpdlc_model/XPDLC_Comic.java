package com.telsario.reader.xpdlc_model;

import java.io.Serializable;

/**
 * A comic on the device: the server's shelf/info fields plus the reading state. Stored in ObjectBox
 * (see XPDLC_Comic_ and XPDLC_ComicCursor) with comic_id, the server's id, as the key. Sorted and
 * compared like XPDLC_Book.
 */
public class XPDLC_Comic implements Serializable, Comparable<XPDLC_Comic> {
    public long comic_id;
    public String name;
    public String author;
    public String description;
    public String vertical_cover;
    public String horizontal_cover;
    public String flag;
    public int is_collect;
    public int total_chapter;
    public int is_update;
    public long update_time;
    public long current_chapter_id;
    public long chapter_id;
    public int current_display_order;
    public int BookselfPosition;
    public boolean isRecommend;
    // Not stored: 1 once the catalog was loaded before opening the viewer.
    public int isGetChapterBean;

    public long getComic_id() {
        return comic_id;
    }

    public void setComic_id(long comic_id) {
        this.comic_id = comic_id;
    }

    public String getName() {
        return name;
    }

    public void setCurrent_chapter_id(long current_chapter_id) {
        this.current_chapter_id = current_chapter_id;
    }

    public void setCurrent_display_order(int current_display_order) {
        this.current_display_order = current_display_order;
    }

    public void setBookselfPosition(int bookselfPosition) {
        BookselfPosition = bookselfPosition;
    }

    @Override
    public int compareTo(XPDLC_Comic o) {
        return Integer.compare(o.BookselfPosition, BookselfPosition);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof XPDLC_Comic && ((XPDLC_Comic) o).comic_id == comic_id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(comic_id);
    }
}

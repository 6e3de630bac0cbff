/*
 * Holds one book's server fields and its local reading state as an ObjectBox entity. Identity
 * depends on book_id alone, and shelf order comes from compareTo. getOpenBookChapterList is the
 * only method with behaviour: it records the chapter to open, asks XPDLC_ChapterManager for the
 * catalog of this book_id, and relays either the list or null to the caller's callback.
 */
package com.telsario.reader.xpdlc_model;

import android.app.Activity;

import com.telsario.reader.xpdlc_ui.read.manager.XPDLC_ChapterManager;

import java.io.Serializable;
import java.util.List;

/**
 * A book on the device: the server's shelf/info fields plus the reading state. Stored in ObjectBox
 * (see XPDLC_Book_ and XPDLC_BookCursor) with book_id, the server's id, as the key. The shelf
 * sorts by BookselfPosition, highest first; two books are equal when their book_id is.
 */
public class XPDLC_Book implements Serializable, Comparable<XPDLC_Book> {
    public long book_id;
    public String name;
    public int is_collect;
    public String cover;
    public String author;
    public String allPercent;
    public int total_chapter;
    public long update_time;
    public int is_update;
    public long current_chapter_id;
    public long chapter_id;
    public long current_chapter_id_hasData;
    public String current_chapter_text;
    public long current_listen_chapter_id;
    public int is_read;
    public int current_chapter_displayOrder;
    public int current_chapter_listen_displayOrder;
    public String Chapter_text;
    public String description;
    /**
     * This is the sort key for compareTo; a larger value places the book nearer the front.
     */
    public int BookselfPosition;
    public String language;
    public String speed;
    public boolean isRecommend;
    public long author_id;
    public String author_name;
    public String author_avatar;
    public String author_note;
    public String author_type;
    public boolean isLocal;

    public long getBook_id() {
        return book_id;
    }

    /**
     * This returns the same field as getBook_id.
     */
    public long getbook_id() {
        return book_id;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTotal_chapter(int total_chapter) {
        this.total_chapter = total_chapter;
    }

    public void setCurrent_chapter_id(long current_chapter_id) {
        this.current_chapter_id = current_chapter_id;
    }

    public void setBookselfPosition(int bookselfPosition) {
        BookselfPosition = bookselfPosition;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    @Override
    public int compareTo(XPDLC_Book o) {
        // The arguments are swapped to give a descending order. With positions 5 and 2, the book
        // at 5 compares lower and sorts first. Integer.compare also avoids the overflow that
        // subtracting the two values could cause.
        return Integer.compare(o.BookselfPosition, BookselfPosition);
    }

    @Override
    public boolean equals(Object o) {
        // Every other field is ignored, so a stale copy with the same book_id matches in contains
        // or remove.
        return o instanceof XPDLC_Book && ((XPDLC_Book) o).book_id == book_id;
    }

    @Override
    public int hashCode() {
        // The hash is built from book_id alone to match equals.
        return Long.hashCode(book_id);
    }

    /**
     * Loads the catalog (stored, else from the server) to open the book at chapterId; null when it can't be had.
     */
    public void getOpenBookChapterList(Activity activity, long chapterId, final XPDLC_GetBookChapterList getBookChapterList) {
        // The chapter is stored on this object before the load, and it stays set even when the
        // load fails.
        current_chapter_id = chapterId;
        // The result reaches the caller only through the callback, never as a return value.
        XPDLC_ChapterManager.getChapterList(activity, book_id, new XPDLC_ChapterManager.DownChapter() {
            @Override
            public void success(List<XPDLC_BookChapter> list) {
                getBookChapterList.getBookChapterList(list);
            }

            @Override
            public void fail() {
                // A failed load reaches the caller as a null list, so the callback must check for
                // null.
                getBookChapterList.getBookChapterList(null);
            }
        });
    }
}

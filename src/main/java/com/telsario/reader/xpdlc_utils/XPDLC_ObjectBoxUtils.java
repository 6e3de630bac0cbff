package com.telsario.reader.xpdlc_utils;

import com.telsario.reader.xpdlc_base.XPDLC_BWNApplication;
import com.telsario.reader.xpdlc_model.XPDLC_Book;
import com.telsario.reader.xpdlc_model.XPDLC_BookChapter;
import com.telsario.reader.xpdlc_model.XPDLC_BookMarkBean;
import com.telsario.reader.xpdlc_model.XPDLC_Book_;
import com.telsario.reader.xpdlc_model.XPDLC_Comic;
import com.telsario.reader.xpdlc_model.XPDLC_ComicChapter;
import com.telsario.reader.xpdlc_model.XPDLC_Comic_;
import com.telsario.reader.xpdlc_pay.XPDLC_GoogleOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.objectbox.Box;
import io.objectbox.BoxStore;

/**
 * Reads and writes the local ObjectBox store that XPDLC_BWNApplication opens. Outside the main
 * process there is no store: reads give null or an empty list and writes are dropped.
 */
public class XPDLC_ObjectBoxUtils {

    public static <T> Box<T> getBox(Class<T> clazz) {
        XPDLC_BWNApplication app = XPDLC_BWNApplication.applicationContext;
        BoxStore store = app == null ? null : app.getBoxStore();
        return store == null ? null : store.boxFor(clazz);
    }

    /**
     * Inserts or replaces the object under its key and returns that key (0 without a store).
     */
    public static <T> long addData(T data, Class<T> clazz) {
        Box<T> box = getBox(clazz);
        return box == null || data == null ? 0 : box.put(data);
    }

    private static <T> T get(Class<T> clazz, long id) {
        Box<T> box = getBox(clazz);
        return box == null || id <= 0 ? null : box.get(id);
    }

    public static XPDLC_Book getBook(long book_id) {
        return get(XPDLC_Book.class, book_id);
    }

    public static XPDLC_BookChapter getBookChapter(long chapter_id) {
        return get(XPDLC_BookChapter.class, chapter_id);
    }

    public static XPDLC_BookMarkBean getBookMarkBean(long mark_id) {
        return get(XPDLC_BookMarkBean.class, mark_id);
    }

    public static XPDLC_Comic getComic(long comic_id) {
        return get(XPDLC_Comic.class, comic_id);
    }

    public static XPDLC_ComicChapter getComicChapter(long chapter_id) {
        return get(XPDLC_ComicChapter.class, chapter_id);
    }

    /**
     * Books with is_collect == 1, in shelf order (highest BookselfPosition first).
     */
    public static List<XPDLC_Book> getBookShelfData() {
        Box<XPDLC_Book> box = getBox(XPDLC_Book.class);
        List<XPDLC_Book> list = box == null ? new ArrayList<>() : box.query(XPDLC_Book_.is_collect.equal(1)).build().find();
        Collections.sort(list);
        return list;
    }

    /**
     * Comics with is_collect == 1, in shelf order (highest BookselfPosition first).
     */
    public static List<XPDLC_Comic> getComicShelfData() {
        Box<XPDLC_Comic> box = getBox(XPDLC_Comic.class);
        List<XPDLC_Comic> list = box == null ? new ArrayList<>() : box.query(XPDLC_Comic_.is_collect.equal(1)).build().find();
        Collections.sort(list);
        return list;
    }

    public static List<XPDLC_GoogleOrder> getGoogleOrderList() {
        Box<XPDLC_GoogleOrder> box = getBox(XPDLC_GoogleOrder.class);
        return box == null ? new ArrayList<>() : box.getAll();
    }

    public static void removeGoogleOrder(long order_id) {
        Box<XPDLC_GoogleOrder> box = getBox(XPDLC_GoogleOrder.class);
        if (box != null) {
            box.remove(order_id);
        }
    }
}

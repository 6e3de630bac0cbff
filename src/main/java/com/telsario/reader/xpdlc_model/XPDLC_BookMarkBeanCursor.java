/*
 * Writes XPDLC_BookMarkBean rows into an ObjectBox store. put unpacks the bean's getters into one
 * native collect313311 call keyed by mark_id, then stores the returned row id back on the bean.
 * The property ids it passes come from the static Property fields of XPDLC_BookMarkBean_, and
 * cursors are built through its nested Factory.
 */
package com.telsario.reader.xpdlc_model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

//将XPDLC_BookMarkBean写入数据库的Cursor
public final class XPDLC_BookMarkBeanCursor extends Cursor<XPDLC_BookMarkBean> {
    private static final XPDLC_BookMarkBean_.XPDLC_BookMarkBeanIdGetter ID_GETTER = XPDLC_BookMarkBean_.__ID_GETTER;

    /**
     * Each constant is the id argument of the matching Property, for example book_id resolves to 2
     * and title to 5.
     */
    private static final int __ID_book_id = XPDLC_BookMarkBean_.book_id.id;
    private static final int __ID_chapter_id = XPDLC_BookMarkBean_.chapter_id.id;
    private static final int __ID_addTime = XPDLC_BookMarkBean_.addTime.id;
    private static final int __ID_title = XPDLC_BookMarkBean_.title.id;
    private static final int __ID_content = XPDLC_BookMarkBean_.content.id;
    private static final int __ID_position = XPDLC_BookMarkBean_.position.id;
    private static final int __ID_coordinate = XPDLC_BookMarkBean_.coordinate.id;

    @Override
    public final long getId(XPDLC_BookMarkBean entity) {
        return ID_GETTER.getId(entity);
    }

    //通过collect313311写入数据库，并把返回的ID写回mark_id
    @Override
    public final long put(XPDLC_BookMarkBean xpdlc_bookMarkBean) {
        String title = xpdlc_bookMarkBean.getTitle();
        // A null string is sent with property id 0, so that slot carries no value instead of
        // writing the title.
        int __id5 = title != null ? __ID_title : 0;
        String content = xpdlc_bookMarkBean.getContent();
        int __id6 = content != null ? __ID_content : 0;
        // Slots go in the order strings, byte array, longs, ints, float, double; unused slots are
        // padded with id 0 and a null or zero value.
        long rowId = collect313311(cursor, xpdlc_bookMarkBean.getMark_id(), 3,
                __id5, title,
                __id6, content,
                0, null,
                0, null,
                __ID_book_id, xpdlc_bookMarkBean.getBook_id(),
                __ID_chapter_id, xpdlc_bookMarkBean.getChapter_id(),
                __ID_addTime, xpdlc_bookMarkBean.getAddTime(),
                __ID_position, xpdlc_bookMarkBean.getPosition(),
                __ID_coordinate, xpdlc_bookMarkBean.getCoordinate(),
                0,0,0,0.0F,0,0.0);
        // Writing the id back lets a later put of the same object target this row.
        xpdlc_bookMarkBean.setMark_id(rowId);
        return rowId;
    }

    public XPDLC_BookMarkBeanCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, XPDLC_BookMarkBean_.__INSTANCE, boxStore);
    }

    /**
     * Referenced by XPDLC_BookMarkBean_.__CURSOR_FACTORY.
     */
    static final class Factory implements CursorFactory<XPDLC_BookMarkBean> {
        @Override
        public Cursor<XPDLC_BookMarkBean> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new XPDLC_BookMarkBeanCursor(tx, cursor, boxStore);
        }
    }
}

package com.telsario.reader.xpdlc_model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * ObjectBox cursor that writes XPDLC_Comic rows. Its property ids come from XPDLC_Comic_ and must
 * stay in step with it.
 */
public final class XPDLC_ComicCursor extends Cursor<XPDLC_Comic> {
    static final class Factory implements CursorFactory<XPDLC_Comic> {
        @Override
        public Cursor<XPDLC_Comic> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new XPDLC_ComicCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final XPDLC_Comic_.XPDLC_ComicIdGetter ID_GETTER = XPDLC_Comic_.__ID_GETTER;

    private static final int __ID_name = XPDLC_Comic_.name.id;
    private static final int __ID_author = XPDLC_Comic_.author.id;
    private static final int __ID_description = XPDLC_Comic_.description.id;
    private static final int __ID_vertical_cover = XPDLC_Comic_.vertical_cover.id;
    private static final int __ID_horizontal_cover = XPDLC_Comic_.horizontal_cover.id;
    private static final int __ID_flag = XPDLC_Comic_.flag.id;
    private static final int __ID_is_collect = XPDLC_Comic_.is_collect.id;
    private static final int __ID_total_chapter = XPDLC_Comic_.total_chapter.id;
    private static final int __ID_is_update = XPDLC_Comic_.is_update.id;
    private static final int __ID_update_time = XPDLC_Comic_.update_time.id;
    private static final int __ID_current_chapter_id = XPDLC_Comic_.current_chapter_id.id;
    private static final int __ID_chapter_id = XPDLC_Comic_.chapter_id.id;
    private static final int __ID_current_display_order = XPDLC_Comic_.current_display_order.id;
    private static final int __ID_BookselfPosition = XPDLC_Comic_.BookselfPosition.id;
    private static final int __ID_isRecommend = XPDLC_Comic_.isRecommend.id;

    public XPDLC_ComicCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, XPDLC_Comic_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(XPDLC_Comic entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(XPDLC_Comic entity) {
        // Four strings, then two strings with six numbers, then the commit with the last three.
        // Only the first call carries PUT_FLAG_FIRST, and only the last PUT_FLAG_COMPLETE.
        String name = entity.name;
        // A null string is given id 0, so ObjectBox skips the slot and the field stays unwritten.
        int __id2 = name != null ? __ID_name : 0;
        String author = entity.author;
        int __id3 = author != null ? __ID_author : 0;
        String description = entity.description;
        int __id4 = description != null ? __ID_description : 0;
        String vertical_cover = entity.vertical_cover;
        int __id5 = vertical_cover != null ? __ID_vertical_cover : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, name, __id3, author, __id4, description, __id5, vertical_cover);

        String horizontal_cover = entity.horizontal_cover;
        int __id6 = horizontal_cover != null ? __ID_horizontal_cover : 0;
        String flag = entity.flag;
        int __id7 = flag != null ? __ID_flag : 0;

        // Two string slots are used; the third, the byte array, float and double slots have id 0.
        collect313311(cursor, 0, 0,
                __id6, horizontal_cover, __id7, flag, 0, null, 0, null,
                __ID_update_time, entity.update_time,
                __ID_current_chapter_id, entity.current_chapter_id,
                __ID_chapter_id, entity.chapter_id,
                __ID_is_collect, entity.is_collect,
                __ID_total_chapter, entity.total_chapter,
                __ID_is_update, entity.is_update,
                0, 0.0F,
                0, 0.0);

        // comic_id is the key, and 0 makes ObjectBox assign a new id. The boolean is stored as 1L
        // or 0L in a long slot.
        long __assignedId = collect004000(cursor, entity.comic_id, PUT_FLAG_COMPLETE,
                __ID_current_display_order, entity.current_display_order,
                __ID_BookselfPosition, entity.BookselfPosition,
                __ID_isRecommend, entity.isRecommend ? 1L : 0L,
                0, 0L);
        // The assigned id is written back, so saving the same comic again updates its row.
        entity.comic_id = __assignedId;

        return __assignedId;
    }
}

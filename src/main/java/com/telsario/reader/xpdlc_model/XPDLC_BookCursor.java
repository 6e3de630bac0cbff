/*
 * Writes XPDLC_Book objects into an ObjectBox store. The Factory gives each transaction its own
 * cursor, and the static ids are taken from XPDLC_Book_. put sends the book's fields to the native
 * cursor in six collect calls, opened with PUT_FLAG_FIRST and closed with PUT_FLAG_COMPLETE, then
 * copies the resulting id into book_id. Strings go in three four-slot batches plus one slot of a
 * mixed batch; numbers and booleans fill the remaining calls.
 */
package com.telsario.reader.xpdlc_model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class XPDLC_BookCursor extends Cursor<XPDLC_Book> {
    static final class Factory implements CursorFactory<XPDLC_Book> {
        @Override
        public Cursor<XPDLC_Book> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new XPDLC_BookCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * getId uses this getter from XPDLC_Book_, so the cursor and the entity info agree on which
     * field is the key.
     */
    private static final XPDLC_Book_.XPDLC_BookIdGetter ID_GETTER = XPDLC_Book_.__ID_GETTER;

    private static final int __ID_name = XPDLC_Book_.name.id;
    private static final int __ID_is_collect = XPDLC_Book_.is_collect.id;
    private static final int __ID_cover = XPDLC_Book_.cover.id;
    private static final int __ID_author = XPDLC_Book_.author.id;
    private static final int __ID_allPercent = XPDLC_Book_.allPercent.id;
    private static final int __ID_total_chapter = XPDLC_Book_.total_chapter.id;
    private static final int __ID_update_time = XPDLC_Book_.update_time.id;
    private static final int __ID_is_update = XPDLC_Book_.is_update.id;
    private static final int __ID_current_chapter_id = XPDLC_Book_.current_chapter_id.id;
    private static final int __ID_chapter_id = XPDLC_Book_.chapter_id.id;
    private static final int __ID_current_chapter_id_hasData = XPDLC_Book_.current_chapter_id_hasData.id;
    private static final int __ID_current_chapter_text = XPDLC_Book_.current_chapter_text.id;
    private static final int __ID_current_listen_chapter_id = XPDLC_Book_.current_listen_chapter_id.id;
    private static final int __ID_is_read = XPDLC_Book_.is_read.id;
    private static final int __ID_current_chapter_displayOrder = XPDLC_Book_.current_chapter_displayOrder.id;
    private static final int __ID_current_chapter_listen_displayOrder = XPDLC_Book_.current_chapter_listen_displayOrder.id;
    private static final int __ID_Chapter_text = XPDLC_Book_.Chapter_text.id;
    private static final int __ID_description = XPDLC_Book_.description.id;
    private static final int __ID_BookselfPosition = XPDLC_Book_.BookselfPosition.id;
    private static final int __ID_language = XPDLC_Book_.language.id;
    private static final int __ID_speed = XPDLC_Book_.speed.id;
    private static final int __ID_isRecommend = XPDLC_Book_.isRecommend.id;
    private static final int __ID_author_id = XPDLC_Book_.author_id.id;
    private static final int __ID_author_name = XPDLC_Book_.author_name.id;
    private static final int __ID_author_avatar = XPDLC_Book_.author_avatar.id;
    private static final int __ID_author_note = XPDLC_Book_.author_note.id;
    private static final int __ID_author_type = XPDLC_Book_.author_type.id;
    private static final int __ID_isLocal = XPDLC_Book_.isLocal.id;

    public XPDLC_BookCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, XPDLC_Book_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(XPDLC_Book entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(XPDLC_Book entity) {
        String name = entity.name;
        // A null string is sent with property id 0, so its slot is skipped and the property stays
        // null. Every String field below follows the same pattern.
        int __id1 = name != null ? __ID_name : 0;
        String cover = entity.cover;
        int __id31 = cover != null ? __ID_cover : 0;
        String author = entity.author;
        int __id32 = author != null ? __ID_author : 0;
        String allPercent = entity.allPercent;
        int __id43 = allPercent != null ? __ID_allPercent : 0;

        // Opens the record; the later calls pass flag 0 and only add fields to it.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, name, __id31, cover, __id32, author, __id43, allPercent);

        String current_chapter_text = entity.current_chapter_text;
        int __id51 = current_chapter_text != null ? __ID_current_chapter_text : 0;
        String Chapter_text = entity.Chapter_text;
        int __id52 = Chapter_text != null ? __ID_Chapter_text : 0;
        String description = entity.description;
        int __id53 = description != null ? __ID_description : 0;
        String language = entity.language;
        int __id54 = language != null ? __ID_language : 0;

        collect400000(cursor, 0, 0,
                __id51, current_chapter_text, __id52, Chapter_text, __id53, description, __id54, language);

        String speed = entity.speed;
        int __id55 = speed != null ? __ID_speed : 0;
        String author_name = entity.author_name;
        int __id61 = author_name != null ? __ID_author_name : 0;
        String author_avatar = entity.author_avatar;
        int __id62 = author_avatar != null ? __ID_author_avatar : 0;
        String author_note = entity.author_note;
        int __id63 = author_note != null ? __ID_author_note : 0;

        collect400000(cursor, 0, 0,
                __id55, speed, __id61, author_name, __id62, author_avatar, __id63, author_note);

        String author_type = entity.author_type;
        int __id64 = author_type != null ? __ID_author_type : 0;

        // The mixed batch layout is three strings, one byte array, three longs, three ints, a
        // float and a double. author_type uses one string slot, update_time, current_chapter_id
        // and chapter_id go in the long slots, and is_collect, total_chapter and is_update go in
        // the int slots. Every slot with id 0 is ignored.
        collect313311(cursor, 0, 0,
                __id64, author_type, 0, null, 0, null, 0, null,
                __ID_update_time, entity.update_time,
                __ID_current_chapter_id, entity.current_chapter_id,
                __ID_chapter_id, entity.chapter_id,
                __ID_is_collect, entity.is_collect,
                __ID_total_chapter, entity.total_chapter,
                __ID_is_update, entity.is_update,
                0, 0.0F,
                0, 0.0);

        // This second mixed batch carries no strings at all. current_chapter_id_hasData,
        // current_listen_chapter_id and author_id fill its long slots, and is_read and the two
        // display-order fields fill its int slots.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_current_chapter_id_hasData, entity.current_chapter_id_hasData,
                __ID_current_listen_chapter_id, entity.current_listen_chapter_id,
                __ID_author_id, entity.author_id,
                __ID_is_read, entity.is_read,
                __ID_current_chapter_displayOrder, entity.current_chapter_displayOrder,
                __ID_current_chapter_listen_displayOrder, entity.current_chapter_listen_displayOrder,
                0, 0.0F,
                0, 0.0);

        // The last call sends four long slots and closes the record keyed by book_id: a key of 0
        // makes the store assign a new id, and a non-zero key replaces the book with that id.
        long __assignedId = collect004000(cursor, entity.book_id, PUT_FLAG_COMPLETE,
                __ID_BookselfPosition, entity.BookselfPosition,
                __ID_isRecommend, entity.isRecommend ? 1L : 0L,
                __ID_isLocal, entity.isLocal ? 1L : 0L,
                0, 0L);
        // Keeps the instance in step with the store, so putting it again updates the same record
        // instead of inserting a new one.
        entity.book_id = __assignedId;

        return __assignedId;
    }
}

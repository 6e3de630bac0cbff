/*
 * Writes XPDLC_BookChapter objects into an ObjectBox store. The Factory builds a cursor per
 * transaction, and the static property ids are copied from XPDLC_BookChapter_. put streams the
 * entity's fields to the native cursor in four collect calls, opened with PUT_FLAG_FIRST and
 * closed with PUT_FLAG_COMPLETE. It then writes the id the store returns back into chapter_id.
 */
package com.telsario.reader.xpdlc_model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class XPDLC_BookChapterCursor extends Cursor<XPDLC_BookChapter> {
    static final class Factory implements CursorFactory<XPDLC_BookChapter> {
        @Override
        public Cursor<XPDLC_BookChapter> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new XPDLC_BookChapterCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * Reads chapter_id, so getId reports the same key that put sends with its final collect call.
     */
    private static final XPDLC_BookChapter_.XPDLC_BookChapterIdGetter ID_GETTER = XPDLC_BookChapter_.__ID_GETTER;

    /**
     * These are property ids, not ordinals: chapter_title has id 2 in XPDLC_BookChapter_, while
     * its ordinal is 1.
     */
    private static final int __ID_chapter_title = XPDLC_BookChapter_.chapter_title.id;
    private static final int __ID_is_vip = XPDLC_BookChapter_.is_vip.id;
    private static final int __ID_display_order = XPDLC_BookChapter_.display_order.id;
    private static final int __ID_is_preview = XPDLC_BookChapter_.is_preview.id;
    private static final int __ID_is_read = XPDLC_BookChapter_.is_read.id;
    private static final int __ID_update_time = XPDLC_BookChapter_.update_time.id;
    private static final int __ID_next_chapter = XPDLC_BookChapter_.next_chapter.id;
    private static final int __ID_last_chapter = XPDLC_BookChapter_.last_chapter.id;
    private static final int __ID_book_id = XPDLC_BookChapter_.book_id.id;
    private static final int __ID_chapteritem_begin = XPDLC_BookChapter_.chapteritem_begin.id;
    private static final int __ID_chapter_path = XPDLC_BookChapter_.chapter_path.id;
    private static final int __ID_chapter_text = XPDLC_BookChapter_.chapter_text.id;
    private static final int __ID_PagePos = XPDLC_BookChapter_.PagePos.id;
    private static final int __ID_author_note = XPDLC_BookChapter_.author_note.id;
    private static final int __ID_comment_num = XPDLC_BookChapter_.comment_num.id;
    private static final int __ID_ticket_num = XPDLC_BookChapter_.ticket_num.id;
    private static final int __ID_reward_num = XPDLC_BookChapter_.reward_num.id;
    private static final int __ID_chapter_price = XPDLC_BookChapter_.chapter_price.id;

    public XPDLC_BookChapterCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, XPDLC_BookChapter_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(XPDLC_BookChapter entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(XPDLC_BookChapter entity) {
        String chapter_title = entity.chapter_title;
        // A null string gets property id 0, which tells the collect call to skip that slot, so the
        // property is stored as null rather than as an empty value.
        int __id1 = chapter_title != null ? __ID_chapter_title : 0;
        String update_time = entity.update_time;
        int __id6 = update_time != null ? __ID_update_time : 0;
        String chapter_path = entity.chapter_path;
        int __id12 = chapter_path != null ? __ID_chapter_path : 0;
        String chapter_text = entity.chapter_text;
        int __id13 = chapter_text != null ? __ID_chapter_text : 0;

        // First of four calls that build one object; PUT_FLAG_FIRST opens the record, and the
        // calls after it pass flag 0 and only add fields until the closing PUT_FLAG_COMPLETE.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, chapter_title, __id6, update_time, __id12, chapter_path, __id13, chapter_text);

        String author_note = entity.author_note;
        int __id15 = author_note != null ? __ID_author_note : 0;
        String comment_num = entity.comment_num;
        int __id16 = comment_num != null ? __ID_comment_num : 0;
        String ticket_num = entity.ticket_num;
        int __id17 = ticket_num != null ? __ID_ticket_num : 0;
        String reward_num = entity.reward_num;
        int __id18 = reward_num != null ? __ID_reward_num : 0;

        collect400000(cursor, 0, 0,
                __id15, author_note, __id16, comment_num, __id17, ticket_num, __id18, reward_num);

        String chapter_price = entity.chapter_price;
        int __id19 = chapter_price != null ? __ID_chapter_price : 0;

        // The slot layout is three strings, one byte array, three longs, three ints, one float and
        // one double. Here only chapter_price fills a string slot, the longs take next_chapter,
        // last_chapter and book_id, and the ints take is_vip, display_order and is_preview. Every
        // slot with id 0 is left unused.
        collect313311(cursor, 0, 0,
                __id19, chapter_price, 0, null, 0, null, 0, null,
                __ID_next_chapter, entity.next_chapter,
                __ID_last_chapter, entity.last_chapter,
                __ID_book_id, entity.book_id,
                __ID_is_vip, entity.is_vip,
                __ID_display_order, entity.display_order,
                __ID_is_preview, entity.is_preview,
                0, 0.0F,
                0, 0.0);

        // Closes the record keyed by chapter_id: a key of 0 makes the store assign a fresh id, and
        // a non-zero key overwrites the object with that id. The int fields is_read and PagePos
        // travel in long slots by widening.
        long __assignedId = collect004000(cursor, entity.chapter_id, PUT_FLAG_COMPLETE,
                __ID_chapteritem_begin, entity.chapteritem_begin,
                __ID_is_read, entity.is_read,
                __ID_PagePos, entity.PagePos,
                0, 0L);
        // Writing the id back means a later put of the same instance updates this record instead
        // of inserting another.
        entity.chapter_id = __assignedId;

        return __assignedId;
    }
}

/*
 * Writes XPDLC_ComicChapter objects into an ObjectBox store. put splits an entity's fields by type
 * into a chain of collect calls, using property ids cached from XPDLC_ComicChapter_, then writes
 * the assigned id back into chapter_id. The nested Factory lets the store build a cursor for each
 * transaction, and getId reads an object's id through the shared id getter.
 */
package com.telsario.reader.xpdlc_model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for XPDLC_ComicChapter.
 */
public final class XPDLC_ComicChapterCursor extends Cursor<XPDLC_ComicChapter> {
    private final static XPDLC_ComicChapter_.XPDLC_ComicChapterIdGetter ID_GETTER = XPDLC_ComicChapter_.__ID_GETTER;

    /**
     * Property ids copied once from the entity info, for example comic_id resolves to 2 and
     * can_read to 19; put passes them so the store knows which property each value fills.
     */
    private final static int __ID_comic_id = XPDLC_ComicChapter_.comic_id.id;
    private final static int __ID_chapter_title = XPDLC_ComicChapter_.chapter_title.id;
    private final static int __ID_subtitle = XPDLC_ComicChapter_.subtitle.id;
    private final static int __ID_small_cover = XPDLC_ComicChapter_.small_cover.id;
    private final static int __ID_display_order = XPDLC_ComicChapter_.display_order.id;
    private final static int __ID_is_vip = XPDLC_ComicChapter_.is_vip.id;
    private final static int __ID_is_preview = XPDLC_ComicChapter_.is_preview.id;
    private final static int __ID_updated_at = XPDLC_ComicChapter_.updated_at.id;
    private final static int __ID_last_chapter = XPDLC_ComicChapter_.last_chapter.id;
    private final static int __ID_next_chapter = XPDLC_ComicChapter_.next_chapter.id;
    private final static int __ID_display_label = XPDLC_ComicChapter_.display_label.id;
    private final static int __ID_ComicChapterPath = XPDLC_ComicChapter_.ComicChapterPath.id;
    private final static int __ID_IsRead = XPDLC_ComicChapter_.IsRead.id;
    private final static int __ID_ImagesText = XPDLC_ComicChapter_.ImagesText.id;
    private final static int __ID_current_read_img_order = XPDLC_ComicChapter_.current_read_img_order.id;
    private final static int __ID_current_read_img_image_id = XPDLC_ComicChapter_.current_read_img_image_id.id;
    private final static int __ID_downStatus = XPDLC_ComicChapter_.downStatus.id;
    private final static int __ID_can_read = XPDLC_ComicChapter_.can_read.id;

    /**
     * Passes the shared entity info so the base Cursor knows this entity's properties.
     */
    public XPDLC_ComicChapterCursor(Transaction tx, long rawCursor, BoxStore boxStore) {
        super(tx, rawCursor, XPDLC_ComicChapter_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(XPDLC_ComicChapter entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of this object within its box.
     */
    @Override
    public final long put(XPDLC_ComicChapter entity) {
        // A null string gets property id 0, which makes the collect call skip that slot, so the
        // property is stored without a value rather than as text.
        String chapter_title = entity.chapter_title;
        int __id2 = chapter_title != null ? __ID_chapter_title : 0;
        String subtitle = entity.subtitle;
        int __id3 = subtitle != null ? __ID_subtitle : 0;
        String small_cover = entity.small_cover;
        int __id4 = small_cover != null ? __ID_small_cover : 0;
        String updated_at = entity.updated_at;
        int __id9 = updated_at != null ? __ID_updated_at : 0;
        String display_label = entity.display_label;
        int __id12 = display_label != null ? __ID_display_label : 0;
        String ComicChapterPath = entity.ComicChapterPath;
        int __id13 = ComicChapterPath != null ? __ID_ComicChapterPath : 0;
        String ImagesText = entity.ImagesText;
        int __id15 = ImagesText != null ? __ID_ImagesText : 0;
        String current_read_img_image_id = entity.current_read_img_image_id;
        int __id17 = current_read_img_image_id != null ? __ID_current_read_img_image_id : 0;

        // The four calls form one put: the first must carry PUT_FLAG_FIRST, the last
        // PUT_FLAG_COMPLETE, and the calls in between pass 0.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, chapter_title, __id3, subtitle, __id4, small_cover, __id9, updated_at);
        collect400000(cursor, 0, 0,
                __id12, display_label, __id13, ComicChapterPath, __id15, ImagesText, __id17, current_read_img_image_id);
        // The three string slots and the byte-array slot are skipped with id 0, then three long
        // and three int properties fill their slots; the trailing float and double slots are
        // unused.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_comic_id, entity.comic_id,
                __ID_last_chapter, entity.last_chapter,
                __ID_next_chapter, entity.next_chapter,
                __ID_display_order,entity.display_order,
                __ID_is_vip, entity.is_vip,
                __ID_is_preview, entity.is_preview,
                0, 0,
                0, 0);

        // Closes the put with the current chapter_id as key: a key of 0 makes the store assign a
        // new id, and any other key overwrites that object. The four int-like values travel as
        // longs, and IsRead maps true to 1 and false to 0.
        long __assignedId = collect004000(cursor, entity.chapter_id, PUT_FLAG_COMPLETE,
                __ID_current_read_img_order, entity.current_read_img_order,
                __ID_downStatus, entity.downStatus,
                __ID_can_read, entity.can_read,
                __ID_IsRead, entity.IsRead ? 1 : 0);

        // Writing the id back lets a later put of the same object update it instead of inserting a
        // copy.
        entity.chapter_id = __assignedId;
        return __assignedId;
    }

    /**
     * Container entry of a Cursor factory defined in the {@link XPDLC_ComicChapter_ EntityInfo} using
     * {@link XPDLC_ComicChapter_#__CURSOR_FACTORY __CURSOR_FACTORY}.
     */
    static final class Factory implements CursorFactory<XPDLC_ComicChapter> {
        @Override
        public Cursor<XPDLC_ComicChapter> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            // Called by the store whenever it needs a cursor for this entity within a transaction.
            return new XPDLC_ComicChapterCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}

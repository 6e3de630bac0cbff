/*
 * Describes the XPDLC_BookChapter entity to ObjectBox: its names, numeric entity id, cursor
 * factory, id getter and one Property object per stored field. XPDLC_BookChapterCursor reads its
 * property ids and id getter from these statics when writing. The EntityInfo getters hand the same
 * static values to the store, and queries can use the Property constants to name fields.
 */
package com.telsario.reader.xpdlc_model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "XPDLC_BookChapter". Can be used for QueryBuilder and for referencing DB names.
 */
public final class XPDLC_BookChapter_ implements EntityInfo<XPDLC_BookChapter> {

    public static final String __DB_NAME = "XPDLC_BookChapter";
    public static final int __ENTITY_ID = 9;
    public static final String __ENTITY_NAME = "XPDLC_BookChapter";
    public static final Class<XPDLC_BookChapter> __ENTITY_CLASS = XPDLC_BookChapter.class;
    public static final CursorFactory<XPDLC_BookChapter> __CURSOR_FACTORY = new XPDLC_BookChapterCursor.Factory();

    /**
     * Created before __INSTANCE; XPDLC_BookChapterCursor copies this field into its own static
     * ID_GETTER, and getIdGetter returns the same object.
     */
    static final XPDLC_BookChapterIdGetter __ID_GETTER = new XPDLC_BookChapterIdGetter();
    /**
     * Must be initialised before the Property fields below, because each of them passes __INSTANCE
     * to its constructor. Static fields initialise in textual order, so moving this line lower
     * would hand them null.
     */
    public static final XPDLC_BookChapter_ __INSTANCE = new XPDLC_BookChapter_();

    /**
     * The arguments are entity info, ordinal, property id, Java type and field name, and for
     * chapter_id also the id flag and database name. For example, chapter_title has ordinal 1 and
     * id 2, and the cursor writes using the id. Only chapter_id is marked as the id property.
     */
    public static final Property<XPDLC_BookChapter> chapter_id = new Property<>(__INSTANCE,0, 1, long.class, "chapter_id", true, "chapter_id");
    public static final Property<XPDLC_BookChapter> chapter_title = new Property<>(__INSTANCE,1, 2, String.class, "chapter_title");
    public static final Property<XPDLC_BookChapter> is_vip = new Property<>(__INSTANCE,2, 3, int.class, "is_vip");
    public static final Property<XPDLC_BookChapter> display_order = new Property<>(__INSTANCE,3, 4, int.class, "display_order");
    public static final Property<XPDLC_BookChapter> is_preview = new Property<>(__INSTANCE,4, 5, int.class, "is_preview");
    public static final Property<XPDLC_BookChapter> is_read = new Property<>(__INSTANCE,5, 6, int.class, "is_read");
    public static final Property<XPDLC_BookChapter> update_time = new Property<>(__INSTANCE,6, 7, String.class, "update_time");
    public static final Property<XPDLC_BookChapter> next_chapter = new Property<>(__INSTANCE,7, 8, long.class, "next_chapter");
    public static final Property<XPDLC_BookChapter> last_chapter = new Property<>(__INSTANCE,8, 9, long.class, "last_chapter");
    public static final Property<XPDLC_BookChapter> book_id = new Property<>(__INSTANCE,9, 10, long.class, "book_id");
    public static final Property<XPDLC_BookChapter> chapteritem_begin = new Property<>(__INSTANCE,10, 11, long.class, "chapteritem_begin");
    public static final Property<XPDLC_BookChapter> chapter_path = new Property<>(__INSTANCE,11, 12, String.class, "chapter_path");
    public static final Property<XPDLC_BookChapter> chapter_text = new Property<>(__INSTANCE,12, 13, String.class, "chapter_text");
    public static final Property<XPDLC_BookChapter> PagePos = new Property<>(__INSTANCE,13, 14, int.class, "PagePos");
    public static final Property<XPDLC_BookChapter> author_note = new Property<>(__INSTANCE,14, 15, String.class, "author_note");
    public static final Property<XPDLC_BookChapter> comment_num = new Property<>(__INSTANCE,15, 16, String.class, "comment_num");
    public static final Property<XPDLC_BookChapter> ticket_num = new Property<>(__INSTANCE,16, 17, String.class, "ticket_num");
    public static final Property<XPDLC_BookChapter> reward_num = new Property<>(__INSTANCE,17, 18, String.class, "reward_num");
    public static final Property<XPDLC_BookChapter> chapter_price = new Property<>(__INSTANCE,18, 19, String.class, "chapter_price");

    @SuppressWarnings("unchecked")
    public static final Property<XPDLC_BookChapter>[] __ALL_PROPERTIES = new Property[]{
            chapter_id,
            chapter_title,
            is_vip,
            display_order,
            is_preview,
            is_read,
            update_time,
            next_chapter,
            last_chapter,
            book_id,
            chapteritem_begin,
            chapter_path,
            chapter_text,
            PagePos,
            author_note,
            comment_num,
            ticket_num,
            reward_num,
            chapter_price,
    };

    /**
     * This is the same object as chapter_id, so the store's key is the long chapter_id field that
     * put writes back.
     */
    public static final Property<XPDLC_BookChapter> __ID_PROPERTY = chapter_id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<XPDLC_BookChapter>[] getAllProperties() {return __ALL_PROPERTIES;}

    @Override
    public Property<XPDLC_BookChapter> getIdProperty() {return __ID_PROPERTY;}

    @Override
    public String getDbName() {return __DB_NAME;}

    @Override
    public String getEntityName() {return __ENTITY_NAME;}

    @Override
    public Class<XPDLC_BookChapter> getEntityClass() {return __ENTITY_CLASS;}

    @Override
    public int getEntityId() {return __ENTITY_ID;}

    @Override
    public CursorFactory<XPDLC_BookChapter> getCursorFactory() {return __CURSOR_FACTORY;}

    @Override
    public IdGetter<XPDLC_BookChapter> getIdGetter() {return __ID_GETTER;}

    /**
     * Returns the entity's chapter_id field as it is, so an object that was never put reports
     * whatever chapter_id it was given.
     */
    static final class XPDLC_BookChapterIdGetter implements IdGetter<XPDLC_BookChapter> {
        @Override
        public long getId(XPDLC_BookChapter object) {
            return object.chapter_id;
        }
    }

}

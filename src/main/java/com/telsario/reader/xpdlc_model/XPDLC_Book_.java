/*
 * Describes the XPDLC_Book entity to ObjectBox: its names and entity id, one Property per stored
 * field, the factory that makes row-writing cursors, and the getter that reads the key. Everything
 * is static and built once as the class loads, in declaration order. The instance methods only
 * return those static fields, so every call yields the same objects. Each property has an ordinal,
 * which is its index in __ALL_PROPERTIES, and a model id; throughout this file the id is the
 * ordinal plus one.
 */
package com.telsario.reader.xpdlc_model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "XPDLC_Book". Can be used for QueryBuilder and for referencing DB names.
 */
public final class XPDLC_Book_ implements EntityInfo<XPDLC_Book> {

    /**
     * Equal to __ENTITY_NAME, so getDbName and getEntityName return the same text.
     */
    public static final String __DB_NAME = "XPDLC_Book";
    /**
     * Entity id 8, and the property ids below, must match the store's model. Changing them makes
     * existing data map to the wrong fields.
     */
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "XPDLC_Book";
    public static final Class<XPDLC_Book> __ENTITY_CLASS = XPDLC_Book.class;
    /**
     * One shared factory for all callers; getCursorFactory returns this object on every call.
     */
    public static final CursorFactory<XPDLC_Book> __CURSOR_FACTORY = new XPDLC_BookCursor.Factory();

    /**
     * Package-private so that cursors in this package can reach it, as XPDLC_ComicCursor does with
     * the comic twin of this getter. getIdGetter also returns it.
     */
    static final XPDLC_BookIdGetter __ID_GETTER = new XPDLC_BookIdGetter();
    /**
     * Declared before the properties, whose constructors receive it.
     */
    public static final XPDLC_Book_ __INSTANCE = new XPDLC_Book_();

    /**
     * The arguments are the ordinal, the property id, the type and the name. The true flag marks
     * book_id as the id property.
     */
    public static final Property<XPDLC_Book> book_id = new Property<>(__INSTANCE,0, 1, long.class, "book_id", true, "book_id");
    /**
     * Properties other than the id use the five-argument form and pass only their name. The id
     * pattern holds to the end: name has ordinal 1 and id 2, and isLocal has ordinal 28 and id 29.
     * A new field needs a Property here and an entry at the same index in __ALL_PROPERTIES.
     */
    public static final Property<XPDLC_Book> name = new Property<>(__INSTANCE,1, 2, String.class, "name");
    public static final Property<XPDLC_Book> is_collect = new Property<>(__INSTANCE,2, 3, int.class, "is_collect");
    public static final Property<XPDLC_Book> cover = new Property<>(__INSTANCE,3, 4, String.class, "cover");
    public static final Property<XPDLC_Book> author = new Property<>(__INSTANCE,4, 5, String.class, "author");
    public static final Property<XPDLC_Book> allPercent = new Property<>(__INSTANCE,5, 6, String.class, "allPercent");
    public static final Property<XPDLC_Book> total_chapter = new Property<>(__INSTANCE,6, 7, int.class, "total_chapter");
    /**
     * Stored as long, while XPDLC_BookChapter keeps its update_time as a String.
     */
    public static final Property<XPDLC_Book> update_time = new Property<>(__INSTANCE,7, 8, long.class, "update_time");
    public static final Property<XPDLC_Book> is_update = new Property<>(__INSTANCE,8, 9, int.class, "is_update");
    /**
     * current_chapter_id and current_listen_chapter_id (ordinal 13) are separate longs. Their
     * display orders sit at ordinals 15 and 16 respectively.
     */
    public static final Property<XPDLC_Book> current_chapter_id = new Property<>(__INSTANCE,9, 10, long.class, "current_chapter_id");
    public static final Property<XPDLC_Book> chapter_id = new Property<>(__INSTANCE,10, 11, long.class, "chapter_id");
    public static final Property<XPDLC_Book> current_chapter_id_hasData = new Property<>(__INSTANCE,11, 12, long.class, "current_chapter_id_hasData");
    public static final Property<XPDLC_Book> current_chapter_text = new Property<>(__INSTANCE,12, 13, String.class, "current_chapter_text");
    public static final Property<XPDLC_Book> current_listen_chapter_id = new Property<>(__INSTANCE,13, 14, long.class, "current_listen_chapter_id");
    public static final Property<XPDLC_Book> is_read = new Property<>(__INSTANCE,14, 15, int.class, "is_read");
    public static final Property<XPDLC_Book> current_chapter_displayOrder = new Property<>(__INSTANCE,15, 16, int.class, "current_chapter_displayOrder");
    public static final Property<XPDLC_Book> current_chapter_listen_displayOrder = new Property<>(__INSTANCE,16, 17, int.class, "current_chapter_listen_displayOrder");
    /**
     * Capital C: this is a separate column (ordinal 17) from current_chapter_text (ordinal 12).
     */
    public static final Property<XPDLC_Book> Chapter_text = new Property<>(__INSTANCE,17, 18, String.class, "Chapter_text");
    public static final Property<XPDLC_Book> description = new Property<>(__INSTANCE,18, 19, String.class, "description");
    public static final Property<XPDLC_Book> BookselfPosition = new Property<>(__INSTANCE,19, 20, int.class, "BookselfPosition");
    public static final Property<XPDLC_Book> language = new Property<>(__INSTANCE,20, 21, String.class, "language");
    public static final Property<XPDLC_Book> speed = new Property<>(__INSTANCE,21, 22, String.class, "speed");
    /**
     * A boolean column, as isLocal is; the comic cursor shows booleans being written as 1L or 0L.
     */
    public static final Property<XPDLC_Book> isRecommend = new Property<>(__INSTANCE,22, 23, boolean.class, "isRecommend");
    public static final Property<XPDLC_Book> author_id = new Property<>(__INSTANCE,23, 24, long.class, "author_id");
    public static final Property<XPDLC_Book> author_name = new Property<>(__INSTANCE,24, 25, String.class, "author_name");
    public static final Property<XPDLC_Book> author_avatar = new Property<>(__INSTANCE,25, 26, String.class, "author_avatar");
    public static final Property<XPDLC_Book> author_note = new Property<>(__INSTANCE,26, 27, String.class, "author_note");
    public static final Property<XPDLC_Book> author_type = new Property<>(__INSTANCE,27, 28, String.class, "author_type");
    /**
     * The last ordinal is 28, so __ALL_PROPERTIES holds 29 entries.
     */
    public static final Property<XPDLC_Book> isLocal = new Property<>(__INSTANCE,28, 29, boolean.class, "isLocal");

    /**
     * Listed in ordinal order, so entry n is the property whose ordinal is n.
     */
    @SuppressWarnings("unchecked")
    public static final Property<XPDLC_Book>[] __ALL_PROPERTIES = new Property[]{
            book_id,
            name,
            is_collect,
            cover,
            author,
            allPercent,
            total_chapter,
            update_time,
            is_update,
            current_chapter_id,
            chapter_id,
            current_chapter_id_hasData,
            current_chapter_text,
            current_listen_chapter_id,
            is_read,
            current_chapter_displayOrder,
            current_chapter_listen_displayOrder,
            Chapter_text,
            description,
            BookselfPosition,
            language,
            speed,
            isRecommend,
            author_id,
            author_name,
            author_avatar,
            author_note,
            author_type,
            isLocal,
    };

    /**
     * The same object as book_id, the server id that the cursor's put writes as the key.
     */
    public static final Property<XPDLC_Book> __ID_PROPERTY = book_id;

    /**
     * Returns the shared array itself, not a copy, so writing into it would change the property
     * list that every caller sees. The unchecked warning comes from building the array as a raw
     * Property array.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Property<XPDLC_Book>[] getAllProperties() {return __ALL_PROPERTIES;}

    /**
     * Hands back the very book_id Property object, so identity checks against XPDLC_Book_.book_id
     * hold.
     */
    @Override
    public Property<XPDLC_Book> getIdProperty() {return __ID_PROPERTY;}

    @Override
    public String getDbName() {return __DB_NAME;}

    @Override
    public String getEntityName() {return __ENTITY_NAME;}

    @Override
    public Class<XPDLC_Book> getEntityClass() {return __ENTITY_CLASS;}

    @Override
    public int getEntityId() {return __ENTITY_ID;}

    @Override
    public CursorFactory<XPDLC_Book> getCursorFactory() {return __CURSOR_FACTORY;}

    /**
     * Every call returns the one XPDLC_BookIdGetter created when the class loads.
     */
    @Override
    public IdGetter<XPDLC_Book> getIdGetter() {return __ID_GETTER;}

    /**
     * Returns book_id. A value of 0 tells ObjectBox that the object has not been stored yet.
     */
    static final class XPDLC_BookIdGetter implements IdGetter<XPDLC_Book> {
        @Override
        public long getId(XPDLC_Book object) {
            // Reads the field directly, so passing a null book throws NullPointerException.
            return object.book_id;
        }
    }

}

package com.telsario.reader.xpdlc_model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "XPDLC_Comic". Can be used for QueryBuilder and for referencing DB names.
 */
public final class XPDLC_Comic_ implements EntityInfo<XPDLC_Comic> {

    public static final String __DB_NAME = "XPDLC_Comic";
    /**
     * Entity id 11, and the property ids below, must match the store's model. Changing them makes
     * existing data map to the wrong fields.
     */
    public static final int __ENTITY_ID = 11;
    public static final String __ENTITY_NAME = "XPDLC_Comic";
    public static final Class<XPDLC_Comic> __ENTITY_CLASS = XPDLC_Comic.class;
    public static final CursorFactory<XPDLC_Comic> __CURSOR_FACTORY = new XPDLC_ComicCursor.Factory();

    static final XPDLC_ComicIdGetter __ID_GETTER = new XPDLC_ComicIdGetter();
    /**
     * Declared before the properties, whose constructors receive it.
     */
    public static final XPDLC_Comic_ __INSTANCE = new XPDLC_Comic_();

    /**
     * The arguments are the ordinal, the property id, the type and the name. The true flag marks
     * comic_id as the id property.
     */
    public static final Property<XPDLC_Comic> comic_id = new Property<>(__INSTANCE,0, 1, long.class, "comic_id", true, "comic_id");
    public static final Property<XPDLC_Comic> name = new Property<>(__INSTANCE,1, 2, String.class, "name");
    public static final Property<XPDLC_Comic> author = new Property<>(__INSTANCE,2, 3, String.class, "author");
    public static final Property<XPDLC_Comic> description = new Property<>(__INSTANCE,3, 4, String.class, "description");
    public static final Property<XPDLC_Comic> vertical_cover = new Property<>(__INSTANCE,4, 5, String.class, "vertical_cover");
    public static final Property<XPDLC_Comic> horizontal_cover = new Property<>(__INSTANCE,5, 6, String.class, "horizontal_cover");
    public static final Property<XPDLC_Comic> flag = new Property<>(__INSTANCE,6, 7, String.class, "flag");
    public static final Property<XPDLC_Comic> is_collect = new Property<>(__INSTANCE,7, 8, int.class, "is_collect");
    public static final Property<XPDLC_Comic> total_chapter = new Property<>(__INSTANCE,8, 9, int.class, "total_chapter");
    public static final Property<XPDLC_Comic> is_update = new Property<>(__INSTANCE,9, 10, int.class, "is_update");
    public static final Property<XPDLC_Comic> update_time = new Property<>(__INSTANCE,10, 11, long.class, "update_time");
    public static final Property<XPDLC_Comic> current_chapter_id = new Property<>(__INSTANCE,11, 12, long.class, "current_chapter_id");
    public static final Property<XPDLC_Comic> chapter_id = new Property<>(__INSTANCE,12, 13, long.class, "chapter_id");
    public static final Property<XPDLC_Comic> current_display_order = new Property<>(__INSTANCE,13, 14, int.class, "current_display_order");
    public static final Property<XPDLC_Comic> BookselfPosition = new Property<>(__INSTANCE,14, 15, int.class, "BookselfPosition");
    public static final Property<XPDLC_Comic> isRecommend = new Property<>(__INSTANCE,15, 16, boolean.class, "isRecommend");

    /**
     * Listed in ordinal order, so entry n is the property whose ordinal is n.
     */
    @SuppressWarnings("unchecked")
    public static final Property<XPDLC_Comic>[] __ALL_PROPERTIES = new Property[]{
            comic_id,
            name,
            author,
            description,
            vertical_cover,
            horizontal_cover,
            flag,
            is_collect,
            total_chapter,
            is_update,
            update_time,
            current_chapter_id,
            chapter_id,
            current_display_order,
            BookselfPosition,
            isRecommend,
    };

    /**
     * The same object as comic_id, the server id that the cursor's put writes as the key.
     */
    public static final Property<XPDLC_Comic> __ID_PROPERTY = comic_id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<XPDLC_Comic>[] getAllProperties() {return __ALL_PROPERTIES;}

    @Override
    public Property<XPDLC_Comic> getIdProperty() {return __ID_PROPERTY;}

    @Override
    public String getDbName() {return __DB_NAME;}

    @Override
    public String getEntityName() {return __ENTITY_NAME;}

    @Override
    public Class<XPDLC_Comic> getEntityClass() {return __ENTITY_CLASS;}

    @Override
    public int getEntityId() {return __ENTITY_ID;}

    @Override
    public CursorFactory<XPDLC_Comic> getCursorFactory() {return __CURSOR_FACTORY;}

    @Override
    public IdGetter<XPDLC_Comic> getIdGetter() {return __ID_GETTER;}

    /**
     * Returns comic_id. A value of 0 tells ObjectBox that the object has not been stored yet.
     */
    static final class XPDLC_ComicIdGetter implements IdGetter<XPDLC_Comic> {
        @Override
        public long getId(XPDLC_Comic object) {
            return object.comic_id;
        }
    }

}

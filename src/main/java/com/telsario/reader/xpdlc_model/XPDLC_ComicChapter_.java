/*
 * Describes the XPDLC_ComicChapter entity to ObjectBox: its names, its entity id, one Property per
 * field, and the hooks the store uses to read ids and create cursors. Static fields initialize in
 * declaration order, so __INSTANCE exists before the Property constants that pass it.
 * XPDLC_ComicChapterCursor copies its property ids from these constants, so the two classes must
 * agree on them.
 */
package com.telsario.reader.xpdlc_model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "XPDLC_ComicChapter". Can be used for QueryBuilder and for referencing DB names.
 */
public final class XPDLC_ComicChapter_ implements EntityInfo<XPDLC_ComicChapter> {

    public static final String __DB_NAME = "XPDLC_ComicChapter";

    public static final int __ENTITY_ID = 12;

    /**
     * The entity name reuses __DB_NAME, so getEntityName and getDbName return the same string.
     */
    public static final String __ENTITY_NAME = __DB_NAME;

    public static final Class<XPDLC_ComicChapter> __ENTITY_CLASS = XPDLC_ComicChapter.class;

    /**
     * Hands the store XPDLC_ComicChapterCursor instances through getCursorFactory.
     */
    public static final CursorFactory<XPDLC_ComicChapter> __CURSOR_FACTORY = new XPDLC_ComicChapterCursor.Factory();

    static final XPDLC_ComicChapterIdGetter __ID_GETTER = new XPDLC_ComicChapterIdGetter();

    public static final XPDLC_ComicChapter_ __INSTANCE = new XPDLC_ComicChapter_();

    /**
     * Each Property takes the entity info, its ordinal, its property id, its Java type and its
     * name. Ordinals run 0 to 18 in field order and ids run 1 to 19, so every id is its ordinal
     * plus one; for example, comic_id has ordinal 1 and id 2. Only chapter_id passes true, which
     * marks it as the id property, and it also gives its database name explicitly.
     */
    public final static Property<XPDLC_ComicChapter>
            chapter_id = new Property<>(__INSTANCE, 0, 1, long.class, "chapter_id", true, "chapter_id"),
            comic_id = new Property<XPDLC_ComicChapter>(__INSTANCE, 1, 2, long.class, "comic_id"),
            chapter_title = new Property<XPDLC_ComicChapter>(__INSTANCE, 2, 3, String.class, "chapter_title"),
            subtitle = new Property<>(__INSTANCE, 3, 4, String.class, "subtitle"),
            small_cover = new Property<>(__INSTANCE, 4, 5, String.class, "small_cover"),
            display_order = new Property<>(__INSTANCE, 5, 6, int.class, "display_order"),
            is_vip = new Property<>(__INSTANCE, 6, 7, int.class, "is_vip"),

            is_preview = new Property<>(__INSTANCE, 7, 8, int.class, "is_preview"),
            updated_at = new Property<>(__INSTANCE, 8, 9, String.class, "updated_at"),
    last_chapter = new Property<>(__INSTANCE, 9, 10, long.class, "last_chapter"),
    next_chapter = new Property<>(__INSTANCE, 10, 11, long.class, "next_chapter"),
    display_label = new Property<>(__INSTANCE, 11, 12, String.class, "display_label"),
    ComicChapterPath = new Property<>(__INSTANCE, 12, 13, String.class, "ComicChapterPath"),
    IsRead = new Property<>(__INSTANCE, 13, 14, boolean.class, "IsRead"),
    ImagesText = new Property<>(__INSTANCE, 14, 15, String.class, "ImagesText"),
    current_read_img_order = new Property<>(__INSTANCE, 15, 16, int.class, "current_read_img_order"),
            current_read_img_image_id = new Property<>(__INSTANCE, 16, 17, String.class, "current_read_img_image_id"),
            downStatus = new Property<>(__INSTANCE, 17, 18, int.class, "downStatus"),
            can_read = new Property<>(__INSTANCE, 18, 19, int.class, "can_read");

    /**
     * Lists all 19 properties in ordinal order, so each entry's index equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<XPDLC_ComicChapter>[] __ALL_PROPERTIES = new Property[]{
            chapter_id,
            comic_id,
            chapter_title,
            subtitle,
            small_cover,
            display_order,
            is_vip,
            is_preview,
            updated_at,
            last_chapter,
            next_chapter,
            display_label,
            ComicChapterPath,
            IsRead,
            ImagesText,
            current_read_img_order,
            current_read_img_image_id,
            downStatus,
            can_read
    };

    /**
     * getIdProperty returns chapter_id, the same field XPDLC_ComicChapterIdGetter reads.
     */
    public final static Property<XPDLC_ComicChapter> __ID_PROPERTY = chapter_id;

    @Override
    public Class<XPDLC_ComicChapter> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Property<XPDLC_ComicChapter> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Property<XPDLC_ComicChapter>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<XPDLC_ComicChapter> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<XPDLC_ComicChapter> getCursorFactory() {
        return __CURSOR_FACTORY;
    }
    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Reads chapter_id directly; XPDLC_ComicChapterCursor.getId delegates here through its
     * ID_GETTER.
     */
    static final class XPDLC_ComicChapterIdGetter implements IdGetter<XPDLC_ComicChapter> {
        @Override
        public long getId(XPDLC_ComicChapter object) {
            return object.chapter_id;
        }
    }
}

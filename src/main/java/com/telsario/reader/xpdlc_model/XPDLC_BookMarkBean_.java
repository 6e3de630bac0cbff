/*
 * Describes the XPDLC_BookMarkBean entity for ObjectBox: its class, names, entity id, eight
 * Property descriptors, which of them is the id, how to read an id and which factory makes its
 * cursor. The interface getters just return these static fields. XPDLC_BookMarkBeanCursor reads
 * the Property ids for its put call and uses the id getter for getId, so renumbering a property
 * here changes what the cursor writes.
 */
package com.telsario.reader.xpdlc_model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

//这是主要用来描述XPDLC_BookMarkBean类中的成员变量，也就是设置其中的属性
public final class XPDLC_BookMarkBean_ implements EntityInfo<XPDLC_BookMarkBean> {

    //..................................定义常规参数值........................................//

    /* 待存入的类 */
    public static final Class<XPDLC_BookMarkBean> __ENTITY_CLASS = XPDLC_BookMarkBean.class;

    /* 类的数据 */
    public static final int __ENTITY_ID = 10;//这个类的唯一ID
    public static final String __ENTITY_NAME = "XPDLC_BookMarkBean";
    public static final String __DB_NAME = "XPDLC_BookMarkBean";

    public static final CursorFactory<XPDLC_BookMarkBean> __CURSOR_FACTORY = new XPDLC_BookMarkBeanCursor.Factory();

    /**
     * Shared by the cursor's ID_GETTER and by getIdGetter.
     */
    static final XPDLC_BookMarkBeanIdGetter  __ID_GETTER = new XPDLC_BookMarkBeanIdGetter();

    /**
     * Declared before the Property fields because static initializers run top to bottom; moving it
     * below would hand each Property a null entity.
     */
    public final static XPDLC_BookMarkBean_ __INSTANCE = new XPDLC_BookMarkBean_();

    //形容类中成员的属性
    public static final Property<XPDLC_BookMarkBean> mark_id = new Property<XPDLC_BookMarkBean>(__INSTANCE, 0, 1, long.class, "mark_id",true,"mark_id");
    public static final Property<XPDLC_BookMarkBean> book_id = new Property<XPDLC_BookMarkBean>(__INSTANCE, 1, 2, long.class, "book_id");
    public static final Property<XPDLC_BookMarkBean> chapter_id = new Property<XPDLC_BookMarkBean>(__INSTANCE, 2, 3, long.class, "chapter_id");
    public static final Property<XPDLC_BookMarkBean> addTime = new Property<XPDLC_BookMarkBean>(__INSTANCE, 3, 4, long.class, "addTime");
    /**
     * Ordinals run 0 to 7 and ids 1 to 8; title has ordinal 4 and id 5, the id the cursor passes
     * for the title slot.
     */
    public static final Property<XPDLC_BookMarkBean> title = new Property<XPDLC_BookMarkBean>(__INSTANCE, 4, 5, String.class, "title");
    public static final Property<XPDLC_BookMarkBean> content = new Property<XPDLC_BookMarkBean>(__INSTANCE, 5, 6, String.class, "content");
    public static final Property<XPDLC_BookMarkBean> position = new Property<XPDLC_BookMarkBean>(__INSTANCE, 6, 7, int.class, "position");
    public static final Property<XPDLC_BookMarkBean> coordinate = new Property<XPDLC_BookMarkBean>(__INSTANCE, 7, 8, int.class, "coordinate");

    //所有成员的属性
    @SuppressWarnings("unchecked")
    public final static Property<XPDLC_BookMarkBean>[] __ALL_PROPERTIES = new Property[]{
            mark_id,
            book_id,
            chapter_id,
            addTime,
            title,
            content,
            position,
            coordinate
    };

    /**
     * Must come after mark_id is initialized, or it would hold null.
     */
    public final static Property<XPDLC_BookMarkBean> __ID_PROPERTY = mark_id;


    @Override
    public Class<XPDLC_BookMarkBean> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<XPDLC_BookMarkBean>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<XPDLC_BookMarkBean> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<XPDLC_BookMarkBean> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<XPDLC_BookMarkBean> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    //通过getId方法返回类的入库ID
    static final class XPDLC_BookMarkBeanIdGetter implements IdGetter<XPDLC_BookMarkBean> {

        @Override
        public long getId(XPDLC_BookMarkBean object) {
            // The cursor passes this same value as the key of its put.
            return object.getMark_id();
        }
    }

}

/*
 * Describes the XPDLC_GoogleOrder entity to ObjectBox: its name, entity id, ten persisted
 * properties, which property is the id, how to read the id and which cursor writes it. Everything
 * is kept in static fields, and the EntityInfo getters return those same values. The property ids
 * set up here are the ones XPDLC_GoogleOrderCursor reads when it writes objects, so changing a
 * property's position or id affects both classes.
 */
package com.telsario.reader.xpdlc_pay;

import io.objectbox.EntityInfo;

public final class XPDLC_GoogleOrder_ implements EntityInfo<XPDLC_GoogleOrder> {

    // Leave initializers out to reduce method count, fields will be initialized in <clinit>
    public static final io.objectbox.Property<XPDLC_GoogleOrder>[] __ALL_PROPERTIES;
    public static final io.objectbox.Property<XPDLC_GoogleOrder> order_id;
    public static final io.objectbox.Property<XPDLC_GoogleOrder> novel_type;
    public static final io.objectbox.Property<XPDLC_GoogleOrder> novel_id;
    public static final io.objectbox.Property<XPDLC_GoogleOrder> productId;
    public static final io.objectbox.Property<XPDLC_GoogleOrder> productToken;
    public static final io.objectbox.Property<XPDLC_GoogleOrder> goods_id;
    public static final io.objectbox.Property<XPDLC_GoogleOrder> uid;
    public static final io.objectbox.Property<XPDLC_GoogleOrder> pay_time;
    public static final io.objectbox.Property<XPDLC_GoogleOrder> OriginalJson;
    public static final io.objectbox.Property<XPDLC_GoogleOrder> price;

    public static final io.objectbox.Property<XPDLC_GoogleOrder> __ID_PROPERTY;
    @SuppressWarnings("unchecked")
    public static final XPDLC_GoogleOrder_ __INSTANCE = new XPDLC_GoogleOrder_();

    /**
     * The entity name and database name are the same string, and getDbName and getEntityName
     * return it again as literals, so all of them must change together.
     */
    public static final String __ENTITY_NAME = "XPDLC_GoogleOrder";

    /**
     * getEntityId returns this value as a literal too, so the two must stay equal.
     */
    public static final int __ENTITY_ID = 14;

    public static final String __DB_NAME = "XPDLC_GoogleOrder";

    public static final Class<XPDLC_GoogleOrder> __ENTITY_CLASS = XPDLC_GoogleOrder.class;

    /**
     * The cursor factory and id getter are single shared instances handed out by the getters
     * below, and the cursor class reads __ID_GETTER directly.
     */
    public static final io.objectbox.internal.CursorFactory<XPDLC_GoogleOrder> __CURSOR_FACTORY = new XPDLC_GoogleOrderCursor.Factory();
    static final XPDLC_GoogleOrderIdGetter __ID_GETTER = new XPDLC_GoogleOrderIdGetter();

    @Override
    public Class<XPDLC_GoogleOrder> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "XPDLC_GoogleOrder";
    }

    @Override
    public io.objectbox.Property<XPDLC_GoogleOrder>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<XPDLC_GoogleOrder> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public io.objectbox.internal.IdGetter<XPDLC_GoogleOrder> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public io.objectbox.internal.CursorFactory<XPDLC_GoogleOrder> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return 14;
    }

    @Override
    public String getEntityName() {
        return "XPDLC_GoogleOrder";
    }

    static final class XPDLC_GoogleOrderIdGetter implements io.objectbox.internal.IdGetter<XPDLC_GoogleOrder> {
        @Override
        public long getId(XPDLC_GoogleOrder object) {
            // Returns order_id as the object's id, matching __ID_PROPERTY.
            return object.order_id;
        }
    }

    static {
        // Arguments are the entity info, ordinal position, property id, Java type and name; the
        // trailing true and name mark order_id as the id property. The property id, e.g. 5 for
        // productToken, is what the cursor's __ID_ constants read.
        order_id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "order_id", true, "order_id");
        novel_type = new io.objectbox.Property<>(__INSTANCE, 1, 2, int.class, "novel_type");
        novel_id = new io.objectbox.Property<>(__INSTANCE, 2, 3, long.class, "novel_id");
        productId = new io.objectbox.Property<>(__INSTANCE, 3, 4, String.class, "productId");
        productToken = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "productToken");
        goods_id = new io.objectbox.Property<>(__INSTANCE, 5, 6, String.class, "goods_id");
        uid = new io.objectbox.Property<>(__INSTANCE, 6, 7, String.class, "uid");
        pay_time = new io.objectbox.Property<>(__INSTANCE, 7, 8, String.class, "pay_time");
        OriginalJson = new io.objectbox.Property<>(__INSTANCE, 8, 9, String.class, "OriginalJson");
        price = new io.objectbox.Property<>(__INSTANCE, 9, 10, double.class, "price");
        // The array order follows ordinals 0 to 9 and is returned as is by getAllProperties.
        __ALL_PROPERTIES = new io.objectbox.Property[]{
                order_id,
                novel_type,
                novel_id,
                productId,
                productToken,
                goods_id,
                uid,
                pay_time,
                OriginalJson,
                price
        };
        __ID_PROPERTY = order_id;
    }

}

/*
 * Writes XPDLC_GoogleOrder entities into an ObjectBox store by copying their fields into native
 * property slots in two collect calls. Property ids are read once from XPDLC_GoogleOrder_. The
 * first call passes the four leading string fields; the second passes the remaining strings, the
 * numeric fields and the entity id, completes the put and returns the stored id. The Factory lets
 * the store create this cursor for a transaction.
 */
package com.telsario.reader.xpdlc_pay;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

public final class XPDLC_GoogleOrderCursor extends Cursor<XPDLC_GoogleOrder> {
    /**
     * Reads order_id, the id property, through the getter shared with the entity info class.
     */
    private static final XPDLC_GoogleOrder_.XPDLC_GoogleOrderIdGetter ID_GETTER = XPDLC_GoogleOrder_.__ID_GETTER;

    /**
     * Property ids cached from the entity info and used to tag each value handed to the native
     * collect calls.
     */
    private final static int __ID_novel_type = XPDLC_GoogleOrder_.novel_type.id;
    private final static int __ID_novel_id = XPDLC_GoogleOrder_.novel_id.id;
    private final static int __ID_productId = XPDLC_GoogleOrder_.productId.id;
    private final static int __ID_productToken = XPDLC_GoogleOrder_.productToken.id;
    private final static int __ID_goods_id = XPDLC_GoogleOrder_.goods_id.id;
    private final static int __ID_uid = XPDLC_GoogleOrder_.uid.id;
    private final static int __ID_pay_time = XPDLC_GoogleOrder_.pay_time.id;
    private final static int __ID_OriginalJson = XPDLC_GoogleOrder_.OriginalJson.id;
    private final static int __ID_price = XPDLC_GoogleOrder_.price.id;

    public XPDLC_GoogleOrderCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, XPDLC_GoogleOrder_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(XPDLC_GoogleOrder entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(XPDLC_GoogleOrder entity) {
        String productId = entity.productId;
        // A null string passes id 0 instead of its property id, so that slot is skipped; e.g. a
        // null productToken sends 0 and null as the second pair.
        int __id4 = productId != null ? __ID_productId : 0;
        String productToken = entity.productToken;
        int __id5 = productToken != null ? __ID_productToken : 0;
        String goods_id = entity.goods_id;
        int __id6 = goods_id != null ? __ID_goods_id : 0;
        String uid = entity.uid;
        int __id7 = uid != null ? __ID_uid : 0;
        // PUT_FLAG_FIRST opens a multi-part put, and the call with PUT_FLAG_COMPLETE below must
        // follow to finish it.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id4, productId, __id5, productToken, __id6, goods_id, __id7, uid);


        String pay_time = entity.pay_time;
        int __id8 = pay_time != null ? __ID_pay_time : 0;
        String originalJson = entity.OriginalJson;
        int __id9 = originalJson != null ? __ID_OriginalJson : 0;

        // order_id is passed as the key, and pairs with id 0 fill unused positions; the numeric
        // fields always go with their ids since they cannot be null.
        long __assignedId7 = collect313311(cursor, entity.order_id, PUT_FLAG_COMPLETE,
                __id8, pay_time, __id9, originalJson, 0, null, 0, null,
                __ID_novel_id, entity.novel_id, __ID_novel_type, entity.novel_type,
                0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, __ID_price, entity.price);
        // The store's id is written back, so an entity put with order_id 0 gets its newly assigned
        // id set on the object.
        entity.order_id = __assignedId7;
        return __assignedId7;
    }

    /**
     * Lets the store build a cursor of this type for a transaction; XPDLC_GoogleOrder_ holds the
     * single instance.
     */
    static final class Factory implements CursorFactory<XPDLC_GoogleOrder> {
        @Override
        public Cursor<XPDLC_GoogleOrder> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new XPDLC_GoogleOrderCursor(tx, cursor, boxStore);
        }
    }
}

/*
 * Builds the ObjectBox model in code instead of loading a generated one. getModel walks ENTITIES,
 * declares each entity and all of its properties with ids from the *_ metadata and uids computed
 * from them, and returns the serialised model. builder() passes those bytes to a BoxStoreBuilder
 * and registers the same EntityInfo objects, so the model and the bound entity classes come from
 * one list. propertyType decides the stored type of each field and throws for any other Java type,
 * so adding such a field fails when the model is built.
 */
package com.telsario.reader;

import com.telsario.reader.xpdlc_model.XPDLC_BookChapter_;
import com.telsario.reader.xpdlc_model.XPDLC_BookMarkBean_;
import com.telsario.reader.xpdlc_model.XPDLC_Book_;
import com.telsario.reader.xpdlc_model.XPDLC_ComicChapter_;
import com.telsario.reader.xpdlc_model.XPDLC_Comic_;
import com.telsario.reader.xpdlc_pay.XPDLC_GoogleOrder_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.EntityInfo;
import io.objectbox.ModelBuilder;
import io.objectbox.Property;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

/**
 * The app's ObjectBox model, written by hand from the entity classes' *_ metadata (ids, names,
 * types). Uids are derived from the ids and must never change: an entity's uid is
 * UID_BASE + entityId * 1000, a property's is the entity uid + property id.
 */
public class MyObjectBox {
    /**
     * The base sits in the upper 32 bits, so the lower bits hold entityId * 1000 plus the property
     * id without touching it. For example, entity 3 and property 5 give UID_BASE + 3005. Property
     * ids must stay below 1000, or a property uid would equal the next entity's uid.
     */
    private static final long UID_BASE = 0x58504443L << 32;
    /**
     * Both builder() and getModel iterate this array, so a new entity needs only an entry here.
     */
    private static final EntityInfo<?>[] ENTITIES = {
            XPDLC_Book_.__INSTANCE,
            XPDLC_BookChapter_.__INSTANCE,
            XPDLC_BookMarkBean_.__INSTANCE,
            XPDLC_Comic_.__INSTANCE,
            XPDLC_ComicChapter_.__INSTANCE,
            XPDLC_GoogleOrder_.__INSTANCE,
    };

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        for (EntityInfo<?> info : ENTITIES) {
            builder.entity(info);
        }
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        int lastEntityId = 0;
        for (EntityInfo<?> info : ENTITIES) {
            long entityUid = UID_BASE + info.getEntityId() * 1000L;
            int lastPropertyId = 0;
            for (Property<?> p : info.getAllProperties()) {
                // This takes the highest id rather than a count, so gaps in the property ids are
                // allowed.
                lastPropertyId = Math.max(lastPropertyId, p.id);
            }
            ModelBuilder.EntityBuilder entity = modelBuilder.entity(info.getDbName());
            entity.id(info.getEntityId(), entityUid).lastPropertyId(lastPropertyId, entityUid + lastPropertyId);
            // Entities have only a no-arg constructor; ObjectBox sets their fields by name.
            entity.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);
            for (Property<?> p : info.getAllProperties()) {
                // Primitive fields are marked not-null, while boxed fields such as Long can hold
                // null.
                int flags = p.type.isPrimitive() ? PropertyFlags.NOT_NULL : 0;
                // The id flags replace the flags instead of adding to them, so an id field never
                // carries NOT_NULL from the line above.
                if (p.isId) {
                    // Keys are the server's ids (or a time stamp), so the app assigns them.
                    flags = PropertyFlags.ID | PropertyFlags.ID_SELF_ASSIGNABLE;
                }
                entity.property(p.name, propertyType(p.type)).id(p.id, entityUid + p.id).flags(flags);
            }
            // This must run before the next modelBuilder.entity call opens another entity.
            entity.entityDone();
            lastEntityId = Math.max(lastEntityId, info.getEntityId());
        }
        // This is the highest entity id, not the last one in the array, with its uid from the same
        // formula.
        modelBuilder.lastEntityId(lastEntityId, UID_BASE + lastEntityId * 1000L);
        // No indexes or relations are declared, so both last ids are 0.
        modelBuilder.lastIndexId(0, 0L);
        modelBuilder.lastRelationId(0, 0L);
        return modelBuilder.build();
    }

    private static int propertyType(Class<?> type) {
        if (type == long.class || type == Long.class) return PropertyType.Long;
        if (type == int.class || type == Integer.class) return PropertyType.Int;
        if (type == boolean.class || type == Boolean.class) return PropertyType.Bool;
        if (type == double.class || type == Double.class) return PropertyType.Double;
        if (type == float.class || type == Float.class) return PropertyType.Float;
        if (type == String.class) return PropertyType.String;
        throw new IllegalArgumentException("Unsupported property type " + type);
    }
}

/*
 * Maps FieldsInfoEntity objects to rows of FIELDS_INFO_ENTITY, which pairs a required integer CID
 * with three optional text columns. Writes go through bindValues, which fills a statement's five
 * parameters from the entity. Reads go through readEntity, which fills an entity from five cursor
 * columns starting at a given offset. updateKeyAfterInsert then gives a newly inserted entity its
 * row id.
 */
package com.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.miterix.dbhelper.model.FieldsInfoEntity;

/**
 * DAO for table "FIELDS_INFO_ENTITY".
 */
public class FieldsInfoEntityDao extends AbstractDao<FieldsInfoEntity, Long> {

    public static final String TABLENAME = "FIELDS_INFO_ENTITY";

    /** Properties of entity FieldsInfoEntity, for QueryBuilder and column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Cid is a primitive long and cannot be null, so bindValues binds it without a check and
         * readEntity calls getLong directly, matching the NOT NULL CID column.
         */
        public final static Property Cid = new Property(1, long.class, "cid", false, "CID");
        public final static Property Field_id = new Property(2, String.class, "field_id", false, "FIELD_ID");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Value = new Property(4, String.class, "value", false, "VALUE");
    }

    public FieldsInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No column besides _id is unique, so several rows may share the same CID and FIELD_ID.
        db.execSQL("CREATE TABLE " + constraint + "\"FIELDS_INFO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CID\" INTEGER NOT NULL ," + // 1: cid
                "\"FIELD_ID\" TEXT ," + // 2: field_id
                "\"TYPE\" TEXT ," + // 3: type
                "\"VALUE\" TEXT );"); // 4: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FIELDS_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FieldsInfoEntity entity) {
        // Bindings are cleared so that a FIELD_ID, TYPE or VALUE left null on this entity is
        // written as NULL instead of the string bound for the previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCid());
        String field_id = entity.getField_id();
        if (field_id != null) {
            stmt.bindString(3, field_id);
        }
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(5, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FieldsInfoEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public FieldsInfoEntity readEntity(Cursor cursor, int offset) {
        FieldsInfoEntity entity = new FieldsInfoEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FieldsInfoEntity entity, int offset) {
        // Columns are read in Property order from offset; with offset 0 the value text comes from
        // column 4, and with offset 5 from column 9. A NULL text column becomes null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCid(cursor.getLong(offset + 1));
        entity.setField_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(FieldsInfoEntity entity, long rowId) {
        // Receives the row id of a finished insert; setting it on the entity gives getKey a key
        // for that object's row afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(FieldsInfoEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(FieldsInfoEntity entity) {
        // Unlike getKey, this has no guard for a null entity and throws NullPointerException for
        // one.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps TypesBean objects to the TYPES_BEAN table for greenDAO: an auto-increment id plus three
 * nullable TEXT columns, FID, PID and NAME. bindValues writes the fields to statement parameters 1
 * to 4, and readEntity reads them from cursor columns offset to offset + 3. The Property ordinals
 * and the createTable column order must therefore stay aligned with both.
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

import com.miterix.dbhelper.model.TypesBean;

/**
 * DAO for table "TYPES_BEAN".
 */
public class TypesBeanDao extends AbstractDao<TypesBean, Long> {

    public static final String TABLENAME = "TYPES_BEAN";

    /** Properties of entity TypesBean, for QueryBuilder and column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Fid = new Property(1, String.class, "fid", false, "FID");
        /**
         * Stored as TEXT here, whereas MY_DRAFT_ENTITY keeps its PID as INTEGER.
         */
        public final static Property Pid = new Property(2, String.class, "pid", false, "PID");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
    }

    public TypesBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except _id is nullable, so an entity whose fields are all null still
        // inserts as a row with only its id set.
        db.execSQL("CREATE TABLE " + constraint + "\"TYPES_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FID\" TEXT ," + // 1: fid
                "\"PID\" TEXT ," + // 2: pid
                "\"NAME\" TEXT );"); // 3: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TYPES_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TypesBean entity) {
        // Clears earlier bindings so that a null field becomes NULL rather than a stale value from
        // a previous entity.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays unbound, letting AUTOINCREMENT choose the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String fid = entity.getFid();
        if (fid != null) {
            stmt.bindString(2, fid);
        }
        String pid = entity.getPid();
        if (pid != null) {
            stmt.bindString(3, pid);
        }
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TypesBean entity) {
        // Wraps the raw Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block; a NULL gives a null key rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TypesBean readEntity(Cursor cursor, int offset) {
        TypesBean entity = new TypesBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TypesBean entity, int offset) {
        // With offset 0, id, fid, pid and name come from columns 0 to 3; a non-zero offset shifts
        // all four by the same amount. Each is guarded with isNull.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(TypesBean entity, long rowId) {
        // Stores SQLite's new row id in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TypesBean entity) {
        // Returns null both for a null entity and for one whose id is unset.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TypesBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

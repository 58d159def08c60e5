/*
 * Stores and loads ColumnEditEntity objects in the COLUMN_EDIT_ENTITY table through greenDAO's
 * AbstractDao. bindValues fills statement parameters 1 to 9, and readEntity reads cursor columns
 * offset through offset+8, both in the order used by the Properties ordinals and createTable.
 * Adding or moving a field means changing all four together. COL_ID is UNIQUE, so each col_id
 * value appears in at most one row. The boolean is_delete is stored as an integer 1 or 0. After an
 * insert, updateKeyAfterInsert gives the entity its new row id.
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

import com.miterix.dbhelper.model.ColumnEditEntity;

/**
 * DAO for table "COLUMN_EDIT_ENTITY".
 */
public class ColumnEditEntityDao extends AbstractDao<ColumnEditEntity, Long> {

    public static final String TABLENAME = "COLUMN_EDIT_ENTITY";

    /** Properties of entity ColumnEditEntity, for QueryBuilder and column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Col_id is a primitive int and its column is NOT NULL UNIQUE, so it works as a second
         * identifier beside the _id key.
         */
        public final static Property Col_id = new Property(1, int.class, "col_id", false, "COL_ID");
        public final static Property Col_name = new Property(2, String.class, "col_name", false, "COL_NAME");
        public final static Property Col_type = new Property(3, int.class, "col_type", false, "COL_TYPE");
        public final static Property Col_sort = new Property(4, int.class, "col_sort", false, "COL_SORT");
        public final static Property Col_extra = new Property(5, String.class, "col_extra", false, "COL_EXTRA");
        public final static Property Is_top = new Property(6, int.class, "is_top", false, "IS_TOP");
        public final static Property Is_recommend = new Property(7, int.class, "is_recommend", false, "IS_RECOMMEND");
        /**
         * Is_delete is the only boolean; SQLite has no boolean type, so it lives in an INTEGER
         * column.
         */
        public final static Property Is_delete = new Property(8, boolean.class, "is_delete", false, "IS_DELETE");
    }

    public ColumnEditEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // A plain insert of a second row with an existing COL_ID fails on the UNIQUE constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"COLUMN_EDIT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"COL_ID\" INTEGER NOT NULL UNIQUE ," + // 1: col_id
                "\"COL_NAME\" TEXT ," + // 2: col_name
                "\"COL_TYPE\" INTEGER NOT NULL ," + // 3: col_type
                "\"COL_SORT\" INTEGER NOT NULL ," + // 4: col_sort
                "\"COL_EXTRA\" TEXT ," + // 5: col_extra
                "\"IS_TOP\" INTEGER NOT NULL ," + // 6: is_top
                "\"IS_RECOMMEND\" INTEGER NOT NULL ," + // 7: is_recommend
                "\"IS_DELETE\" INTEGER NOT NULL );"); // 8: is_delete
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLUMN_EDIT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ColumnEditEntity entity) {
        // Clearing matters for id, col_name and col_extra, the parameters skipped below when null;
        // the other six parameters are always bound.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive ints are bound through bindLong, which widens them to long.
        stmt.bindLong(2, entity.getCol_id());
        String col_name = entity.getCol_name();
        if (col_name != null) {
            stmt.bindString(3, col_name);
        }
        stmt.bindLong(4, entity.getCol_type());
        stmt.bindLong(5, entity.getCol_sort());
        String col_extra = entity.getCol_extra();
        if (col_extra != null) {
            stmt.bindString(6, col_extra);
        }
        stmt.bindLong(7, entity.getIs_top());
        stmt.bindLong(8, entity.getIs_recommend());
        // The boolean is written as 1 for true and 0 for false; readEntity reverses this.
        stmt.bindLong(9, entity.is_delete() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ColumnEditEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key comes from the cursor column at the offset; a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ColumnEditEntity readEntity(Cursor cursor, int offset) {
        ColumnEditEntity entity = new ColumnEditEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ColumnEditEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Primitive fields are read with getInt because their columns are NOT NULL.
        entity.setCol_id(cursor.getInt(offset + 1));
        entity.setCol_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCol_type(cursor.getInt(offset + 3));
        entity.setCol_sort(cursor.getInt(offset + 4));
        // col_extra, like col_name, can be NULL, so it is tested before reading.
        entity.setCol_extra(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIs_top(cursor.getInt(offset + 6));
        entity.setIs_recommend(cursor.getInt(offset + 7));
        // Any nonzero value reads as true, so a stored 1 gives true and a 0 gives false.
        entity.setIs_delete(cursor.getShort(offset + 8) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(ColumnEditEntity entity, long rowId) {
        // With rowId 15, the entity's id becomes 15, and 15 is returned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ColumnEditEntity entity) {
        // Returns null for a null entity, and otherwise returns whatever id the entity holds,
        // which may also be null.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ColumnEditEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

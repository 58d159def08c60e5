/*
 * Moves ClassifyHiddenDataEntity objects into and out of the CLASSIFY_HIDDEN_DATA_ENTITY table
 * through greenDAO's AbstractDao. bindValues writes id, cid, name and value into statement
 * parameters 1 to 4, and readEntity reads them back from cursor columns offset to offset+3. The
 * Properties ordinals and the createTable column list use that same order, so all four must change
 * together. The base class calls updateKeyAfterInsert with the new row id so an inserted object
 * gains its key.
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

import com.miterix.dbhelper.model.ClassifyHiddenDataEntity;

/**
 * DAO for table "CLASSIFY_HIDDEN_DATA_ENTITY".
 */
public class ClassifyHiddenDataEntityDao extends AbstractDao<ClassifyHiddenDataEntity, Long> {

    public static final String TABLENAME = "CLASSIFY_HIDDEN_DATA_ENTITY";

    /** Properties of entity ClassifyHiddenDataEntity, for QueryBuilder and column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Cid is a primitive long, which is why its column is NOT NULL and why it is bound and
         * read without a null check.
         */
        public final static Property Cid = new Property(1, long.class, "cid", false, "CID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Value = new Property(3, String.class, "value", false, "VALUE");
    }

    public ClassifyHiddenDataEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space in "IF NOT EXISTS " keeps it apart from the quoted table name that
        // follows.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLASSIFY_HIDDEN_DATA_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CID\" INTEGER NOT NULL ," + // 1: cid
                "\"NAME\" TEXT ," + // 2: name
                "\"VALUE\" TEXT );"); // 3: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASSIFY_HIDDEN_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClassifyHiddenDataEntity entity) {
        // Clearing before binding keeps values from an earlier use of this statement out of the
        // parameters skipped below for null fields; those parameters end up NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so SQLite picks the AUTOINCREMENT key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound unconditionally because a primitive value cannot be null.
        stmt.bindLong(2, entity.getCid());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClassifyHiddenDataEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, which is the first column of the row, at the offset itself.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ClassifyHiddenDataEntity readEntity(Cursor cursor, int offset) {
        ClassifyHiddenDataEntity entity = new ClassifyHiddenDataEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ClassifyHiddenDataEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No isNull test is needed because the NOT NULL column always holds a value.
        entity.setCid(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ClassifyHiddenDataEntity entity, long rowId) {
        // The SQLite row id is the primary key, so copying it in (say 5) lets later update or
        // delete calls find row 5.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ClassifyHiddenDataEntity entity) {
        // A null entity yields a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ClassifyHiddenDataEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Maps ClassifyPublishTableEntity objects to the CLASSIFY_PUBLISH_TABLE_ENTITY table via
 * greenDAO's AbstractDao. bindValues fills statement parameters 1 to 3 with id, cid and title, and
 * readEntity reads them from cursor columns offset to offset+2 in the same order. CID is declared
 * UNIQUE, so the table holds at most one row for each cid value. updateKeyAfterInsert copies the
 * new row id into the entity after an insert.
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

import com.miterix.dbhelper.model.ClassifyPublishTableEntity;

/**
 * DAO for table "CLASSIFY_PUBLISH_TABLE_ENTITY".
 */
public class ClassifyPublishTableEntityDao extends AbstractDao<ClassifyPublishTableEntity, Long> {

    public static final String TABLENAME = "CLASSIFY_PUBLISH_TABLE_ENTITY";

    /** Properties of entity ClassifyPublishTableEntity, for QueryBuilder and column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive long, always present, because the CID column is NOT NULL UNIQUE.
         */
        public final static Property Cid = new Property(1, long.class, "cid", false, "CID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
    }

    public ClassifyPublishTableEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because of UNIQUE on CID, a plain insert of a second row with a cid already stored fails
        // with a constraint violation.
        db.execSQL("CREATE TABLE " + constraint + "\"CLASSIFY_PUBLISH_TABLE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CID\" INTEGER NOT NULL UNIQUE ," + // 1: cid
                "\"TITLE\" TEXT );"); // 2: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASSIFY_PUBLISH_TABLE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClassifyPublishTableEntity entity) {
        // Clearing stops a null title from inheriting the title bound for a previous entity on the
        // same reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // Leaving the id unbound lets AUTOINCREMENT choose the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bound without a null check, since getCid returns a primitive.
        stmt.bindLong(2, entity.getCid());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClassifyPublishTableEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when the key column is NULL; otherwise returns its long value.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ClassifyPublishTableEntity readEntity(Cursor cursor, int offset) {
        ClassifyPublishTableEntity entity = new ClassifyPublishTableEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ClassifyPublishTableEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // The NOT NULL column can be read straight into the primitive field.
        entity.setCid(cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ClassifyPublishTableEntity entity, long rowId) {
        // With rowId 3, the entity's id is set to 3 and 3 is returned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ClassifyPublishTableEntity entity) {
        // Null-tolerant: a null entity gives a null key.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ClassifyPublishTableEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

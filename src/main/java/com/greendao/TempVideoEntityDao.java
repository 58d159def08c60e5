/*
 * Maps TempVideoEntity objects to the TEMP_VIDEO_ENTITY table through greenDAO's AbstractDao
 * hooks; the table holds only an auto-increment id and a nullable VIDEO_PATH text. bindValues
 * writes the id and path into statement parameters 1 and 2, and readEntity reads them back from
 * cursor columns offset and offset + 1. updateKeyAfterInsert copies a newly assigned row id into
 * the entity.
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

import com.miterix.dbhelper.model.TempVideoEntity;

/**
 * DAO for table "TEMP_VIDEO_ENTITY".
 */
public class TempVideoEntityDao extends AbstractDao<TempVideoEntity, Long> {

    public static final String TABLENAME = "TEMP_VIDEO_ENTITY";

    /** Properties of entity TempVideoEntity, for QueryBuilder and column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VideoPath = new Property(1, String.class, "videoPath", false, "VIDEO_PATH");
    }

    public TempVideoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // There is no NOT NULL column, so a row may hold NULL in VIDEO_PATH, which reads back as a
        // null path.
        db.execSQL("CREATE TABLE " + constraint + "\"TEMP_VIDEO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VIDEO_PATH\" TEXT );"); // 1: videoPath
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEMP_VIDEO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TempVideoEntity entity) {
        // Cleared first so that, on a reused statement, a skipped null binds NULL rather than a
        // stale value.
        stmt.clearBindings();
        // A null id stays unbound; AUTOINCREMENT then assigns the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(2, videoPath);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TempVideoEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key comes from the first column of the entity's block; a NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TempVideoEntity readEntity(Cursor cursor, int offset) {
        TempVideoEntity entity = new TempVideoEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TempVideoEntity entity, int offset) {
        // Both columns are nullable, so each is guarded with isNull. With offset 2, the id comes
        // from column 2 and the path from column 3.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(TempVideoEntity entity, long rowId) {
        // Copies the new row id into the entity, so that getKey returns it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TempVideoEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(TempVideoEntity entity) {
        // A null id means the entity has no key assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

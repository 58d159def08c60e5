/*
 * Maps NewReadEntify objects to the three-column NEW_READ_ENTIFY table for greenDAO: a nullable
 * auto-increment id, a nullable TAG text and a NOT NULL TIME integer. bindValues writes the fields
 * into 1-based statement parameters, and readEntity reads them back from cursor columns starting
 * at an offset, so the Property ordinals, column order, bind indexes and offsets must match. The
 * id goes through accessors, but tag and time are read and written as entity fields directly.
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

import com.miterix.dbhelper.model.NewReadEntify;

/**
 * DAO for table "NEW_READ_ENTIFY".
 */
public class NewReadEntifyDao extends AbstractDao<NewReadEntify, Long> {

    public static final String TABLENAME = "NEW_READ_ENTIFY";

    /** Properties of entity NewReadEntify, for QueryBuilder and column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tag = new Property(1, String.class, "tag", false, "TAG");
        /**
         * time is a primitive long, so its column is NOT NULL and the value is always bound.
         */
        public final static Property Time = new Property(2, long.class, "time", false, "TIME");
    }

    public NewReadEntifyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; without it, creating an existing
        // table fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NEW_READ_ENTIFY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TAG\" TEXT ," + // 1: tag
                "\"TIME\" INTEGER NOT NULL );"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEW_READ_ENTIFY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewReadEntify entity) {
        // Clearing means a null tag on a reused statement binds NULL instead of an earlier
        // entity's tag.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            // A null id stays unbound, so AUTOINCREMENT assigns the row id on insert.
            stmt.bindLong(1, id);
        }
        String tag = entity.tag;
        if (tag != null) {
            stmt.bindString(2, tag);
        }
        stmt.bindLong(3, entity.time);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewReadEntify entity) {
        // Lets the raw Android statement share the same binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at the start of the entity's columns; a NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NewReadEntify readEntity(Cursor cursor, int offset) {
        NewReadEntify entity = new NewReadEntify();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NewReadEntify entity, int offset) {
        // Offsets are relative: with offset 3, TAG is read from column 4 and TIME from column 5.
        // TIME is NOT NULL, so it is read without isNull.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.tag = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.time = cursor.getLong(offset + 2);
    }

    @Override
    protected final Long updateKeyAfterInsert(NewReadEntify entity, long rowId) {
        // Stores SQLite's new row id in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NewReadEntify entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(NewReadEntify entity) {
        // A null id means the entity has no key assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

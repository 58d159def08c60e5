/*
 * Maps ForumViewStateEntity objects to rows of FORUM_VIEW_STATE_ENTITY, which keeps two integers,
 * SCROLL_Y and PAGE, for each distinct TID. All three non-key fields are primitive ints, so
 * bindValues binds them unconditionally and readEntity reads them with getInt; only the id is
 * nullable. updateKeyAfterInsert fills in the id once SQLite has assigned it.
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

import com.miterix.dbhelper.model.ForumViewStateEntity;

/**
 * DAO for table "FORUM_VIEW_STATE_ENTITY".
 */
public class ForumViewStateEntityDao extends AbstractDao<ForumViewStateEntity, Long> {

    public static final String TABLENAME = "FORUM_VIEW_STATE_ENTITY";

    /** Properties of entity ForumViewStateEntity, for QueryBuilder and column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Tid = new Property(1, int.class, "tid", false, "TID");
        public final static Property ScrollY = new Property(2, int.class, "scrollY", false, "SCROLL_Y");
        public final static Property Page = new Property(3, int.class, "page", false, "PAGE");
    }

    public ForumViewStateEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TID is NOT NULL UNIQUE: each tid owns at most one row, and a plain insert of a second
        // row with an existing tid fails with a constraint error.
        db.execSQL("CREATE TABLE " + constraint + "\"FORUM_VIEW_STATE_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TID\" INTEGER NOT NULL UNIQUE ," + // 1: tid
                "\"SCROLL_Y\" INTEGER NOT NULL ," + // 2: scrollY
                "\"PAGE\" INTEGER NOT NULL );"); // 3: page
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FORUM_VIEW_STATE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ForumViewStateEntity entity) {
        // Only parameter 1 can be left unbound, so clearing ensures a null id is sent as NULL and
        // SQLite assigns a fresh _id, instead of the id bound for an earlier entity being reused.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // bindLong widens the int values, and each one read back with getInt fits because it was
        // an int when written.
        stmt.bindLong(2, entity.getTid());
        stmt.bindLong(3, entity.getScrollY());
        stmt.bindLong(4, entity.getPage());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ForumViewStateEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ForumViewStateEntity readEntity(Cursor cursor, int offset) {
        ForumViewStateEntity entity = new ForumViewStateEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ForumViewStateEntity entity, int offset) {
        // With offset 0 the four columns are read from positions 0 to 3; a caller reading joined
        // columns passes where this table's columns start, so offset 4 reads TID from column 5.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTid(cursor.getInt(offset + 1));
        entity.setScrollY(cursor.getInt(offset + 2));
        entity.setPage(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ForumViewStateEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ForumViewStateEntity entity) {
        // A null entity yields null here, while hasKey below throws for it.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ForumViewStateEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

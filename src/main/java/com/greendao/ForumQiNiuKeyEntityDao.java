/*
 * Maps ForumQiNiuKeyEntity objects to rows of FORUM_QI_NIU_KEY_ENTITY, which holds an optional
 * integer ITEM_ID and an optional text KEY beside the _id key. bindValues and readEntity convert
 * between an entity and three statement parameters or three cursor columns. updateKeyAfterInsert
 * writes the id chosen by SQLite back into the entity.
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

import com.miterix.dbhelper.model.ForumQiNiuKeyEntity;

/**
 * DAO for table "FORUM_QI_NIU_KEY_ENTITY".
 */
public class ForumQiNiuKeyEntityDao extends AbstractDao<ForumQiNiuKeyEntity, Long> {

    public static final String TABLENAME = "FORUM_QI_NIU_KEY_ENTITY";

    /** Properties of entity ForumQiNiuKeyEntity, for QueryBuilder and column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * ItemId is a boxed Long and ITEM_ID has no NOT NULL, so an entity without an item id is
         * stored as NULL and read back as null rather than as a number.
         */
        public final static Property ItemId = new Property(1, Long.class, "itemId", false, "ITEM_ID");
        public final static Property Key = new Property(2, String.class, "key", false, "KEY");
    }

    public ForumQiNiuKeyEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Neither ITEM_ID nor KEY is unique, so one item id may appear in several rows.
        db.execSQL("CREATE TABLE " + constraint + "\"FORUM_QI_NIU_KEY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ITEM_ID\" INTEGER ," + // 1: itemId
                "\"KEY\" TEXT );"); // 2: key
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FORUM_QI_NIU_KEY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ForumQiNiuKeyEntity entity) {
        // Each nullable field is bound only when present; clearing first makes an absent one NULL
        // instead of the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Long itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindLong(2, itemId);
        }
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ForumQiNiuKeyEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset, giving null when it is NULL; with offset 3 the key
        // comes from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ForumQiNiuKeyEntity readEntity(Cursor cursor, int offset) {
        ForumQiNiuKeyEntity entity = new ForumQiNiuKeyEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ForumQiNiuKeyEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // isNull is checked before getLong so that a NULL ITEM_ID comes back as null rather than
        // whatever getLong returns for a NULL column.
        entity.setItemId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(ForumQiNiuKeyEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ForumQiNiuKeyEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ForumQiNiuKeyEntity entity) {
        // Returns false for an entity that has no id yet; a null entity throws
        // NullPointerException, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

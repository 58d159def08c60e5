/*
 * Maps ClassifySearchHistoryEntity objects to the CLASSIFY_SEARCH_HISTORY_ENTITY table through
 * greenDAO's AbstractDao. bindValues writes id, keyword, timestamp, uid and categoryId into
 * statement parameters 1 to 5. readEntity reads cursor columns offset through offset+4 in the same
 * order, and createTable and the Properties ordinals follow it as well. Only id and keyword may be
 * NULL; the three numeric fields are primitives in NOT NULL columns. updateKeyAfterInsert puts the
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

import com.miterix.dbhelper.model.ClassifySearchHistoryEntity;

/**
 * DAO for table "CLASSIFY_SEARCH_HISTORY_ENTITY".
 */
public class ClassifySearchHistoryEntityDao extends AbstractDao<ClassifySearchHistoryEntity, Long> {

    public static final String TABLENAME = "CLASSIFY_SEARCH_HISTORY_ENTITY";

    /** Properties of entity ClassifySearchHistoryEntity, for QueryBuilder and column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
        /**
         * Timestamp is a long. Uid and CategoryId are ints, though all three share SQLite's
         * INTEGER column type.
         */
        public final static Property Timestamp = new Property(2, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property Uid = new Property(3, int.class, "uid", false, "UID");
        public final static Property CategoryId = new Property(4, int.class, "categoryId", false, "CATEGORY_ID");
    }

    public ClassifySearchHistoryEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every numeric field except the key is NOT NULL, matching primitive types that cannot
        // carry null.
        db.execSQL("CREATE TABLE " + constraint + "\"CLASSIFY_SEARCH_HISTORY_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEYWORD\" TEXT ," + // 1: keyword
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 2: timestamp
                "\"UID\" INTEGER NOT NULL ," + // 3: uid
                "\"CATEGORY_ID\" INTEGER NOT NULL );"); // 4: categoryId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASSIFY_SEARCH_HISTORY_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClassifySearchHistoryEntity entity) {
        // Only id and keyword can be skipped below, so clearing matters for those two parameters,
        // which would otherwise keep an earlier entity's values.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String keyword = entity.getKeyword();
        if (keyword != null) {
            // Statement parameters start at 1, so keyword, at ordinal 1, goes to index 2.
            stmt.bindString(2, keyword);
        }
        stmt.bindLong(3, entity.getTimestamp());
        // bindLong widens the int uid and categoryId to long; reading them back with getInt
        // restores the int.
        stmt.bindLong(4, entity.getUid());
        stmt.bindLong(5, entity.getCategoryId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClassifySearchHistoryEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 0 the key comes from column 0; with offset 5 it comes from column 5.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ClassifySearchHistoryEntity readEntity(Cursor cursor, int offset) {
        ClassifySearchHistoryEntity entity = new ClassifySearchHistoryEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ClassifySearchHistoryEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // The three numeric columns are read without isNull checks because the schema declares
        // them NOT NULL.
        entity.setTimestamp(cursor.getLong(offset + 2));
        // getInt matches the int field type; values stored through this DAO came from ints, so
        // they fit.
        entity.setUid(cursor.getInt(offset + 3));
        entity.setCategoryId(cursor.getInt(offset + 4));
    }

    @Override
    protected final Long updateKeyAfterInsert(ClassifySearchHistoryEntity entity, long rowId) {
        // After an insert with rowId 20, the entity's id is 20 and 20 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ClassifySearchHistoryEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ClassifySearchHistoryEntity entity) {
        // False before the first insert when the id is still null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

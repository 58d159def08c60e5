/*
 * Stores and loads ClassifyPhotoEntity objects in the CLASSIFY_PHOTO_ENTITY table on top of
 * greenDAO's AbstractDao. bindValues places id, cid, typeId and path in statement parameters 1 to
 * 4, and readEntity takes them from cursor columns offset through offset+3. The same order is used
 * by the Properties ordinals and by createTable. After an insert, updateKeyAfterInsert writes the
 * new row id back into the entity.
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

import com.miterix.dbhelper.model.ClassifyPhotoEntity;

/**
 * DAO for table "CLASSIFY_PHOTO_ENTITY".
 */
public class ClassifyPhotoEntityDao extends AbstractDao<ClassifyPhotoEntity, Long> {

    public static final String TABLENAME = "CLASSIFY_PHOTO_ENTITY";

    /** Properties of entity ClassifyPhotoEntity, for QueryBuilder and column names. */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared with primitive long, matching the NOT NULL CID column.
         */
        public final static Property Cid = new Property(1, long.class, "cid", false, "CID");
        /**
         * TypeId is held as a String and stored in a TEXT column, so it is compared as text in
         * queries, not as a number.
         */
        public final static Property TypeId = new Property(2, String.class, "typeId", false, "TYPE_ID");
        public final static Property Path = new Property(3, String.class, "path", false, "PATH");
    }

    public ClassifyPhotoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing false gives a plain CREATE TABLE, which raises an error if the table is already
        // there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLASSIFY_PHOTO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CID\" INTEGER NOT NULL ," + // 1: cid
                "\"TYPE_ID\" TEXT ," + // 2: typeId
                "\"PATH\" TEXT );"); // 3: path
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLASSIFY_PHOTO_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClassifyPhotoEntity entity) {
        // Clearing first is needed because null fields below are skipped; without it, they would
        // keep whatever the previous entity bound at that index.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Statement parameters count from 1, so cid, the column at ordinal 1, binds to index 2.
        stmt.bindLong(2, entity.getCid());
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(3, typeId);
        }
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(4, path);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClassifyPhotoEntity entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 0 reads the key from the first cursor column; a larger offset skips columns that
        // belong to another entity in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ClassifyPhotoEntity readEntity(Cursor cursor, int offset) {
        ClassifyPhotoEntity entity = new ClassifyPhotoEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ClassifyPhotoEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read directly with getLong because the column is NOT NULL.
        entity.setCid(cursor.getLong(offset + 1));
        // Nullable text columns are checked with isNull so that a NULL becomes null in the entity.
        entity.setTypeId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ClassifyPhotoEntity entity, long rowId) {
        // For rowId 9, the entity's id becomes 9, the same value the base class then uses as its
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ClassifyPhotoEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(ClassifyPhotoEntity entity) {
        // Reports whether the entity already has a primary key, which a not-yet-inserted entity
        // lacks.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}

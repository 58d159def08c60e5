/*
 * Maps MyDraftEntity objects to and from rows of the MY_DRAFT_ENTITY SQLite table through the
 * hooks greenDAO's AbstractDao calls for inserts, updates and loads. On write, bindValues copies
 * each field into a 1-based statement parameter. On read, readEntity pulls the same fields back
 * from cursor columns counted from an offset, so the Properties ordinals, the createTable column
 * order, the bind indexes (ordinal + 1) and the cursor offsets must all stay in step. The PathItem
 * list has no SQL type of its own, so one PathListConverter turns it into TEXT and back. After an
 * insert, the new row id is written back into the entity.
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

import app.common.data.draft.PathItem;

import com.miterix.dbhelper.model.MyDraftEntity;

import java.util.List;

/**
 * DAO for table "MY_DRAFT_ENTITY".
 */
public class MyDraftEntityDao extends AbstractDao<MyDraftEntity, Long> {

    /**
     * Table name, the same as the quoted name used in createTable and dropTable.
     */
    public static final String TABLENAME = "MY_DRAFT_ENTITY";

    /** Properties of entity MyDraftEntity, for QueryBuilder and column names. */
    public static class Properties {
        /**
         * A Property's first argument is its ordinal. The ordinal is the column's position in
         * createTable and its cursor offset, and it is one less than its bind index. The fourth
         * argument marks Id as the primary key, stored in column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "UID");
        public final static Property Pid = new Property(2, Long.class, "pid", false, "PID");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property Isread = new Property(5, int.class, "isread", false, "ISREAD");
        public final static Property Title = new Property(6, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property Tag = new Property(8, String.class, "tag", false, "TAG");
        public final static Property Location = new Property(9, String.class, "location", false, "LOCATION");
        public final static Property Lx = new Property(10, int.class, "lx", false, "LX");
        public final static Property Gid = new Property(11, String.class, "gid", false, "GID");
        public final static Property Fid = new Property(12, String.class, "fid", false, "FID");
        /**
         * Time is held as a Date in the entity but stored as an INTEGER of epoch milliseconds; see
         * bindValues and readEntity.
         */
        public final static Property Time = new Property(13, java.util.Date.class, "time", false, "TIME");
        public final static Property TypeId = new Property(14, String.class, "typeId", false, "TYPE_ID");
        public final static Property IsFlag = new Property(15, int.class, "isFlag", false, "IS_FLAG");
        public final static Property IsLocation = new Property(16, int.class, "isLocation", false, "IS_LOCATION");
        public final static Property Isxn = new Property(17, int.class, "isxn", false, "ISXN");
        public final static Property PriceMin = new Property(18, String.class, "priceMin", false, "PRICE_MIN");
        public final static Property PriceMax = new Property(19, String.class, "priceMax", false, "PRICE_MAX");
        public final static Property Pw = new Property(20, String.class, "pw", false, "PW");
        /**
         * Both boolean properties are stored as INTEGER 0 or 1.
         */
        public final static Property IsHaitao = new Property(21, boolean.class, "isHaitao", false, "IS_HAITAO");
        public final static Property IsOriginal = new Property(22, boolean.class, "isOriginal", false, "IS_ORIGINAL");
        /**
         * Declared as String because the column holds the converter's text form of the List of
         * PathItem, not the list itself.
         */
        public final static Property PathLists = new Property(23, String.class, "pathLists", false, "PATH_LISTS");
    }

    /**
     * One converter instance serves every bind and read on this DAO. It is only called for
     * non-null values, so a null list and a NULL column map to each other without it.
     */
    private final MyDraftEntity.PathListConverter pathListsConverter = new MyDraftEntity.PathListConverter();

    public MyDraftEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists. With false, SQLite fails on an existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns backed by Java primitives (int, boolean) are NOT NULL because those fields
        // always hold a value; wrapper and object fields may be NULL. AUTOINCREMENT on _id means a
        // NULL id on insert gets a fresh row id.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_DRAFT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UID\" TEXT ," + // 1: uid
                "\"PID\" INTEGER ," + // 2: pid
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"ISREAD\" INTEGER NOT NULL ," + // 5: isread
                "\"TITLE\" TEXT ," + // 6: title
                "\"CONTENT\" TEXT ," + // 7: content
                "\"TAG\" TEXT ," + // 8: tag
                "\"LOCATION\" TEXT ," + // 9: location
                "\"LX\" INTEGER NOT NULL ," + // 10: lx
                "\"GID\" TEXT ," + // 11: gid
                "\"FID\" TEXT ," + // 12: fid
                "\"TIME\" INTEGER ," + // 13: time
                "\"TYPE_ID\" TEXT ," + // 14: typeId
                "\"IS_FLAG\" INTEGER NOT NULL ," + // 15: isFlag
                "\"IS_LOCATION\" INTEGER NOT NULL ," + // 16: isLocation
                "\"ISXN\" INTEGER NOT NULL ," + // 17: isxn
                "\"PRICE_MIN\" TEXT ," + // 18: priceMin
                "\"PRICE_MAX\" TEXT ," + // 19: priceMax
                "\"PW\" TEXT ," + // 20: pw
                "\"IS_HAITAO\" INTEGER NOT NULL ," + // 21: isHaitao
                "\"IS_ORIGINAL\" INTEGER NOT NULL ," + // 22: isOriginal
                "\"PATH_LISTS\" TEXT );"); // 23: pathLists
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Counterpart of createTable. With ifExists false, dropping a missing table makes SQLite
        // raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MY_DRAFT_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MyDraftEntity entity) {
        // A statement may be reused, so it is cleared first: a skipped null field must end up NULL
        // rather than keep the value bound for the previous entity.
        stmt.clearBindings();
        // A null id is left unbound, so the insert sends NULL and SQLite picks the row id;
        // updateKeyAfterInsert then copies it back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }
        Long pid = entity.getPid();
        if (pid != null) {
            stmt.bindLong(3, pid);
        }
        // Primitive fields are bound without a null check, which keeps the NOT NULL columns
        // filled.
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getIsread());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(7, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
        String tag = entity.getTag();
        if (tag != null) {
            stmt.bindString(9, tag);
        }
        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(10, location);
        }
        stmt.bindLong(11, entity.getLx());
        String gid = entity.getGid();
        if (gid != null) {
            stmt.bindString(12, gid);
        }
        String fid = entity.getFid();
        if (fid != null) {
            stmt.bindString(13, fid);
        }
        java.util.Date time = entity.getTime();
        if (time != null) {
            // Stored as milliseconds since the epoch; for example, a Date 1000 ms after the epoch
            // is bound as 1000.
            stmt.bindLong(14, time.getTime());
        }
        String typeId = entity.getTypeId();
        if (typeId != null) {
            stmt.bindString(15, typeId);
        }
        stmt.bindLong(16, entity.getIsFlag());
        stmt.bindLong(17, entity.getIsLocation());
        stmt.bindLong(18, entity.getIsxn());
        String priceMin = entity.getPriceMin();
        if (priceMin != null) {
            stmt.bindString(19, priceMin);
        }
        String priceMax = entity.getPriceMax();
        if (priceMax != null) {
            stmt.bindString(20, priceMax);
        }
        String pw = entity.getPw();
        if (pw != null) {
            stmt.bindString(21, pw);
        }
        // true becomes 1 and false becomes 0, matching the != 0 test in readEntity.
        stmt.bindLong(22, entity.getIsHaitao() ? 1L : 0L);
        stmt.bindLong(23, entity.getIsOriginal() ? 1L : 0L);
        List<PathItem> pathLists = entity.getPathLists();
        if (pathLists != null) {
            // Parameter 24 holds ordinal 23. The list is stored as the converter's string form.
            stmt.bindString(24, pathListsConverter.convertToDatabaseValue(pathLists));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MyDraftEntity entity) {
        // Wraps the raw Android statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, hence offset + 0. A NULL yields a
        // null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MyDraftEntity readEntity(Cursor cursor, int offset) {
        MyDraftEntity entity = new MyDraftEntity();
        // Fills a fresh entity through the three-argument overload, so both read paths use one
        // column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MyDraftEntity entity, int offset) {
        // offset lets the entity's columns start anywhere in the cursor row; with offset 5, TITLE
        // (ordinal 6) is read from column 11. Nullable columns are checked with isNull so that
        // NULL becomes null in the entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        // The NOT NULL integer columns are read directly, without an isNull check.
        entity.setType(cursor.getInt(offset + 3));
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setIsread(cursor.getInt(offset + 5));
        entity.setTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setTag(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocation(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLx(cursor.getInt(offset + 10));
        entity.setGid(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFid(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // Reverses the binding of Time: the stored milliseconds become a Date again.
        entity.setTime(cursor.isNull(offset + 13) ? null : new java.util.Date(cursor.getLong(offset + 13)));
        entity.setTypeId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsFlag(cursor.getInt(offset + 15));
        entity.setIsLocation(cursor.getInt(offset + 16));
        entity.setIsxn(cursor.getInt(offset + 17));
        entity.setPriceMin(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPriceMax(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setPw(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // Any non-zero value reads as true, so the 1 written by bindValues round-trips.
        entity.setIsHaitao(cursor.getShort(offset + 21) != 0);
        entity.setIsOriginal(cursor.getShort(offset + 22) != 0);
        // A NULL yields a null list without calling the converter; otherwise the stored text is
        // turned back into a List of PathItem.
        entity.setPathLists(cursor.isNull(offset + 23) ? null : pathListsConverter.convertToEntityProperty(cursor.getString(offset + 23)));
    }

    @Override
    protected final Long updateKeyAfterInsert(MyDraftEntity entity, long rowId) {
        // Writes SQLite's new row id into the entity. For example, an entity inserted with a null
        // id that receives row 42 then reports getId() 42, and 42 is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MyDraftEntity entity) {
        // Returns null both for a null entity and for one whose id was never set.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(MyDraftEntity entity) {
        // A null id means the entity has no key assigned yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao fill existing entity instances through the
        // three-argument readEntity instead of always building new ones.
        return true;
    }
}

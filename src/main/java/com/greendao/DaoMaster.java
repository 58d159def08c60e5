/*
 * Builds the database schema from the DAO classes and hands out DaoSession objects bound to one
 * Database. The static createAllTables and dropAllTables call each DAO's createTable or dropTable
 * in turn. The constructor registers each DAO class so the base class can build daoConfigMap,
 * which every session created by newSession shares. OpenHelper creates all tables when Android
 * first creates the database file. DevOpenHelper rebuilds everything whenever the stored version
 * differs from SCHEMA_VERSION.
 */
package com.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * This version is handed to the open helper. Raising it makes an existing database call
     * onUpgrade on next open, which in DevOpenHelper drops every table and its data.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A DAO added to the schema must appear here, in dropAllTables, and in the constructor's
        // registerDaoClass list; otherwise its table is never created or dropped, or it has no
        // config for sessions.
        AddImgTextEntityDao.createTable(db, ifNotExists);
        CityInfoEntityDao.createTable(db, ifNotExists);
        ClassifyHiddenDataEntityDao.createTable(db, ifNotExists);
        ClassifyPhotoEntityDao.createTable(db, ifNotExists);
        ClassifyPublishTableEntityDao.createTable(db, ifNotExists);
        ClassifySearchHistoryEntityDao.createTable(db, ifNotExists);
        ColumnEditEntityDao.createTable(db, ifNotExists);
        DiscoverViewStateEntityDao.createTable(db, ifNotExists);
        FieldsInfoEntityDao.createTable(db, ifNotExists);
        ForumQiNiuKeyEntityDao.createTable(db, ifNotExists);
        ForumViewStateEntityDao.createTable(db, ifNotExists);
        Forum_PublishEntityDao.createTable(db, ifNotExists);
        ImageEntityDao.createTable(db, ifNotExists);
        MyDraftEntityDao.createTable(db, ifNotExists);
        NewReadEntifyDao.createTable(db, ifNotExists);
        TempVideoEntityDao.createTable(db, ifNotExists);
        TypesBeanDao.createTable(db, ifNotExists);
        UserLoginEntityDao.createTable(db, ifNotExists);
        ViewHistoryItemEntityDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that was never created is not an error, which lets
        // an upgrade proceed from any partial state.
        AddImgTextEntityDao.dropTable(db, ifExists);
        CityInfoEntityDao.dropTable(db, ifExists);
        ClassifyHiddenDataEntityDao.dropTable(db, ifExists);
        ClassifyPhotoEntityDao.dropTable(db, ifExists);
        ClassifyPublishTableEntityDao.dropTable(db, ifExists);
        ClassifySearchHistoryEntityDao.dropTable(db, ifExists);
        ColumnEditEntityDao.dropTable(db, ifExists);
        DiscoverViewStateEntityDao.dropTable(db, ifExists);
        FieldsInfoEntityDao.dropTable(db, ifExists);
        ForumQiNiuKeyEntityDao.dropTable(db, ifExists);
        ForumViewStateEntityDao.dropTable(db, ifExists);
        Forum_PublishEntityDao.dropTable(db, ifExists);
        ImageEntityDao.dropTable(db, ifExists);
        MyDraftEntityDao.dropTable(db, ifExists);
        NewReadEntifyDao.dropTable(db, ifExists);
        TempVideoEntityDao.dropTable(db, ifExists);
        TypesBeanDao.dropTable(db, ifExists);
        UserLoginEntityDao.dropTable(db, ifExists);
        ViewHistoryItemEntityDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform SQLiteDatabase in greenDAO's Database interface and delegates to the
        // other constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registration adds a DaoConfig to daoConfigMap, the map that newSession passes to
        // DaoSession.
        registerDaoClass(AddImgTextEntityDao.class);
        registerDaoClass(CityInfoEntityDao.class);
        registerDaoClass(ClassifyHiddenDataEntityDao.class);
        registerDaoClass(ClassifyPhotoEntityDao.class);
        registerDaoClass(ClassifyPublishTableEntityDao.class);
        registerDaoClass(ClassifySearchHistoryEntityDao.class);
        registerDaoClass(ColumnEditEntityDao.class);
        registerDaoClass(DiscoverViewStateEntityDao.class);
        registerDaoClass(FieldsInfoEntityDao.class);
        registerDaoClass(ForumQiNiuKeyEntityDao.class);
        registerDaoClass(ForumViewStateEntityDao.class);
        registerDaoClass(Forum_PublishEntityDao.class);
        registerDaoClass(ImageEntityDao.class);
        registerDaoClass(MyDraftEntityDao.class);
        registerDaoClass(NewReadEntifyDao.class);
        registerDaoClass(TempVideoEntityDao.class);
        registerDaoClass(TypesBeanDao.class);
        registerDaoClass(UserLoginEntityDao.class);
        registerDaoClass(ViewHistoryItemEntityDao.class);
    }

    public DaoSession newSession() {
        // Defaults to IdentityScopeType.Session, under which loading the same key twice within one
        // session yields the same cached object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the identity scope; for example, IdentityScopeType.None turns off
        // that per-session caching.
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // The name is the database file name, and SCHEMA_VERSION is the version the helper
            // compares against on open.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Passes false because onCreate runs only on a fresh database, where none of the
            // tables exist yet.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Drops with ifExists true, then recreates through onCreate. The order matters:
            // creating without IF NOT EXISTS would fail if the old tables remained.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}

/*
 * Builds one session that owns a DAO for each of nineteen entity types, all working on the same
 * Database. The constructor takes each DAO's DaoConfig from the supplied map, clones it and gives
 * the clone an identity scope of the requested type. It records that clone in daoConfigs, builds
 * the DAO on the clone and registers the DAO with the base session under its entity class. Callers
 * then fetch DAOs through the getters, and clear() empties the entity cache of every scope this
 * session set up.
 */
package com.greendao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.miterix.dbhelper.model.AddImgTextEntity;
import com.miterix.dbhelper.model.CityInfoEntity;
import com.miterix.dbhelper.model.ClassifyHiddenDataEntity;
import com.miterix.dbhelper.model.ClassifyPhotoEntity;
import com.miterix.dbhelper.model.ClassifyPublishTableEntity;
import com.miterix.dbhelper.model.ClassifySearchHistoryEntity;
import com.miterix.dbhelper.model.ColumnEditEntity;
import com.miterix.dbhelper.model.DiscoverViewStateEntity;
import com.miterix.dbhelper.model.FieldsInfoEntity;
import com.miterix.dbhelper.model.ForumQiNiuKeyEntity;
import com.miterix.dbhelper.model.ForumViewStateEntity;
import com.miterix.dbhelper.model.Forum_PublishEntity;
import com.miterix.dbhelper.model.ImageEntity;
import com.miterix.dbhelper.model.MyDraftEntity;
import com.miterix.dbhelper.model.NewReadEntify;
import com.miterix.dbhelper.model.TempVideoEntity;
import com.miterix.dbhelper.model.TypesBean;
import com.miterix.dbhelper.model.UserLoginEntity;
import com.miterix.dbhelper.model.ViewHistoryItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The DAOs of one session, sharing its identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Holds the cloned config of every DAO built in this session, filled by config() in
     * constructor order; clear() walks only this list, so a DAO whose config did not come from
     * config() would keep its cached entities after clear().
     */
    private final List<DaoConfig> daoConfigs = new ArrayList<>();

    /**
     * Each DAO field is final and assigned once in the constructor, so every caller of one session
     * shares a single DAO, and its identity scope, per entity type.
     */
    private final AddImgTextEntityDao addImgTextEntityDao;
    private final CityInfoEntityDao cityInfoEntityDao;
    private final ClassifyHiddenDataEntityDao classifyHiddenDataEntityDao;
    private final ClassifyPhotoEntityDao classifyPhotoEntityDao;
    private final ClassifyPublishTableEntityDao classifyPublishTableEntityDao;
    private final ClassifySearchHistoryEntityDao classifySearchHistoryEntityDao;
    private final ColumnEditEntityDao columnEditEntityDao;
    private final DiscoverViewStateEntityDao discoverViewStateEntityDao;
    private final FieldsInfoEntityDao fieldsInfoEntityDao;
    private final ForumQiNiuKeyEntityDao forumQiNiuKeyEntityDao;
    private final ForumViewStateEntityDao forumViewStateEntityDao;
    private final Forum_PublishEntityDao forum_PublishEntityDao;
    private final ImageEntityDao imageEntityDao;
    private final MyDraftEntityDao myDraftEntityDao;
    private final NewReadEntifyDao newReadEntifyDao;
    private final TempVideoEntityDao tempVideoEntityDao;
    private final TypesBeanDao typesBeanDao;
    private final UserLoginEntityDao userLoginEntityDao;
    private final ViewHistoryItemEntityDao viewHistoryItemEntityDao;

    /**
     * Each pair of lines builds a DAO on its own cloned config and then registers it keyed by the
     * entity class, so the base session's generic entity operations can find the DAO for an
     * object's class. The map needs an entry for every one of the nineteen DAO classes; a missing
     * one makes config() throw and the session is never built. The same type is passed for every
     * scope, so all DAOs of one session cache entities the same way.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        // super(db) runs first, then the field initializer for daoConfigs, then the rest of this
        // body, so the list already exists when the first config() call adds to it.
        super(db);
        addImgTextEntityDao = new AddImgTextEntityDao(config(daoConfigMap, AddImgTextEntityDao.class, type), this);
        registerDao(AddImgTextEntity.class, addImgTextEntityDao);
        cityInfoEntityDao = new CityInfoEntityDao(config(daoConfigMap, CityInfoEntityDao.class, type), this);
        registerDao(CityInfoEntity.class, cityInfoEntityDao);
        classifyHiddenDataEntityDao = new ClassifyHiddenDataEntityDao(config(daoConfigMap, ClassifyHiddenDataEntityDao.class, type), this);
        registerDao(ClassifyHiddenDataEntity.class, classifyHiddenDataEntityDao);
        classifyPhotoEntityDao = new ClassifyPhotoEntityDao(config(daoConfigMap, ClassifyPhotoEntityDao.class, type), this);
        registerDao(ClassifyPhotoEntity.class, classifyPhotoEntityDao);
        classifyPublishTableEntityDao = new ClassifyPublishTableEntityDao(config(daoConfigMap, ClassifyPublishTableEntityDao.class, type), this);
        registerDao(ClassifyPublishTableEntity.class, classifyPublishTableEntityDao);
        classifySearchHistoryEntityDao = new ClassifySearchHistoryEntityDao(config(daoConfigMap, ClassifySearchHistoryEntityDao.class, type), this);
        registerDao(ClassifySearchHistoryEntity.class, classifySearchHistoryEntityDao);
        columnEditEntityDao = new ColumnEditEntityDao(config(daoConfigMap, ColumnEditEntityDao.class, type), this);
        registerDao(ColumnEditEntity.class, columnEditEntityDao);
        discoverViewStateEntityDao = new DiscoverViewStateEntityDao(config(daoConfigMap, DiscoverViewStateEntityDao.class, type), this);
        registerDao(DiscoverViewStateEntity.class, discoverViewStateEntityDao);
        fieldsInfoEntityDao = new FieldsInfoEntityDao(config(daoConfigMap, FieldsInfoEntityDao.class, type), this);
        registerDao(FieldsInfoEntity.class, fieldsInfoEntityDao);
        forumQiNiuKeyEntityDao = new ForumQiNiuKeyEntityDao(config(daoConfigMap, ForumQiNiuKeyEntityDao.class, type), this);
        registerDao(ForumQiNiuKeyEntity.class, forumQiNiuKeyEntityDao);
        forumViewStateEntityDao = new ForumViewStateEntityDao(config(daoConfigMap, ForumViewStateEntityDao.class, type), this);
        registerDao(ForumViewStateEntity.class, forumViewStateEntityDao);
        forum_PublishEntityDao = new Forum_PublishEntityDao(config(daoConfigMap, Forum_PublishEntityDao.class, type), this);
        registerDao(Forum_PublishEntity.class, forum_PublishEntityDao);
        imageEntityDao = new ImageEntityDao(config(daoConfigMap, ImageEntityDao.class, type), this);
        registerDao(ImageEntity.class, imageEntityDao);
        myDraftEntityDao = new MyDraftEntityDao(config(daoConfigMap, MyDraftEntityDao.class, type), this);
        registerDao(MyDraftEntity.class, myDraftEntityDao);
        newReadEntifyDao = new NewReadEntifyDao(config(daoConfigMap, NewReadEntifyDao.class, type), this);
        registerDao(NewReadEntify.class, newReadEntifyDao);
        tempVideoEntityDao = new TempVideoEntityDao(config(daoConfigMap, TempVideoEntityDao.class, type), this);
        registerDao(TempVideoEntity.class, tempVideoEntityDao);
        typesBeanDao = new TypesBeanDao(config(daoConfigMap, TypesBeanDao.class, type), this);
        registerDao(TypesBean.class, typesBeanDao);
        userLoginEntityDao = new UserLoginEntityDao(config(daoConfigMap, UserLoginEntityDao.class, type), this);
        registerDao(UserLoginEntity.class, userLoginEntityDao);
        viewHistoryItemEntityDao = new ViewHistoryItemEntityDao(config(daoConfigMap, ViewHistoryItemEntityDao.class, type), this);
        registerDao(ViewHistoryItemEntity.class, viewHistoryItemEntityDao);
    }

    /**
     * Returns a config for this session alone: it looks up the entry for daoClass, clones it, sets
     * up the identity scope on the clone and records the clone for clear(). The map's own entry is
     * never the object that gets the scope.
     */
    private DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap, Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // get returns null for a DAO class absent from the map, and the chained clone() then
        // throws NullPointerException.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        // Entries are added in the order the constructor calls config(), so a fully built session
        // has one entry per DAO, nineteen in all.
        daoConfigs.add(config);
        return config;
    }

    /**
     * Empties the identity scope of each config recorded by config(), so later loads through this
     * session's DAOs read rows from the database again instead of returning cached instances. Rows
     * in the database are not touched, and entity objects already handed out keep their field
     * values.
     */
    public void clear() {
        for (DaoConfig config : daoConfigs) {
            config.clearIdentityScope();
        }
    }

    /**
     * Like every getter below, this returns the instance built in the constructor and creates
     * nothing, so repeated calls give the same DAO.
     */
    public AddImgTextEntityDao getAddImgTextEntityDao() {
        return addImgTextEntityDao;
    }

    public CityInfoEntityDao getCityInfoEntityDao() {
        return cityInfoEntityDao;
    }

    public ClassifyHiddenDataEntityDao getClassifyHiddenDataEntityDao() {
        return classifyHiddenDataEntityDao;
    }

    public ClassifyPhotoEntityDao getClassifyPhotoEntityDao() {
        return classifyPhotoEntityDao;
    }

    public ClassifyPublishTableEntityDao getClassifyPublishTableEntityDao() {
        return classifyPublishTableEntityDao;
    }

    public ClassifySearchHistoryEntityDao getClassifySearchHistoryEntityDao() {
        return classifySearchHistoryEntityDao;
    }

    public ColumnEditEntityDao getColumnEditEntityDao() {
        return columnEditEntityDao;
    }

    public DiscoverViewStateEntityDao getDiscoverViewStateEntityDao() {
        return discoverViewStateEntityDao;
    }

    public FieldsInfoEntityDao getFieldsInfoEntityDao() {
        return fieldsInfoEntityDao;
    }

    public ForumQiNiuKeyEntityDao getForumQiNiuKeyEntityDao() {
        return forumQiNiuKeyEntityDao;
    }

    public ForumViewStateEntityDao getForumViewStateEntityDao() {
        return forumViewStateEntityDao;
    }

    public Forum_PublishEntityDao getForum_PublishEntityDao() {
        return forum_PublishEntityDao;
    }

    public ImageEntityDao getImageEntityDao() {
        return imageEntityDao;
    }

    public MyDraftEntityDao getMyDraftEntityDao() {
        return myDraftEntityDao;
    }

    public NewReadEntifyDao getNewReadEntifyDao() {
        return newReadEntifyDao;
    }

    public TempVideoEntityDao getTempVideoEntityDao() {
        return tempVideoEntityDao;
    }

    public TypesBeanDao getTypesBeanDao() {
        return typesBeanDao;
    }

    public UserLoginEntityDao getUserLoginEntityDao() {
        return userLoginEntityDao;
    }

    public ViewHistoryItemEntityDao getViewHistoryItemEntityDao() {
        return viewHistoryItemEntityDao;
    }
}

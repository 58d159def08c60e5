/*
 * Static helpers over greenDAO DAOs obtained from DbHelper; most methods open a fresh
 * QueryBuilder, filter on one or more columns (several conditions or where calls are ANDed), then
 * list, fetch a unique row, or bulk-delete, while the save methods insert or replace entities
 * directly. The only state is the isDeleted flag, which makes recordReadTag purge old read tags at
 * most once per process. Draft rows (MyDraftEntity) own ImageEntity rows whose Pid holds the draft
 * id, which is why the draft delete methods also bulk-delete images. Drafts move between the
 * unsent lists through their status and isread columns.
 */
package app.db;

import com.greendao.AddImgTextEntityDao;
import com.greendao.CityInfoEntityDao;
import com.greendao.ClassifyHiddenDataEntityDao;
import com.greendao.ClassifyPhotoEntityDao;
import com.greendao.ClassifyPublishTableEntityDao;
import com.greendao.ClassifySearchHistoryEntityDao;
import com.greendao.ColumnEditEntityDao;
import com.greendao.DiscoverViewStateEntityDao;
import com.greendao.FieldsInfoEntityDao;
import com.greendao.ForumQiNiuKeyEntityDao;
import com.greendao.ForumViewStateEntityDao;
import com.greendao.Forum_PublishEntityDao;
import com.greendao.ImageEntityDao;
import com.greendao.MyDraftEntityDao;
import com.greendao.NewReadEntifyDao;
import com.greendao.TempVideoEntityDao;
import com.greendao.TypesBeanDao;
import com.dorvoria.forum.entity.column.HomeColumnsEntity;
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

import app.common.data.DbHelper;
import app.common.data.draft.PathItem;
import core.common.account.user.UserDataUtils;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库操作
 */

public class EntityDbUtil {
    /**
     * Has an empty body, so calling it changes nothing; every other method reaches its DAO through
     * DbHelper on each call.
     */
    public static void init() {
    }

    /**
     * 七牛key
     *
     * @param itemId
     * @return
     */
    public static List<ForumQiNiuKeyEntity> queryQiNiuKeys(Long itemId) {
        // Returns every key row stored for the item id, or an empty list when there is none; no
        // order clause is set, so the order is not defined.
        QueryBuilder<ForumQiNiuKeyEntity> builder = DbHelper.getForumQiNiuKeyDao().queryBuilder();
        builder.where(ForumQiNiuKeyEntityDao.Properties.ItemId.eq(itemId));
        return builder.list();
    }

    /**
     * 查询图片
     *
     * @param pid
     * @return
     */

    public static List<ImageEntity> queryImagesByPid(Long pid) {
        // Pid holds whatever id saveImage stored; the draft delete methods remove images whose Pid
        // equals a draft's id.
        QueryBuilder<ImageEntity> builder = DbHelper.getImageDao().queryBuilder();
        builder.where(ImageEntityDao.Properties.Pid.eq(pid));
        return builder.list();
    }

    public static boolean hasReadTag(String tag) {
        QueryBuilder<NewReadEntify> builder = DbHelper.getNewReadDao().queryBuilder();
        builder.where(NewReadEntifyDao.Properties.Tag.eq(tag));
        List<NewReadEntify> list = builder.list();
        // True as soon as one row with exactly this tag exists; all matching rows are loaded just
        // to count them.
        return list.size() > 0;
    }

    /**
     * 查询其他栏目（非推荐、非置顶）
     */
    public static List<ColumnEditEntity> queryOtherColumns() {
        QueryBuilder<ColumnEditEntity> builder = DbHelper.getColumnEditDao().queryBuilder();
        // The two where calls are ANDed, so only rows with is_recommend 0 and is_top 0 come back;
        // e.g. a column with is_top 0 and is_recommend 1 goes to queryRecommendedColumns instead.
        builder.where(ColumnEditEntityDao.Properties.Is_recommend.eq(0));
        builder.where(ColumnEditEntityDao.Properties.Is_top.eq(0));
        return builder.list();
    }

    /**
     * 查询推荐栏目
     *
     * @return
     */
    public static List<ColumnEditEntity> queryRecommendedColumns() {
        QueryBuilder<ColumnEditEntity> builder = DbHelper.getColumnEditDao().queryBuilder();
        builder.where(ColumnEditEntityDao.Properties.Is_recommend.eq(1));
        builder.where(ColumnEditEntityDao.Properties.Is_top.eq(0));
        return builder.list();
    }

    /**
     * 查询置顶栏目
     *
     * @return
     */
    public static List<ColumnEditEntity> queryTopColumns() {
        QueryBuilder<ColumnEditEntity> builder = DbHelper.getColumnEditDao().queryBuilder();
        // Filters only on is_top, so a column with is_top 1 and is_recommend 1 shows up here and
        // in neither of the other two lists, which keeps the three lists disjoint.
        builder.where(ColumnEditEntityDao.Properties.Is_top.eq(1));
        return builder.list();
    }


    /**
     * 保存草稿
     *
     * @param cover
     * @param video
     * @param status
     * @return
     */
    public static Long saveDraft(int type, String title, String content, String cover, String video, int status) {
        // Fills insertDraft with fixed defaults: empty tag, location and gid, priceMin null,
        // priceMax and pw empty, isLocation, draftId, isxn and draftType 0, both flags false and
        // no path list; type goes to lx, while cover, video and status fill the fid, typeId and
        // isFlag slots.
        return insertDraft(title, content, "", "", type, "", cover, video, status, 0, 0l, 0, null, "", "", false, false, null, 0);
    }

    public static Long insertDraft(String title, String content, String tag, String location, int lx,
                                   String gid, String fid, String typeId, int isFlag, int isLocation, Long
                                           draftId, int isxn, String priceMin, String priceMax, String pw, boolean isHaitao,
                                   boolean isOriginal, List<PathItem> pathLists, final int draftType) {
        // Stamps the draft with the current Date.
        MyDraftEntity mde = new MyDraftEntity(title, content, tag, location, lx, gid, fid, new Date(), typeId,
                isFlag, isLocation, draftId, isxn, priceMin, priceMax, pw, isHaitao, isOriginal, pathLists,draftType);
        // insertOrReplace overwrites a row with the same key instead of failing.
        DbHelper.getMyDraftDao().insertOrReplace(mde);
        // The id is read back from the entity after the write; greenDAO sets it on the object when
        // it inserts the row.
        return mde.getId();
    }

    /**
     * 保存图片
     *
     * @param path
     * @param pid
     */
    public static void saveImage(String path, Long pid) {
        DbHelper.getImageDao().insertOrReplace(new ImageEntity(pid, path, "", 0));
    }

    /**
     * Shared by every caller in the process. Once recordReadTag has purged old tags it stays true,
     * so the purge runs at most once for the life of the process. Because the flag is public,
     * other code can set it back to false to force another purge.
     */
    public static boolean isDeleted = false;

    /**
     * 记录阅读内容特征点，首次调用时清除三天前的记录
     *
     * @param tag
     */
    public static void recordReadTag(String tag) {
        if (!isDeleted) {
            QueryBuilder<NewReadEntify> builder = DbHelper.getNewReadDao().queryBuilder();
            // The cutoff is now minus 3*24*60*60*1000 = 259,200,000 ms (three days), a product
            // that fits in int; rows whose Time is strictly below it are removed.
            builder.where(NewReadEntifyDao.Properties.Time.lt(new Date().getTime() - 3 * 24 * 60 * 60 * 1000));
            List<NewReadEntify> list = builder.build().list();
            // Deletes the loaded rows in one transaction; an empty list deletes nothing.
            DbHelper.getNewReadDao().deleteInTx(list);
            isDeleted = true;
        }
        // Returns early when the tag is already recorded, so a tag keeps its first time stamp
        // rather than having it refreshed.
        if (hasReadTag(tag)) {
            return;
        }
        NewReadEntify nre = new NewReadEntify();
        nre.tag = tag;
        nre.time = new Date().getTime();
        DbHelper.getNewReadDao().insertOrReplace(nre);
    }

    /**
     * 查询分类找车表
     *
     * @param cid
     * @return
     */
    public static ClassifyPublishTableEntity queryPublishTableByCid(long cid) {
        QueryBuilder<ClassifyPublishTableEntity> builder = DbHelper.getClassifyPublishTableDao().queryBuilder();
        builder.where(ClassifyPublishTableEntityDao.Properties.Cid.eq(cid));
        // unique() returns null when no row has this cid and throws if more than one does, so at
        // most one publish table per cid is expected.
        return builder.unique();
    }

    /**
     * 查询分类找车字段组件信息表
     *
     * @param cid
     * @return
     */
    public static List<FieldsInfoEntity> queryFieldsByCid(long cid) {
        QueryBuilder<FieldsInfoEntity> builder = DbHelper.getFieldsInfoDao().queryBuilder();
        builder.where(FieldsInfoEntityDao.Properties.Cid.eq(cid));
        return builder.list();
    }

    /**
     * 查询分类隐藏数据
     *
     * @param cid
     * @return
     */
    public static List<ClassifyHiddenDataEntity> queryHiddenDataByCid(long cid) {
        QueryBuilder<ClassifyHiddenDataEntity> builder = DbHelper.getClassifyHiddenDataDao().queryBuilder();
        builder.where(ClassifyHiddenDataEntityDao.Properties.Cid.eq(cid));
        return builder.list();
    }

    /**
     * 查询分类照片
     *
     * @param type_id 字段ID
     * @param cid
     * @return
     */
    public static List<ClassifyPhotoEntity> queryPhotosByTypeAndCid(String type_id, long cid) {
        QueryBuilder<ClassifyPhotoEntity> builder = DbHelper.getClassifyPhotoDao().queryBuilder();
        // Both conditions in this one where call are ANDed; type_id is a field id, as
        // deletePublishByCid passes field.getField_id() here.
        builder.where(ClassifyPhotoEntityDao.Properties.TypeId.eq(type_id),
                ClassifyPhotoEntityDao.Properties.Cid.eq(cid));
        return builder.list();
    }

    /**
     * 插入或更新  发现滚动位置记录
     *
     * @param requestUrl
     * @param scrollY
     */
    public static void saveDiscoverViewState(String requestUrl, int scrollY, int page) {
        DiscoverViewStateEntity dvse = new DiscoverViewStateEntity();
        dvse.setUrl(requestUrl);
        dvse.setScrollY(scrollY);
        dvse.setPage(page);
        // queryDiscoverViewState reads this back by url with unique(), which returns null before
        // the first save.
        DbHelper.getDiscoverViewStateDao().insertOrReplace(dvse);
    }

    /**
     * 插入或更新  论坛滚动位置记录
     *
     * @param tid
     * @param scrollY
     * @param page
     */
    public static void saveForumViewState(int tid, int scrollY, int page) {
        ForumViewStateEntity fvse = new ForumViewStateEntity();
        fvse.setTid(tid);
        fvse.setScrollY(scrollY);
        fvse.setPage(page);
        // Read back by queryForumViewState through tid; before any save, that lookup returns null.
        DbHelper.getForumViewStateDao().insertOrReplace(fvse);
    }

    /**
     * 保存栏目
     *
     * @param columns
     */
    public static void saveHomeColumns(HomeColumnsEntity columns) {
        ColumnEditEntity topBean;
        // All three lists must be non-null, because size() is called on each of them; each element
        // is written with its own insertOrReplace, not inside one transaction.
        List<ColumnEditEntity> toppedTopBeanList = columns.getTopped();
        List<ColumnEditEntity> recommendTopBeanList = columns.getRecommend();
        List<ColumnEditEntity> otherTopBeanList = columns.getOthers();
        // Copies is_top, is_delete, is_recommend and the five col_ fields as they are, so the list
        // an item arrives in does not set its flags; the column queries sort items by the stored
        // flag values.
        for (int i = 0; i < toppedTopBeanList.size(); i++) {
            topBean = toppedTopBeanList.get(i);
            ColumnEditEntity topBeanDb = new ColumnEditEntity();
            topBeanDb.setIs_top(topBean.getIs_top());
            topBeanDb.setIs_delete(topBean.is_delete());
            topBeanDb.setIs_recommend(topBean.getIs_recommend());
            topBeanDb.setCol_type(topBean.getCol_type());
            topBeanDb.setCol_sort(topBean.getCol_sort());
            topBeanDb.setCol_name(topBean.getCol_name());
            topBeanDb.setCol_id(topBean.getCol_id());
            topBeanDb.setCol_extra(topBean.getCol_extra());
            DbHelper.getColumnEditDao().insertOrReplace(topBeanDb);
        }
        for (int i = 0; i < recommendTopBeanList.size(); i++) {
            topBean = recommendTopBeanList.get(i);
            ColumnEditEntity topBeanDb = new ColumnEditEntity();
            topBeanDb.setIs_top(topBean.getIs_top());
            topBeanDb.setIs_delete(topBean.is_delete());
            topBeanDb.setIs_recommend(topBean.getIs_recommend());
            topBeanDb.setCol_type(topBean.getCol_type());
            topBeanDb.setCol_sort(topBean.getCol_sort());
            topBeanDb.setCol_name(topBean.getCol_name());
            topBeanDb.setCol_id(topBean.getCol_id());
            topBeanDb.setCol_extra(topBean.getCol_extra());
            DbHelper.getColumnEditDao().insertOrReplace(topBeanDb);
        }
        for (int i = 0; i < otherTopBeanList.size(); i++) {
            topBean = otherTopBeanList.get(i);
            ColumnEditEntity topBeanDb = new ColumnEditEntity();
            topBeanDb.setIs_top(topBean.getIs_top());
            topBeanDb.setIs_delete(topBean.is_delete());
            topBeanDb.setIs_recommend(topBean.getIs_recommend());
            topBeanDb.setCol_type(topBean.getCol_type());
            topBeanDb.setCol_sort(topBean.getCol_sort());
            topBeanDb.setCol_name(topBean.getCol_name());
            topBeanDb.setCol_id(topBean.getCol_id());
            topBeanDb.setCol_extra(topBean.getCol_extra());
            DbHelper.getColumnEditDao().insertOrReplace(topBeanDb);
        }
    }

    /**
     * 保存搜索记录
     *
     * @param cid
     * @param keyword
     */
    public static void saveSearchHistory(int cid, String keyword) {
        // Searches made while logged out are stored with uid 0.
        int uid = 0;
        if (UserDataUtils.getInstance().isLogin()) {
            uid = UserDataUtils.getInstance().getUid();
        }
        ClassifySearchHistoryEntity csh = new ClassifySearchHistoryEntity();
        csh.setKeyword(keyword);
        // queryRecentSearches sorts on this millisecond timestamp, newest first.
        csh.setTimestamp(System.currentTimeMillis());
        csh.setUid(uid);
        csh.setCategoryId(cid);
        DbHelper.getClassifySearchHistoryDao().insertOrReplace(csh);
    }

    /**
     * 保存找车表
     *
     * @param entity
     * @return
     */
    public static long insertPublishTable(ClassifyPublishTableEntity entity) {
        // A plain insert, unlike the insertOrReplace savers here; returns the row id the DAO
        // reports.
        return DbHelper.getClassifyPublishTableDao().insert(entity);
    }

    /**
     * 保存找车字段组件
     *
     * @param list
     */
    public static void saveFields(List<FieldsInfoEntity> list) {
        // Writes the whole list in one transaction, replacing rows that have matching keys;
        // saveHiddenData and savePhotos do the same for their tables.
        DbHelper.getFieldsInfoDao().insertOrReplaceInTx(list);
    }

    /**
     * 保存隐藏数据
     *
     * @param list
     */
    public static void saveHiddenData(List<ClassifyHiddenDataEntity> list) {
        DbHelper.getClassifyHiddenDataDao().insertOrReplaceInTx(list);
    }

    /**
     * 保存选择的照片
     *
     * @param list
     */
    public static void savePhotos(List<ClassifyPhotoEntity> list) {
        DbHelper.getClassifyPhotoDao().insertOrReplaceInTx(list);
    }

    /**
     * 将当前用户的草稿都设置为已读
     */
    public static void markDraftsRead() {
        QueryBuilder<MyDraftEntity> builder = DbHelper.getMyDraftDao().queryBuilder();
        // Uid is compared as text, so the numeric uid is turned into a string with + "" first;
        // e.g. uid 42 matches rows whose Uid is "42".
        builder.where(MyDraftEntityDao.Properties.Uid.eq(UserDataUtils.getInstance().getUid() + ""));
        List<MyDraftEntity> list = builder.list();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Setting isread to 1 moves these drafts from queryUnreadUnsentDrafts to
                // queryReadyDrafts, as long as their status stays 0.
                list.get(i).setIsread(1);
            }
            // All changed rows are written back in one transaction.
            DbHelper.getMyDraftDao().insertOrReplaceInTx(list);
        }
    }

    /**
     * 更新草稿
     *
     * @param type 草稿类型
     * @param pid
     */
    public static void updateDraftStatusByPid(int type, Long pid) {
        QueryBuilder<MyDraftEntity> builder = DbHelper.getMyDraftDao().queryBuilder();
        // Every draft with this pid is changed, not just the first one.
        builder.where(MyDraftEntityDao.Properties.Pid.eq(pid));
        List<MyDraftEntity> list = builder.list();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Status 0 is the value that queryDraftsByUid and the ready/unread queries treat
                // as unsent, so the matching drafts appear in those lists again under the new
                // type.
                list.get(i).setStatus(0);
                list.get(i).setType(type);
            }
            DbHelper.getMyDraftDao().insertOrReplaceInTx(list);
        }
    }

    /**
     * 更新草稿
     *
     * @param type    草稿类型
     * @param draftId 草稿箱id
     */
    public static void updateDraftStatusById(int type, Long draftId) {
        QueryBuilder<MyDraftEntity> queryBuilder = DbHelper.getMyDraftDao().queryBuilder();
        // Same update as updateDraftStatusByPid, but matched on the primary key, so at most one
        // draft changes.
        queryBuilder.where(MyDraftEntityDao.Properties.Id.eq(draftId));
        List<MyDraftEntity> drafts = queryBuilder.list();
        if (drafts != null && drafts.size() > 0) {
            for (int i = 0, al = drafts.size(); i < al; i++) {
                drafts.get(i).setStatus(0);
                drafts.get(i).setType(type);
            }
            DbHelper.getMyDraftDao().insertOrReplaceInTx(drafts);
        }
    }
    /**
     * 删除最近历史搜索
     */
    public static void deleteSearchHistoryByCategory(int cid) {
        QueryBuilder<ClassifySearchHistoryEntity> builder = DbHelper.getClassifySearchHistoryDao().queryBuilder();
        // Uid is not filtered, so this category's history is removed for every user.
        builder.where(ClassifySearchHistoryEntityDao.Properties.CategoryId.eq(cid));
        List<ClassifySearchHistoryEntity> list = builder.list();
        if (list != null && list.size() > 0) {
            DbHelper.getClassifySearchHistoryDao().deleteInTx(list);
        }
    }

    /**
     * 清空栏目
     */
    public static void clearColumns() {
        // Removes every column row; all three column queries and queryAllColumns then return empty
        // lists until saveHomeColumns writes again.
        DbHelper.getColumnEditDao().deleteAll();
    }

    /**
     * 删除草稿
     *
     * @param uid
     */
    public static void deleteDraftsByUid(String uid) {
        QueryBuilder<MyDraftEntity> builder = DbHelper.getMyDraftDao().queryBuilder();
        builder.where(MyDraftEntityDao.Properties.Uid.eq(uid));
        List<MyDraftEntity> list = builder.list();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                // Each draft row is deleted on its own, followed by the images whose Pid equals
                // that draft's id.
                DbHelper.getMyDraftDao().delete(list.get(i));

                QueryBuilder<ImageEntity> build = DbHelper.getImageDao().queryBuilder();
                build.where(ImageEntityDao.Properties.Pid.eq(list.get(i).getId()));
                // A bulk delete in SQL; ImageEntity objects that are already loaded stay in the
                // DAO's identity scope and are not detached.
                build.buildDelete().executeDeleteWithoutDetachingEntities();
            }
        }
    }

    /**
     * 删除用户发布记录
     *
     * @param cid
     */
    public static void deletePublishByCid(Long cid) {

        // No transaction wraps these steps, so an exception ends the cleanup after whatever was
        // already deleted and is only printed. The order is: publish row, hidden data, then fields
        // with their photos.
        try {
            QueryBuilder<ClassifyPublishTableEntity> builder = DbHelper.getClassifyPublishTableDao().queryBuilder();
            builder.where(ClassifyPublishTableEntityDao.Properties.Cid.eq(cid));
            // If several rows share the cid, unique() throws and the catch ends the method before
            // hidden data and fields are touched.
            ClassifyPublishTableEntity entity = builder.unique();
            if (entity != null) {
                DbHelper.getClassifyPublishTableDao().delete(entity);
            }
            QueryBuilder<ClassifyHiddenDataEntity> builder2 = DbHelper.getClassifyHiddenDataDao().queryBuilder();
            builder2.where(ClassifyHiddenDataEntityDao.Properties.Cid.eq(cid));
            List<ClassifyHiddenDataEntity> list = builder2.list();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Hidden rows are deleted one at a time, not with deleteInTx.
                    DbHelper.getClassifyHiddenDataDao().delete(list.get(i));
                }
            }
            QueryBuilder<FieldsInfoEntity> builder3 = DbHelper.getFieldsInfoDao().queryBuilder();
            builder3.where(FieldsInfoEntityDao.Properties.Cid.eq(cid));
            List<FieldsInfoEntity> list2 = builder3.list();
            if (list2 != null && list2.size() > 0) {
                for (int i = 0; i < list2.size(); i++) {
                    FieldsInfoEntity field = list2.get(i);
                    // Only fields of type "image" own photos, which are looked up by the field id
                    // and the same cid.
                    if ("image".equals(field.getType())) {
                        List<ClassifyPhotoEntity> entityList = queryPhotosByTypeAndCid(field.getField_id(), cid);
                        if (entityList != null && entityList.size() > 0) {
                            DbHelper.getClassifyPhotoDao().deleteInTx(entityList);
                        }
                    }
                    // The field row is deleted after its photos because the photo lookup needs
                    // field.getField_id().
                    DbHelper.getFieldsInfoDao().delete(field);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据类型删除
     *
     * @param fid
     * @param pid
     */
    public static void deleteTypesBeans(String fid, String pid) {
        // Takes fid before pid, the reverse of queryTypesBeans(pid, fid); both conditions must
        // match.
        QueryBuilder<TypesBean> builder = DbHelper.getTypesBeanDao().queryBuilder();
        builder.where(TypesBeanDao.Properties.Fid.eq(fid), TypesBeanDao.Properties.Pid.eq(pid));
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 根据id删除Forum_PublishEntity
     *
     * @param id
     */
    public static void deleteForumPublish(Long id) {
        QueryBuilder<Forum_PublishEntity> builder = DbHelper.getForumPublishDao().queryBuilder();
        builder.where(Forum_PublishEntityDao.Properties.Id.eq(id));
        // Deletes by primary key directly in SQL without loading the row; an id that does not
        // exist deletes nothing.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Like deleteDraftsByUid, but selects drafts whose pid and type both match, removing each one
     * together with its images.
     */
    public static void deleteDraftsByPidAndType(int type, Long pid) {
        QueryBuilder<MyDraftEntity> builder = DbHelper.getMyDraftDao().queryBuilder();
        builder.where(MyDraftEntityDao.Properties.Pid.eq(pid), MyDraftEntityDao.Properties.Type.eq(type));
        List<MyDraftEntity> list = builder.list();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                DbHelper.getMyDraftDao().delete(list.get(i));

                QueryBuilder<ImageEntity> build = DbHelper.getImageDao().queryBuilder();
                build.where(ImageEntityDao.Properties.Pid.eq(list.get(i).getId()));
                build.buildDelete().executeDeleteWithoutDetachingEntities();
            }
        }
    }

    /**
     * Deletes the draft with this primary key and its images; the loop covers at most one row.
     */
    public static void deleteDraftById(Long id) {
        QueryBuilder<MyDraftEntity> builder = DbHelper.getMyDraftDao().queryBuilder();
        builder.where(MyDraftEntityDao.Properties.Id.eq(id));
        List<MyDraftEntity> list = builder.list();
        if (list != null && !list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                DbHelper.getMyDraftDao().delete(list.get(i));

                QueryBuilder<ImageEntity> build = DbHelper.getImageDao().queryBuilder();
                build.where(ImageEntityDao.Properties.Pid.eq(list.get(i).getId()));
                build.buildDelete().executeDeleteWithoutDetachingEntities();
            }
        }
    }

    /**
     * 根据草稿id删除图文混排的数据表
     *
     * @param draftId
     */
    public static void deleteAddImgTextByDraftId(Long draftId) {
        QueryBuilder<AddImgTextEntity> builder = DbHelper.getAddImgTextDao().queryBuilder();
        builder.where(AddImgTextEntityDao.Properties.DraftId.eq(draftId));
        // Mixed image-text rows are matched on DraftId here, while queryFailedAddImgText matches
        // on FailId instead.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 根据itemId删除七牛key
     *
     * @param itemId
     */
    public static void deleteQiNiuKeysByItemId(Long itemId) {
        QueryBuilder<ForumQiNiuKeyEntity> builder = DbHelper.getForumQiNiuKeyDao().queryBuilder();
        builder.where(ForumQiNiuKeyEntityDao.Properties.ItemId.eq(itemId));
        // Removes every key row for the item in a single SQL delete.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 根据pid删除imageentity表
     *
     * @param pid
     */
    public static void deleteImagesByPid(Long pid) {
        QueryBuilder<ImageEntity> builder = DbHelper.getImageDao().queryBuilder();
        builder.where(ImageEntityDao.Properties.Pid.eq(pid));
        // Removes the same rows that queryImagesByPid would return.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 根据path删除temp视频
     *
     * @param path
     */
    public static void deleteTempVideoByPath(String path) {
        QueryBuilder<TempVideoEntity> builder = DbHelper.getTempVideoDao().queryBuilder();
        builder.where(TempVideoEntityDao.Properties.VideoPath.eq(path));
        // Matches the stored video path exactly.
        builder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 查询栏目
     *
     * @return
     */
    public static List<ColumnEditEntity> queryAllColumns() {
        // Loads the whole table, whatever the is_top or is_recommend values.
        return DbHelper.getColumnEditDao().loadAll();
    }

    /**
     * 查询用户未发草稿
     *
     * @param uid
     * @return
     */
    public static List<MyDraftEntity> queryDraftsByUid(String uid) {
        QueryBuilder<MyDraftEntity> builder = DbHelper.getMyDraftDao().queryBuilder();
        // Only status 0 drafts of this uid, ordered by Time with the newest first.
        builder.where(MyDraftEntityDao.Properties.Uid.eq(uid), MyDraftEntityDao.Properties.Status.eq(0));
        builder.orderDesc(MyDraftEntityDao.Properties.Time);
        return builder.list();
    }

    /**
     * 查询已读未发草稿
     *
     * @return
     */
    public static List<MyDraftEntity> queryReadyDrafts() {
        QueryBuilder<MyDraftEntity> builder = DbHelper.getMyDraftDao().queryBuilder();
        // Unsent drafts of the current uid (turned into text) that markDraftsRead has already
        // marked as read.
        builder.where(MyDraftEntityDao.Properties.Uid.eq(UserDataUtils.getInstance().getUid() + ""),
                MyDraftEntityDao.Properties.Isread.eq(1),
                MyDraftEntityDao.Properties.Status.eq(0));
        return builder.list();
    }

    /**
     * 查询未读未发草稿
     *
     * @return
     */
    public static List<MyDraftEntity> queryUnreadUnsentDrafts() {
        QueryBuilder<MyDraftEntity> builder = DbHelper.getMyDraftDao().queryBuilder();
        // Counterpart of queryReadyDrafts with isread 0; drafts leave this list once
        // markDraftsRead sets isread to 1.
        builder.where(MyDraftEntityDao.Properties.Uid.eq(UserDataUtils.getInstance().getUid() + ""),
                MyDraftEntityDao.Properties.Isread.eq(0),
                MyDraftEntityDao.Properties.Status.eq(0));
        return builder.list();
    }

    /**
     * 查询所有城市
     *
     * @return
     */
    public static List<CityInfoEntity> queryAllCities() {
        return DbHelper.getCityInfoDao().loadAll();
    }

    /**
     * 根据id查询城市
     *
     * @param cityId
     * @return
     */
    public static List<CityInfoEntity> queryCityById(String cityId) {
        QueryBuilder<CityInfoEntity> builder = DbHelper.getCityInfoDao().queryBuilder();
        builder.where(CityInfoEntityDao.Properties.City_id.eq(cityId));
        // Returns a list rather than a single city; the list is empty when the id is unknown.
        return builder.list();
    }

    /**
     * 最近历史搜索
     *
     * @param cid
     * @return
     */
    public static List<ClassifySearchHistoryEntity> queryRecentSearches(int cid) {
        QueryBuilder<ClassifySearchHistoryEntity> builder = DbHelper.getClassifySearchHistoryDao().queryBuilder();
        builder.where(ClassifySearchHistoryEntityDao.Properties.CategoryId.eq(cid));
        builder.orderDesc(ClassifySearchHistoryEntityDao.Properties.Timestamp);
        // Returns at most the ten newest entries; e.g. with 15 saved searches in the category, the
        // 5 oldest are left out. Rows from every uid are included.
        builder.limit(10);
        return builder.list();
    }

    /**
     * 查询发现滚动位置记录
     *
     * @param requestUrl
     * @return
     */
    public static DiscoverViewStateEntity queryDiscoverViewState(String requestUrl) {
        QueryBuilder<DiscoverViewStateEntity> builder = DbHelper.getDiscoverViewStateDao().queryBuilder();
        builder.where(DiscoverViewStateEntityDao.Properties.Url.eq(requestUrl));
        // Null when nothing has been saved for this url.
        return builder.unique();
    }

    /**
     * 根据pid和fid查询
     *
     * @param pid
     * @param fid
     * @return
     */
    public static List<TypesBean> queryTypesBeans(String pid, String fid) {
        QueryBuilder<TypesBean> builder = DbHelper.getTypesBeanDao().queryBuilder();
        // Same conditions as deleteTypesBeans, but here pid is the first parameter.
        builder.where(TypesBeanDao.Properties.Fid.eq(fid), TypesBeanDao.Properties.Pid.eq(pid));
        return builder.list();
    }

    /**
     * 查询图文混排失败项数据
     *
     * @param draftId
     * @return
     */
    public static List<AddImgTextEntity> queryFailedAddImgText(Long draftId) {
        QueryBuilder<AddImgTextEntity> builder = DbHelper.getAddImgTextDao().queryBuilder();
        // Matches the passed id against FailId, not DraftId.
        builder.where(AddImgTextEntityDao.Properties.FailId.eq(draftId));
        return builder.list();
    }

    /**
     * 查询论坛滚动位置记录
     *
     * @param tid
     * @return
     */
    public static ForumViewStateEntity queryForumViewState(int tid) {
        QueryBuilder<ForumViewStateEntity> builder = DbHelper.getForumViewStateDao().queryBuilder();
        builder.where(ForumViewStateEntityDao.Properties.Tid.eq(tid));
        // Null until saveForumViewState has stored this tid.
        return builder.unique();
    }

    /**
     * 根据id查询草稿箱
     *
     * @param draftId
     * @return
     */
    public static MyDraftEntity queryDraftById(Long draftId) {
        QueryBuilder<MyDraftEntity> builder = DbHelper.getMyDraftDao().queryBuilder();
        builder.where(MyDraftEntityDao.Properties.Id.eq(draftId));
        // Null when no draft has this id.
        return builder.unique();
    }

    /**
     * 根据草稿id查询图文混排数据表
     *
     * @param draftId
     * @return
     */
    public static List<AddImgTextEntity> queryAddImgTextByDraftId(Long draftId) {
        QueryBuilder<AddImgTextEntity> builder = DbHelper.getAddImgTextDao().queryBuilder();
        // The same rows that deleteAddImgTextByDraftId removes.
        builder.where(AddImgTextEntityDao.Properties.DraftId.eq(draftId));
        return builder.list();
    }
}

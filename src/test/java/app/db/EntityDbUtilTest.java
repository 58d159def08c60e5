/*
 * Each test writes rows through EntityDbUtil or straight through DbHelper's DAOs, then reads them
 * back through EntityDbUtil's queries, pinning what each helper keeps, replaces and deletes.
 * signIn makes uid 7 the current user before each test, and drafts and searches are stamped with
 * that uid; signOut clears it so no user leaks into the next test. Several tests sleep a few
 * milliseconds between writes so that timestamps differ and newest-first orders stay fixed.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorvoria.forum.entity.column.HomeColumnsEntity;
import com.miterix.dbhelper.model.CityInfoEntity;
import com.miterix.dbhelper.model.ClassifyHiddenDataEntity;
import com.miterix.dbhelper.model.ClassifyPhotoEntity;
import com.miterix.dbhelper.model.ClassifyPublishTableEntity;
import com.miterix.dbhelper.model.ClassifySearchHistoryEntity;
import com.miterix.dbhelper.model.ColumnEditEntity;
import com.miterix.dbhelper.model.FieldsInfoEntity;
import com.miterix.dbhelper.model.ForumQiNiuKeyEntity;
import com.miterix.dbhelper.model.Forum_PublishEntity;
import com.miterix.dbhelper.model.MyDraftEntity;
import com.miterix.dbhelper.model.NewReadEntify;
import com.miterix.dbhelper.model.TempVideoEntity;
import com.miterix.dbhelper.model.TypesBean;
import com.miterix.dbhelper.model.UserDataEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.common.data.DbHelper;
import app.common.data.draft.PathItem;
import core.common.account.user.UserDataUtils;

/** EntityDbUtil's jobs on the database that MyApplication opens. */
@RunWith(RobolectricTestRunner.class)
public class EntityDbUtilTest {

    /**
     * One day in milliseconds, 86,400,000; the L makes DAY a long, so 4 * DAY is computed in long
     * arithmetic.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Before
    public void signIn() {
        UserDataEntity user = new UserDataEntity();
        user.setUid(7);
        // Queries that filter by user use this uid, which is why drafts below are looked up as
        // "7".
        UserDataUtils.getInstance().setCurrentUser(user);
    }

    @After
    public void signOut() {
        UserDataUtils.getInstance().clear();
    }

    @Test
    public void readMarksOlderThanThreeDaysArePurgedAndNewerKept() {
        // Four days old, past the three-day limit; the next row, one day old, is within it.
        DbHelper.getNewReadDao().insert(readMark("old", System.currentTimeMillis() - 4 * DAY));
        DbHelper.getNewReadDao().insert(readMark("recent", System.currentTimeMillis() - DAY));
        // isDeleted is static, so a value left by an earlier test would carry over; it is reset
        // before recording, the state in which the old mark is expected to be purged.
        EntityDbUtil.isDeleted = false;

        EntityDbUtil.recordReadTag("ad1");
        // Recording the same tag twice leaves one row: after the purge the table holds "recent"
        // and "ad1", hence the count of 2.
        EntityDbUtil.recordReadTag("ad1");

        assertTrue(EntityDbUtil.hasReadTag("ad1"));
        assertTrue(EntityDbUtil.hasReadTag("recent"));
        assertFalse(EntityDbUtil.hasReadTag("old"));
        assertEquals(2, DbHelper.getNewReadDao().count());
    }

    @Test
    public void draftsAreSavedQueriedMarkedUpdatedAndDeletedWithTheirImages() throws Exception {
        Long first = EntityDbUtil.saveDraft(1, "title", "content", "cover", "video", 0);
        // The pause keeps the two drafts' times apart, so the newest-first order below is fixed:
        // second, then first.
        Thread.sleep(5);
        // Its pid is 55, which is used below to update and delete it; its path list holds two
        // items whose order must survive storage.
        Long second = EntityDbUtil.insertDraft("t2", "c2", "", "", 1, "", "", "", 0, 0, 55L, 0, null, "", "", false, true,
                Arrays.asList(new PathItem("/sdcard/a.jpg"), new PathItem("/sdcard/b.mp4")), 3);
        // An image tied to the first draft's id, which deleteDraftById must remove along with the
        // draft.
        EntityDbUtil.saveImage("/sdcard/a.jpg", first);
        DbHelper.getDaoSession().clear();

        List<MyDraftEntity> drafts = EntityDbUtil.queryDraftsByUid("7");
        assertEquals(Arrays.asList(second, first), Arrays.asList(drafts.get(0).getId(), drafts.get(1).getId()));
        assertEquals("/sdcard/b.mp4", drafts.get(0).getPathLists().get(1).getPath());
        // Both new drafts start unread and unsent, and none is ready; after markDraftsRead the
        // counts swap to 0 and 2.
        assertEquals(2, EntityDbUtil.queryUnreadUnsentDrafts().size());
        assertEquals(0, EntityDbUtil.queryReadyDrafts().size());

        EntityDbUtil.markDraftsRead();
        assertEquals(0, EntityDbUtil.queryUnreadUnsentDrafts().size());
        assertEquals(2, EntityDbUtil.queryReadyDrafts().size());

        // One update goes by row id, the other by pid; each changes only the draft's type, as the
        // next two asserts read back.
        EntityDbUtil.updateDraftStatusById(2, first);
        EntityDbUtil.updateDraftStatusByPid(4, 55L);
        assertEquals(2, EntityDbUtil.queryDraftById(first).getType());
        assertEquals(4, EntityDbUtil.queryDraftById(second).getType());

        // Deleting by pid and type removes the second draft, whose type is now 4.
        EntityDbUtil.deleteDraftsByPidAndType(4, 55L);
        assertNull(EntityDbUtil.queryDraftById(second));
        EntityDbUtil.deleteDraftById(first);
        assertNull(EntityDbUtil.queryDraftById(first));
        assertTrue(EntityDbUtil.queryImagesByPid(first).isEmpty());
    }

    @Test
    public void homeColumnsAreSplitIntoTopRecommendedAndOthers() {
        HomeColumnsEntity columns = new HomeColumnsEntity();
        columns.setTopped(Collections.singletonList(column(1, 1, 0)));
        columns.setRecommend(Collections.singletonList(column(2, 0, 1)));
        columns.setOthers(Arrays.asList(column(3, 0, 0), column(4, 0, 0)));

        // Saving the same columns twice still leaves four rows, so a save replaces rather than
        // adds.
        EntityDbUtil.saveHomeColumns(columns);
        EntityDbUtil.saveHomeColumns(columns);

        assertEquals(4, EntityDbUtil.queryAllColumns().size());
        // Columns are split by their flags: is_top 1 goes to the top list, is_recommend 1 to the
        // recommended list, and the two with neither to the others.
        assertEquals(1, EntityDbUtil.queryTopColumns().get(0).getCol_id());
        assertEquals(2, EntityDbUtil.queryRecommendedColumns().get(0).getCol_id());
        assertEquals(2, EntityDbUtil.queryOtherColumns().size());
        EntityDbUtil.clearColumns();
        assertTrue(EntityDbUtil.queryAllColumns().isEmpty());
    }

    @Test
    public void classifiedFormIsSavedByCidAndDeletedWithItsParts() {
        ClassifyPublishTableEntity table = new ClassifyPublishTableEntity();
        table.setCid(5);
        // The insert returns the new row id, which is positive on success.
        assertTrue(EntityDbUtil.insertPublishTable(table) > 0);
        // Both fields get cid 5 from the field helper.
        EntityDbUtil.saveFields(Arrays.asList(field("f1", "image"), field("f2", "text")));
        ClassifyHiddenDataEntity hidden = new ClassifyHiddenDataEntity();
        hidden.setCid(5);
        EntityDbUtil.saveHiddenData(Collections.singletonList(hidden));
        ClassifyPhotoEntity photo = new ClassifyPhotoEntity();
        photo.setCid(5);
        photo.setTypeId("f1");
        EntityDbUtil.savePhotos(Collections.singletonList(photo));

        assertNotNull(EntityDbUtil.queryPublishTableByCid(5));
        assertEquals(2, EntityDbUtil.queryFieldsByCid(5).size());
        assertEquals(1, EntityDbUtil.queryHiddenDataByCid(5).size());
        assertEquals(1, EntityDbUtil.queryPhotosByTypeAndCid("f1", 5).size());

        // Deleting by cid removes the form's table row together with its fields, hidden data and
        // photos.
        EntityDbUtil.deletePublishByCid(5L);
        assertNull(EntityDbUtil.queryPublishTableByCid(5));
        assertTrue(EntityDbUtil.queryFieldsByCid(5).isEmpty());
        assertTrue(EntityDbUtil.queryHiddenDataByCid(5).isEmpty());
        assertTrue(EntityDbUtil.queryPhotosByTypeAndCid("f1", 5).isEmpty());
    }

    @Test
    public void searchHistoryKeepsTheTenMostRecentOfACategory() throws Exception {
        // Twelve keywords, k0 to k11, written two milliseconds apart so each has its own time.
        for (int i = 0; i < 12; i++) {
            EntityDbUtil.saveSearchHistory(3, "k" + i);
            Thread.sleep(2);
        }
        // Once signed out, the next search is stamped with uid 0.
        UserDataUtils.getInstance().clear();
        EntityDbUtil.saveSearchHistory(4, "guest");

        List<ClassifySearchHistoryEntity> recent = EntityDbUtil.queryRecentSearches(3);
        // Only the ten newest of category 3 are kept, newest first: k11 down to k2, so k0 and k1
        // are gone.
        assertEquals(10, recent.size());
        assertEquals("k11", recent.get(0).getKeyword());
        assertEquals("k2", recent.get(9).getKeyword());
        assertEquals(7, recent.get(0).getUid());
        assertEquals(0, EntityDbUtil.queryRecentSearches(4).get(0).getUid());
        // Deleting one category leaves the other category's single entry.
        EntityDbUtil.deleteSearchHistoryByCategory(3);
        assertTrue(EntityDbUtil.queryRecentSearches(3).isEmpty());
        assertEquals(1, EntityDbUtil.queryRecentSearches(4).size());
    }

    @Test
    public void viewStatesAreKeptOnePerKeyAndTheSmallTablesQueriedAndDeleted() {
        EntityDbUtil.saveDiscoverViewState("http://h/list", 100, 1);
        // A second save for the same key replaces the first: the query sees scrollY 300, and forum
        // 9 sees page 3.
        EntityDbUtil.saveDiscoverViewState("http://h/list", 300, 2);
        EntityDbUtil.saveForumViewState(9, 40, 1);
        EntityDbUtil.saveForumViewState(9, 80, 3);
        assertEquals(300, EntityDbUtil.queryDiscoverViewState("http://h/list").getScrollY());
        assertEquals(3, EntityDbUtil.queryForumViewState(9).getPage());
        // An unknown forum id gives null, not an empty state.
        assertNull(EntityDbUtil.queryForumViewState(10));

        ForumQiNiuKeyEntity key = new ForumQiNiuKeyEntity();
        key.setItemId(11L);
        DbHelper.getForumQiNiuKeyDao().insert(key);
        assertEquals(1, EntityDbUtil.queryQiNiuKeys(11L).size());
        EntityDbUtil.deleteQiNiuKeysByItemId(11L);
        assertTrue(EntityDbUtil.queryQiNiuKeys(11L).isEmpty());

        EntityDbUtil.saveImage("/sdcard/p.jpg", 12L);
        assertEquals("/sdcard/p.jpg", EntityDbUtil.queryImagesByPid(12L).get(0).getPath());
        EntityDbUtil.deleteImagesByPid(12L);
        assertTrue(EntityDbUtil.queryImagesByPid(12L).isEmpty());

        CityInfoEntity city = new CityInfoEntity();
        city.setCity_id("101");
        DbHelper.getCityInfoDao().insert(city);
        // A city with no id still counts in queryAllCities but not in the lookup by id "101".
        DbHelper.getCityInfoDao().insert(new CityInfoEntity());
        assertEquals(2, EntityDbUtil.queryAllCities().size());
        assertEquals(1, EntityDbUtil.queryCityById("101").size());

        TypesBean type = new TypesBean();
        type.setFid("1");
        type.setPid("2");
        DbHelper.getTypesBeanDao().insert(type);
        // queryTypesBeans takes the pid first and the fid second, while deleteTypesBeans takes fid
        // then pid; both match the same row, fid 1 and pid 2.
        assertEquals(1, EntityDbUtil.queryTypesBeans("2", "1").size());
        EntityDbUtil.deleteTypesBeans("1", "2");
        assertTrue(EntityDbUtil.queryTypesBeans("2", "1").isEmpty());

        TempVideoEntity video = new TempVideoEntity();
        video.setVideoPath("/sdcard/v.mp4");
        DbHelper.getTempVideoDao().insert(video);
        EntityDbUtil.deleteTempVideoByPath("/sdcard/v.mp4");
        assertEquals(0, DbHelper.getTempVideoDao().count());

        // insert returns the row id, which deleteForumPublish then takes.
        long publishId = DbHelper.getForumPublishDao().insert(new Forum_PublishEntity());
        EntityDbUtil.deleteForumPublish(publishId);
        assertEquals(0, DbHelper.getForumPublishDao().count());
    }

    /**
     * Builds a read mark through its public tag and time fields, so rows of any age can be
     * planted.
     */
    private static NewReadEntify readMark(String tag, long time) {
        NewReadEntify mark = new NewReadEntify();
        mark.tag = tag;
        mark.time = time;
        return mark;
    }

    /**
     * A column with the given id and its top and recommend flags, where 1 means set.
     */
    private static ColumnEditEntity column(int id, int top, int recommend) {
        ColumnEditEntity column = new ColumnEditEntity();
        column.setCol_id(id);
        column.setIs_top(top);
        column.setIs_recommend(recommend);
        return column;
    }

    /**
     * A field of the form with cid 5, carrying the given id and type.
     */
    private static FieldsInfoEntity field(String id, String type) {
        FieldsInfoEntity field = new FieldsInfoEntity();
        field.setCid(5);
        field.setField_id(id);
        field.setType(type);
        return field;
    }
}

/*
 * Holds one static greenDAO session that init opens on the app's database file. Each getter hands
 * out that session's DAO for one table, so init must run before any of them. Until then the
 * session is null and the DAO getters throw a NullPointerException.
 */
package app.common.data;

import android.content.Context;

import com.greendao.AddImgTextEntityDao;
import com.greendao.CityInfoEntityDao;
import com.greendao.ClassifyHiddenDataEntityDao;
import com.greendao.ClassifyPhotoEntityDao;
import com.greendao.ClassifyPublishTableEntityDao;
import com.greendao.ClassifySearchHistoryEntityDao;
import com.greendao.ColumnEditEntityDao;
import com.greendao.DaoMaster;
import com.greendao.DaoSession;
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
import com.greendao.UserLoginEntityDao;
import com.greendao.ViewHistoryItemEntityDao;

/**
 * The app's local database (greenDAO): opened once by the app object, then each table's DAO.
 */
public class DbHelper {

    /**
     * The database file's name; a different name makes the app open a different, empty file.
     */
    public static final String DB_NAME = "forum.db";

    /**
     * Set only by init, so getDaoSession returns null until init has run.
     */
    private static DaoSession daoSession;

    /**
     * getWritableDb opens or creates the file on the calling thread. greenDAO's DevOpenHelper
     * drops and recreates every table when the schema version rises, so stored rows are lost on
     * such an upgrade. Calling init again replaces the session, and DAOs fetched earlier stay
     * bound to the old one.
     */
    public static void init(Context context) {
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(context, DB_NAME).getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Each getter reads the DAO from the current session on every call, so it follows a repeated
     * init.
     */
    public static AddImgTextEntityDao getAddImgTextDao() {
        return daoSession.getAddImgTextEntityDao();
    }

    public static CityInfoEntityDao getCityInfoDao() {
        return daoSession.getCityInfoEntityDao();
    }

    public static ClassifyHiddenDataEntityDao getClassifyHiddenDataDao() {
        return daoSession.getClassifyHiddenDataEntityDao();
    }

    public static ClassifyPhotoEntityDao getClassifyPhotoDao() {
        return daoSession.getClassifyPhotoEntityDao();
    }

    public static ClassifyPublishTableEntityDao getClassifyPublishTableDao() {
        return daoSession.getClassifyPublishTableEntityDao();
    }

    public static ClassifySearchHistoryEntityDao getClassifySearchHistoryDao() {
        return daoSession.getClassifySearchHistoryEntityDao();
    }

    public static ColumnEditEntityDao getColumnEditDao() {
        return daoSession.getColumnEditEntityDao();
    }

    public static DiscoverViewStateEntityDao getDiscoverViewStateDao() {
        return daoSession.getDiscoverViewStateEntityDao();
    }

    public static FieldsInfoEntityDao getFieldsInfoDao() {
        return daoSession.getFieldsInfoEntityDao();
    }

    public static ForumQiNiuKeyEntityDao getForumQiNiuKeyDao() {
        return daoSession.getForumQiNiuKeyEntityDao();
    }

    public static ForumViewStateEntityDao getForumViewStateDao() {
        return daoSession.getForumViewStateEntityDao();
    }

    public static Forum_PublishEntityDao getForumPublishDao() {
        return daoSession.getForum_PublishEntityDao();
    }

    public static ImageEntityDao getImageDao() {
        return daoSession.getImageEntityDao();
    }

    public static MyDraftEntityDao getMyDraftDao() {
        return daoSession.getMyDraftEntityDao();
    }

    public static NewReadEntifyDao getNewReadDao() {
        return daoSession.getNewReadEntifyDao();
    }

    public static TempVideoEntityDao getTempVideoDao() {
        return daoSession.getTempVideoEntityDao();
    }

    public static TypesBeanDao getTypesBeanDao() {
        return daoSession.getTypesBeanDao();
    }

    public static UserLoginEntityDao getUserLoginDao() {
        return daoSession.getUserLoginEntityDao();
    }

    public static ViewHistoryItemEntityDao getViewHistoryItemEntityDao() {
        return daoSession.getViewHistoryItemEntityDao();
    }
}

package core.app.base.util;

import com.dorvoria.forum.MyApplication;
import com.dorvoria.forum.js.system.SystemCookieUtil;
import com.greendao.UserLoginEntityDao;
import com.miterix.dbhelper.model.UserDataEntity;
import com.miterix.dbhelper.model.UserLoginEntity;

import app.common.data.DbHelper;
import core.app.base.event.LogoutEvent;
import core.common.account.AccountManager;
import core.common.account.user.UserDataUtils;

import java.util.List;

/**
 * The stored accounts by uid, and the sign-out of the current one.
 */
public class AccountStore {

    public interface LogoutCallback {
        void onStart();

        void onFailure(String msg);

        void onSuccess();
    }

    public static List<UserLoginEntity> getAccounts() {
        return AccountManager.getInstance().getAccounts();
    }

    /** The stored account of this user, or null. */
    public static UserLoginEntity getAccount(int uid) {
        return DbHelper.getUserLoginDao().queryBuilder().where(UserLoginEntityDao.Properties.Uid.eq(uid)).unique();
    }

    /** Stores the user's account, or updates the stored one. */
    public static void saveAccount(UserDataEntity user) {
        UserLoginEntity account = getAccount(user.getUid());
        if (account == null) {
            account = new UserLoginEntity();
            account.setUid(user.getUid());
        }
        account.setUsername(user.getUsername());
        DbHelper.getUserLoginDao().insertOrReplace(account);
    }

    /** Signs the current user out on this device: cookies, push alias, user data and the user's lists. */
    public static void logout(final LogoutCallback callback) {
        callback.onStart();
        if (!UserDataUtils.getInstance().isLogin()) {
            callback.onFailure("未登录");
            return;
        }
        SystemCookieUtil.removeCookie();
        PushUtils.getPushAgent(MyApplication.getInstance()).deleteAlias(UserDataUtils.getInstance().getUid() + "", "kUMessageAliasTypeUserId", (isSuccess, message) -> {
        });
        UserDataUtils.getInstance().clear();
        MyApplication.getParentForumsList().clear();
        MyApplication.mTags.clear();
        MyApplication.getBus().post(new LogoutEvent());
        callback.onSuccess();
    }
}

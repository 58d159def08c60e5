package core.common.account;

import com.miterix.dbhelper.model.UserLoginEntity;

import app.common.data.DbHelper;

import java.util.List;

/**
 * The accounts stored on this device (the app's database), in the order they signed in.
 */
public class AccountManager {

    private static final AccountManager instance = new AccountManager();

    public static AccountManager getInstance() {
        return instance;
    }

    /** The store of the accounts that can sign in here: the same one. */
    public static AccountManager getLoginInstance() {
        return instance;
    }

    public List<UserLoginEntity> getAccounts() {
        return DbHelper.getUserLoginDao().loadAll();
    }

    public void removeAccount(UserLoginEntity account) {
        DbHelper.getUserLoginDao().delete(account);
    }
}

/*
 * One process-wide holder of the signed-in user. Every accessor is synchronized on the instance,
 * so sign-in, sign-out and reads from different threads see one value. The getters answer 0 or an
 * empty string when nobody is signed in instead of failing.
 */
package core.common.account.user;

import com.miterix.dbhelper.model.UserDataEntity;

/**
 * The signed-in user: null when nobody is signed in.
 */
public class UserDataUtils {

    private static final UserDataUtils instance = new UserDataUtils();

    private UserDataEntity currentUser;

    public static UserDataUtils getInstance() {
        return instance;
    }

    public synchronized UserDataEntity getCurrentUser() {
        return currentUser;
    }

    public synchronized void setCurrentUser(UserDataEntity user) {
        currentUser = user;
    }

    public synchronized boolean isLogin() {
        return currentUser != null;
    }

    public synchronized int getUid() {
        // Signed out, this gives 0, while getUserId gives "" rather than "0".
        return currentUser == null ? 0 : currentUser.getUid();
    }

    public synchronized String getUserId() {
        return currentUser == null ? "" : String.valueOf(currentUser.getUid());
    }

    public synchronized int getSex() {
        return currentUser == null ? 0 : currentUser.getSex();
    }

    public synchronized int getAge() {
        return currentUser == null ? 0 : currentUser.getAge();
    }

    public synchronized String getPhone() {
        return currentUser == null ? "" : currentUser.getPhone();
    }

    public synchronized String getBirthday() {
        return currentUser == null ? "" : currentUser.getBirthday();
    }

    /** Signs the user out on this device. */
    public synchronized void clear() {
        // Only drops the in-memory user; stored account rows in the database are left as they are.
        currentUser = null;
    }
}

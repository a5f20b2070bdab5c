/*
 * Robolectric tests that write user JSON straight into the "C_User" preferences under the key
 * "user", then check what UserInfoManager reports, how updateUserInfoBean rewrites the stored
 * user, and that clearData empties the store. wipe runs around every test, so the cached user in
 * the shared UserDataSource instance never carries over from one test to the next.
 */
package com.alvaza.wallet.model.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.alvaza.common.util.GsonUtils;
import com.alvaza.wallet.model.bean.UserInfoBean;
import com.alvaza.wallet.util.PreferencesProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stored user: read back at start, rewritten whole on updates, wiped on logout. */
@RunWith(RobolectricTestRunner.class)
public class UserDataSourceTest {

    /**
     * The same preferences file the data source reads, so tests can seed a user without going
     * through a login.
     */
    private final SharedPreferences store = PreferencesProvider.getPreferences("C_User");
    private final UserDataSource users = UserDataSource.getInstance();

    /**
     * Running before and after each test keeps the singleton's cached user and the file empty.
     */
    @Before
    @After
    public void wipe() {
        users.clearData();
    }

    @Test
    public void storedUserIsReadBackAndAProfileUpdateKeepsItsToken() {
        // commit writes at once, so the JSON is stored before the first read below.
        store.edit().putString("user", "{\"token\":\"t1\",\"userId\":10001,\"nickname\":\"小明\",\"userIcon\":\"a.png\"}").commit();
        assertTrue(UserInfoManager.isLoginStatus());
        assertEquals("小明", UserInfoManager.getNickname());
        assertEquals("a.png", UserInfoManager.getUserIcon());

        // The update has no token, yet the stored token stays t1, so the update merges into the
        // stored user instead of replacing it.
        users.updateUserInfoBean(GsonUtils.getGson().fromJson("{\"userId\":10001,\"nickname\":\"明明\",\"pdc\":\"3\"}", UserInfoBean.class));
        UserInfo stored = GsonUtils.getGson().fromJson(store.getString("user", ""), UserInfo.class);
        assertEquals("t1", stored.getToken());
        assertEquals("明明", stored.getNickname());
        assertEquals("3", stored.getPdc());
    }

    @Test
    public void clearWipesTheStoreAndTheCachedUser() {
        // The extra "other" key shows clearData empties the whole file, not just "user".
        store.edit().putString("user", "{\"token\":\"t1\",\"nickname\":\"小明\"}").putString("other", "x").commit();
        assertTrue(UserInfoManager.isLoginStatus());
        users.clearData();
        assertTrue(store.getAll().isEmpty());
        assertFalse(UserInfoManager.isLoginStatus());
        assertEquals("", UserInfoManager.getToken());
    }

    @Test
    public void unreadableStoreMeansNobodyIsLoggedIn() {
        // Malformed JSON must read as logged out with an empty token, not throw.
        store.edit().putString("user", "{token").commit();
        assertFalse(UserInfoManager.isLoginStatus());
        assertEquals("", UserInfoManager.getToken());
    }
}

/*
 * Checks that UserSessionUtils reads the session from the user stored in Hawk under "user_info".
 * With nothing stored it yields an empty user: id 0, role 0, no current user and no role flags.
 * With a user stored, it matches that user's id, role and gender.
 */
package com.braneria.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braneria.modulebase.entity.UserEntity;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserSessionUtilsTest {

    @Before
    public void setUp() {
        // Hawk is initialised here because this test starts no backend or screen that would do it.
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        Hawk.deleteAll();
    }

    @Test
    public void sessionFollowsTheStoredUser() {
        // Signed out: an empty user, so pages that read the role or id before checking the login
        // (PlayerPageNewActivity.onStart) get 0 rather than a crash, and nobody is "me".
        assertEquals(0, UserSessionUtils.getUserId());
        assertEquals(0, UserSessionUtils.getCurrentUser().getUserRole());
        assertFalse(UserSessionUtils.isCurrentUser(0));
        assertFalse(UserSessionUtils.isRole1());

        UserEntity matchmaker = new UserEntity();
        matchmaker.setUserId(42);
        matchmaker.setUserRole(1);
        matchmaker.setGender(2);
        // Storing the entity is all a session takes here; no sign-in is involved.
        Hawk.put("user_info", matchmaker);

        assertTrue(UserSessionUtils.isCurrentUser(42));
        assertFalse(UserSessionUtils.isCurrentUser(7));
        assertTrue(UserSessionUtils.isRole1());
        // Role 1 rules out every other role check, including ordinary user.
        assertFalse(UserSessionUtils.isRole100() || UserSessionUtils.isRole1000() || UserSessionUtils.isOrdinaryUser());
        assertEquals(2, UserSessionUtils.getUserGender());
    }
}

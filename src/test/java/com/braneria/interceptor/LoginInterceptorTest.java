/*
 * Checks the route interceptor with a callback that records in outcome whether a route was
 * continued or interrupted. setUp initialises the interceptor with the application and pushes a
 * fresh activity onto ActivityStack, whose started intents the tests read. tearDown removes that
 * activity and clears Hawk. A 'need_login' route with no stored 'user_info' is interrupted and
 * leads to the login screen. Other groups, and the same route once a user is stored, continue
 * without starting anything.
 */
package com.braneria.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.braneria.modulebase.activity.ActivityStack;
import com.braneria.modulebase.entity.UserEntity;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginInterceptorTest {
    private final LoginInterceptor interceptor = new LoginInterceptor();
    private Activity current;
    /**
     * Last callback result, null until the interceptor answers.
     */
    private String outcome;

    private final InterceptorCallback callback = new InterceptorCallback() {
        @Override
        public void onContinue(Postcard postcard) {
            outcome = "continue";
        }

        @Override
        public void onInterrupt(Throwable exception) {
            outcome = "interrupt";
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        interceptor.init(app);
        current = Robolectric.buildActivity(Activity.class).setup().get();
        // The pushed activity is where the interceptor's started intent is looked for.
        ActivityStack.getInstance().push(current);
    }

    @After
    public void tearDown() {
        ActivityStack.getInstance().removeActivity(current);
        Hawk.deleteAll();
    }

    @Test
    public void needLoginRouteSendsASignedOutUserToLoginInstead() throws InterruptedException {
        interceptor.process(new Postcard("/app/activity/MyOrderActivity", "need_login"), callback);

        assertEquals("interrupt", outcome);
        Intent next = null;
        // The login screen may be started after process returns. The loop idles the main looper
        // and polls up to 100 times, 50 ms apart, about five seconds in all, before asserting.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(current).getNextStartedActivity();
            Thread.sleep(50);
        }
        assertEquals("com.braneria.ui.user.activity.LoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void signedInUsersAndOtherGroupsPassThrough() {
        interceptor.process(new Postcard("/app/activity/LoginActivity", "app"), callback);
        assertEquals("continue", outcome);

        // Reset so that the second call's result is seen on its own.
        outcome = null;
        // Any stored UserEntity lets the route through, even an empty one.
        Hawk.put("user_info", new UserEntity());
        interceptor.process(new Postcard("/app/activity/MyOrderActivity", "need_login"), callback);
        assertEquals("continue", outcome);
        assertNull(shadowOf(current).getNextStartedActivity());
    }
}

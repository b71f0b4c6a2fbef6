/*
 * Signs a user in against a freshly started Backend, builds MainActivity and taps the fifth bottom
 * tab. It then checks that the Mine page's root view is a ReactRootView naming the MineScreen
 * module, with a componentId prop tied to that tab. Next it opens the user's own profile through
 * RouterNavigator, taps its auth row, and searches the next started activity's window for a
 * ReactRootView naming AuthScreen. Token cache and Hawk storage are wiped after the test.
 */
package com.braneria.ui.main.fragment;

import static com.braneria.ui.user.UserSteps.await;
import static com.braneria.ui.user.UserSteps.nextStarted;
import static com.braneria.ui.user.UserSteps.open;
import static com.braneria.ui.user.UserSteps.signIn;
import static com.braneria.ui.user.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.ui.main.activity.MainActivity;
import com.braneria.ui.user.userinfo.ShowUserInfoDetailActivity;
import com.facebook.react.ReactRootView;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Mine tab and the auth page hand their React Native component and props to the host (the bridge can't render here). */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @After
    public void tearDown() {
        // Runs after each test: drops the cached token and every Hawk entry, so the next test
        // starts from empty storage.
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void theMineTabAndTheAuthPageStartTheirReactComponents() throws Exception {
        signIn(Backend.start(), "13800000741", "{\"nickName\":\"小许\",\"gender\":2}");
        // Called before MainActivity is built, so whatever first-run state these flags drive is in
        // place when the activity is set up.
        UserPrefs.resetFirstNewbieFlags();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The navigation view's first child holds the tab buttons; child 4 is the fifth tab, which
        // matches ViewPager item 4 asserted next.
        ViewGroup tabs = (ViewGroup) main.getNavigationView().getChildAt(0);
        tap(tabs.getChildAt(4));
        assertEquals(4, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        // Finds the Mine page among the activity's fragments by type; get() throws if none is
        // attached, which fails the test.
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        ReactRootView mineRoot = (ReactRootView) mine.getView();
        assertEquals("MineScreen", mineRoot.getJSModuleName());
        // The componentId prop is expected to carry the tab index as a "-4" suffix.
        assertTrue(mineRoot.getAppProperties().getString("componentId").endsWith("-4"));

        // The own profile's "my attestations" opens the JS auth page.
        RouterNavigator.openMyUserInfo(RuntimeEnvironment.getApplication());
        // The profile is the activity that openMyUserInfo started; its auth row is awaited before
        // tapping instead of being assumed present at once.
        ShowUserInfoDetailActivity profile = open(nextStarted());
        await(() -> profile.findViewById(R.id.rl_auth) != null);
        tap(profile, R.id.rl_auth);
        Activity page = open(nextStarted());
        // The auth page's React root can sit at any depth under the decor view, so the tree is
        // searched rather than read at a fixed path.
        ReactRootView authRoot = find(page.getWindow().getDecorView());
        assertEquals("AuthScreen", authRoot.getJSModuleName());
        // The Component prop repeats the module name.
        assertEquals("AuthScreen", authRoot.getAppProperties().getString("Component"));
    }

    /**
     * Depth-first search for the first ReactRootView, checking the view itself before its children
     * in index order, and returning null when the subtree has none. For decor > content >
     * ReactRootView, it returns at the third level.
     */
    private static ReactRootView find(View view) {
        if (view instanceof ReactRootView) return (ReactRootView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ReactRootView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}

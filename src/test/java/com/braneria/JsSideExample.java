package com.braneria;

import static org.junit.Assert.assertTrue;

import com.braneria.backend.Backend;
import com.braneria.ui.main.activity.MainActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The example of the JS side's part (README): a signed-in app's main screen, the app's React Native packages
 * built on its context, and a few of their modules called as the JS calls them, printing what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class JsSideExample {
    @After
    public void tearDown() {
        Hawk.deleteAll();
    }

    @Test
    public void callsTheAppsModulesAsTheJsDoes() throws Exception {
        Hawk.put("AUTH_TOKEN", new com.google.gson.Gson().fromJson(
                SignIn.signIn(Backend.start(), "13900000201").get("authInfo"), com.braneria.modulebase.entity.AuthInfoEntity.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppLaunch.throughGuide()).setup().get();
        JsSide js = new JsSide(main);
        System.out.println("[js] native modules: " + js.modules.keySet() + ", views: " + js.viewManagers.keySet());

        JsSide.Answer user = new JsSide.Answer();
        js.call("LLUserModule", "getUserInfo", user);
        JsSide.Answer sign = new JsSide.Answer();
        js.call("LLUserModule", "md5Sign", "a=1&b=2", sign);
        js.call("GrowingIOModule", "track", "JsSideExample", new JsSide.Answer());
        assertTrue(user.answered && sign.answered);
    }
}

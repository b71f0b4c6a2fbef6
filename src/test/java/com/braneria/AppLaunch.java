package com.braneria;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.braneria.ui.main.activity.FirstActivity;
import com.orhanobut.hawk.Hawk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app's start for a signed-in user, as the launcher takes them to the main screen. */
public final class AppLaunch {
    private AppLaunch() {
    }

    /**
     * Opens the launcher (the first-run guide, which loads the option dictionaries), taps its entry button and
     * answers the intent it starts: the main screen's, for a signed-in user.
     */
    public static Intent throughGuide() throws InterruptedException {
        FirstActivity guide = Robolectric.buildActivity(FirstActivity.class).setup().get();
        long end = System.currentTimeMillis() + 5000;
        while (!Hawk.contains("is_dict_batch") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        guide.findViewById(R.id.to_main).performClick();
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end + 5000) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(guide).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertNotNull("the guide started no screen", next);
        return next;
    }
}

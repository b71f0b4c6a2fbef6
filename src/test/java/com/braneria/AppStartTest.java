/*
 * Robolectric tests that start the app from the launcher intent the package manager reports and
 * drive its first screens by clicks and pager moves. launch and open build activities through
 * setup, and nextStarted polls for the intent an activity started. show prints every visible text
 * and saves a PNG of the window, and usable also walks the view tree for controls that are
 * zero-sized or off the screen. Stored Hawk values are wiped after each test, so a sign-in made in
 * one test cannot change where the guide leads in another.
 */
package com.braneria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.braneria.backend.Backend;
import com.braneria.modulebase.activity.ActivityStack;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.ui.main.activity.MainActivity;
import com.valdaren.database.DAOManager;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: the app opened as a person opens it, from the manifest's launcher. Each screen's
 * texts are printed and a screenshot saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        Hawk.deleteAll();
    }

    @Test
    public void theAppStartsAsTheManifestNamesIt() throws Exception {
        // The manifest's application class must be the instance created and must have built Hawk,
        // the database manager and the default EventBus during start-up.
        assertTrue(app instanceof MainApplication);
        assertSame(app, MainApplication.getInstance());
        assertTrue(Hawk.isBuilt());
        assertNotNull(DAOManager.getInstance().getChatMessageServer());
        // The default bus's description must report three added subscriber indexes.
        assertTrue(EventBus.getDefault().toString(), EventBus.getDefault().toString().contains("indexCount=3"));
        Postcard main = ARouter.getInstance().build("/app/activity/MainActivity");
        // completion fills in the destination from ARouter's route table without starting
        // anything, so the path is checked to resolve to MainActivity.
        LogisticsCenter.completion(main);
        assertEquals(MainActivity.class, main.getDestination());

        Activity guide = launch();
        // ActivityStack must already have recorded the launched guide as its current activity.
        assertSame(guide, ActivityStack.getInstance().currentActivity());
    }

    @Test
    public void aNewUserGoesFromTheGuideToLogin() throws Exception {
        Activity guide = launch();
        ViewPager pages = guide.findViewById(R.id.viewpage);
        show(guide, "guide-1");
        // Page indexes 1 and 2 follow the first, giving screenshots guide-1 to guide-3; false
        // switches without a scroll animation.
        for (int page = 1; page < 3; page++) {
            pages.setCurrentItem(page, false);
            show(guide, "guide-" + (page + 1));
        }
        View enter = entryButton(guide);
        // After the pager reaches index 2 the entry button must be visible.
        assertEquals(View.VISIBLE, enter.getVisibility());

        enter.performClick();

        Intent next = nextStarted(guide);
        assertEquals("com.braneria.ui.user.activity.LoginActivity", next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        Activity login = open(next);
        show(login, "login");
        login.getWindow().getDecorView().findViewById(R.id.btn_ok).performClick();
        show(login, "login-agreed");
    }

    @Test
    public void aSignedInUserIsRoutedToTheMainScreenInsteadOfLogin() throws Exception {
        // An empty UserEntity under user_info is the only difference from the test above, and it
        // switches the guide's route from login to the main screen.
        Hawk.put("user_info", new UserEntity());
        Activity guide = launch();
        ((ViewPager) guide.findViewById(R.id.viewpage)).setCurrentItem(2, false);

        entryButton(guide).performClick();

        assertTrue(guide.isFinishing());
        assertEquals("com.braneria.ui.main.activity.MainActivity", nextStarted(guide).getComponent().getClassName());
    }

    /**
     * The first screens on a phone of 360 by 740 dp, reached by touch from the start: the guide, the login with its
     * agreement, the code page, the new user's profile page, then, signed in, the main screen's ad and its five tabs.
     * Each screen's controls must have a size and lie on the screen, and each tap must reach its control.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp-xhdpi")
    public void eachFirstScreenIsUsableByTouchOnAPhone() throws Exception {
        // The code typed later is read back from this backend by phone number.
        Backend backend = Backend.start();
        Activity guide = launch();
        ((ViewPager) guide.findViewById(R.id.viewpage)).setCurrentItem(2, false);
        tap(guide, "walk-guide", entryButton(guide));
        Activity login = open(nextStarted(guide));
        tap(login, "walk-agreement", login.getWindow().getDecorView().findViewById(R.id.btn_ok));
        ((EditText) login.findViewById(R.id.et_input_phone)).setText("13900008001");
        tap(login, "walk-phone", login.findViewById(R.id.btn_login_send_code));
        // The code field exists only after the send-code tap took effect, so the test waits for it
        // before checking the page.
        Flows.awaitMain(() -> login.findViewById(R.id.et_code) != null);
        usable(login, "walk-code");
        ((EditText) login.findViewById(R.id.et_code)).setText(String.valueOf(backend.sentCode("13900008001")));
        usable(open(Flows.started(login, "com.braneria.ui.user.datapage.DataPageActivity")), "walk-profile");

        // A second number is signed in and the start replayed through the guide, which for a
        // signed-in user leads to the main screen.
        HomeAreaSupport.signIn(backend, "13900008002", 1);
        Activity main = open(AppLaunch.throughGuide());
        Flows.awaitMain(() -> main.getWindow().getDecorView().findViewById(R.id.ivCloseAd) != null);
        View closeAd = main.getWindow().getDecorView().findViewById(R.id.ivCloseAd);
        tap(main, "walk-ad", closeAd);
        // The ad counts as closed once its close button is no longer shown.
        assertTrue(Flows.awaitMain(() -> !closeAd.isShown()));
        ViewPager pages = main.findViewById(R.id.viewPager);
        ViewGroup items = (ViewGroup) ((ViewGroup) main.findViewById(R.id.navMain)).getChildAt(0);
        // Tab order 1, 2, 3, 4, 0 visits every tab and returns to the first, so tab 0 is also
        // checked as a switch; each screenshot is named after the page shown before the tap,
        // starting with walk-tab-0.
        for (int tab : new int[] {1, 2, 3, 4, 0}) {
            tap(main, "walk-tab-" + pages.getCurrentItem(), items.getChildAt(tab));
            assertEquals(tab, pages.getCurrentItem());
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Builds the activity the intent names, with that intent, and runs it through setup to the
        // resumed, visible state.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                intent).setup().get();
    }

    /** Checks the screen, then taps the control at its centre, as a finger would. */
    private static void tap(Activity activity, String screen, View control) throws IOException {
        // The check and screenshot come before the tap, so they show the screen the finger meets.
        usable(activity, screen);
        Flows.tapOnScreen(activity, control);
    }

    /** Shows the screen and fails on a control of it that is 0 px or, outside a scrolled list, off the screen. */
    private static void usable(Activity activity, String screen) throws IOException {
        show(activity, screen);
        View root = activity.getWindow().getDecorView();
        List<String> faults = new ArrayList<>();
        // Locations are taken in window coordinates, so the decor view's own bounds from the
        // origin serve as the screen.
        collectFaults(root, new Rect(0, 0, root.getWidth(), root.getHeight()), false, faults);
        assertTrue(screen + ": " + faults, faults.isEmpty());
    }

    private static void collectFaults(View view, Rect screen, boolean scrolled, List<String> faults) {
        // A view that is not visible is skipped with its whole subtree, so hidden controls never
        // fault.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() != View.NO_ID && view.isClickable()) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
            // A zero-sized control always faults; one outside the screen faults only when no
            // ancestor scrolls. On a 720 by 1480 px window, a 100 px square at (300, 1400) reaches
            // 1500 and faults.
            if (place.isEmpty() || !scrolled && !screen.contains(place)) {
                faults.add(view.getResources().getResourceEntryName(view.getId()) + " " + place);
            }
        }
        if (view instanceof ViewGroup) {
            // The flag is inherited, so every descendant of a scrolling view is exempt from the
            // on-screen rule.
            boolean scrolls = scrolled || view instanceof RecyclerView || view instanceof AbsListView
                    || view instanceof ScrollView || view instanceof HorizontalScrollView || view instanceof NestedScrollView;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // A pager's other pages lie beside the screen.
                if (!(view instanceof ViewPager) || child.getLeft() == view.getScrollX()) {
                    // The page shown is the child whose left edge equals the pager's scroll
                    // offset, e.g. with 720 px pages and scrollX 1440, the page at left 1440.
                    collectFaults(child, screen, scrolls, faults);
                }
            }
        }
    }

    private Activity launch() throws ClassNotFoundException {
        // The package manager's launch intent names the activity the manifest marks as launcher,
        // the same one a person's tap starts.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** The guide's own entry button (the last page holds a view of the same id). */
    private static View entryButton(Activity guide) {
        ViewGroup frame = (ViewGroup) guide.findViewById(R.id.viewpage).getParent();
        // Only the direct children of the pager's parent are searched, so the same id inside the
        // last page is never matched.
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i).getId() == R.id.to_main) {
                return frame.getChildAt(i);
            }
        }
        throw new AssertionError("no entry button");
    }

    /** ARouter hands the start to the main thread after its interceptors ran on their executor. */
    private static Intent nextStarted(Activity from) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 s, each idling the main looper before looking for the
        // started intent.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no screen was started");
    }

    private static void show(Activity activity, String name) throws IOException {
        // Idling first lets posted work and layout finish before texts and pixels are captured.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("[screen " + name + "] " + activity.getClass().getSimpleName() + " " + texts);
        // Each side is at least 1 px, because createBitmap rejects a zero width or height, as
        // before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

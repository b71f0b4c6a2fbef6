/*
 * Drives the seven-step marriage post screen end to end under Robolectric against a local backend.
 * The test signs in with a profile, starts the screen over the main activity, fills the height and
 * education pickers, advances the middle steps without input, adds a cropped photo on the last
 * step and checks that the result page shows the profile's nickname and age. The step and next
 * helpers read each step's fragment view and check the step counter after every advance, so the
 * steps must be taken in order. Token cache and Hawk storage are cleared after each test so
 * sign-in state does not carry into the next one.
 */
package com.braneria.takesingle.ui.new_publish;

import static com.braneria.takesingle.TakeSingleScreens.awaitMain;
import static com.braneria.takesingle.TakeSingleScreens.idle;
import static com.braneria.takesingle.TakeSingleScreens.openMain;
import static com.braneria.takesingle.TakeSingleScreens.pick;
import static com.braneria.takesingle.TakeSingleScreens.picture;
import static com.braneria.takesingle.TakeSingleScreens.signIn;
import static com.braneria.takesingle.TakeSingleScreens.started;
import static com.braneria.takesingle.TakeSingleScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.ui.main.activity.MainActivity;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The marriage post in seven steps. Nothing in the tree starts MarriageSeekActivity, so the test starts it;
 * the steps send nothing to the server (the tree has no call for them): the last one leads to the result page.
 */
@RunWith(RobolectricTestRunner.class)
public class MarriageSeekActivityTest {
    /**
     * A fresh backend for each test, handed to signIn.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void theSevenStepsArePickedThroughToTheResultPage() throws Exception {
        // The nickName and userAge in this profile are what the result page is checked against at
        // the end: an age of 29 must show as "29岁".
        signIn(backend, "13900005301", "{\"gender\":1,\"userRole\":0,\"nickName\":\"阿哲\",\"userAge\":29}");
        MainActivity main = openMain();
        MarriageSeekActivity seek = Robolectric.buildActivity(MarriageSeekActivity.class,
                new Intent(main, MarriageSeekActivity.class)).setup().get();
        idle();
        // The counter is one-based and starts at "1"; each next call below raises it by one.
        assertEquals("1", ((TextView) seek.findViewById(R.id.tv_step)).getText().toString());

        // Step 1: the height, from 140cm.
        View height = step(seek, 0).findViewById(R.id.msv_height);
        height.performClick();
        // The height list starts at 140cm, so index 30 lands on 140 + 30 = 170cm, the value
        // asserted next.
        pick(30);
        assertNotNull(text(height, "170cm"));
        next(seek, 0);
        // Step 2: the education, from the member dictionary.
        View education = step(seek, 1).findViewById(R.id.msv_education);
        education.performClick();
        pick(2);
        assertNotNull(text(education, "本科"));
        // Indices 1 to 5 are advanced in turn, steps 3 to 6 taking no input here; the last call,
        // next(seek, 5), expects the counter at 5 + 2 = 7.
        for (int step = 1; step < 6; step++) next(seek, step);
        assertEquals("7", ((TextView) seek.findViewById(R.id.tv_step)).getText().toString());

        // Step 7: a photo, picked and cropped.
        Fragment last = seek.getStep().get(6);
        // Camera and storage permissions are granted before the add tile is tapped so the picker
        // can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView photos = last.requireView().findViewById(R.id.recycler);
        photos.getChildAt(0).findViewById(R.id.ivAdd).performClick();
        // The first started intent is the image picker; its result hands a picture URI back to the
        // screen, which then starts the crop.
        Intent picker = started(seek);
        shadowOf(seek).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture(seek, "step7.png")));
        Intent crop = started(seek);
        Uri cropped = crop.getExtras().getParcelable(UCrop.EXTRA_OUTPUT_URI);
        // The crop writes to the URI passed in EXTRA_OUTPUT_URI, so a picture is made under that
        // URI's last path segment before the crop result is delivered, giving the returned URI a
        // file behind it.
        picture(seek, cropped.getLastPathSegment());
        shadowOf(seek).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // The photo appears asynchronously, so ivPhoto is polled until it turns visible before the
        // assertion.
        awaitMain(() -> photos.getChildAt(0).findViewById(R.id.ivPhoto).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, photos.getChildAt(0).findViewById(R.id.ivPhoto).getVisibility());

        // On the last step the next button leads to the result page instead of another step.
        last.requireView().findViewById(R.id.tv_next).performClick();
        Intent next = started(seek);
        assertEquals(MarriageResultActivity.class.getName(), next.getComponent().getClassName());
        // The result page is built from the very intent the last step started, so its extras
        // decide what the page shows.
        MarriageResultActivity result = Robolectric.buildActivity(MarriageResultActivity.class, next).setup().get();
        assertEquals("阿哲", ((TextView) result.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("29岁", ((TextView) result.findViewById(R.id.tv_age)).getText().toString());
    }

    /**
     * Returns the root view of the step fragment at the given zero-based index; requireView throws
     * if that fragment has no view yet.
     */
    private static View step(MarriageSeekActivity seek, int index) {
        return seek.getStep().get(index).requireView();
    }

    /**
     * Taps the step's next button and, after idle, checks the counter reads index + 2 because the
     * counter is one-based and has moved one step: index 0 expects "2".
     */
    private static void next(MarriageSeekActivity seek, int index) {
        step(seek, index).findViewById(R.id.tv_next).performClick();
        idle();
        assertEquals(String.valueOf(index + 2), ((TextView) seek.findViewById(R.id.tv_step)).getText().toString());
    }

}

/*
 * Covers the matchmaker help request screen: a full request with text, a recorded voice and a
 * picked photo, and a whitespace-only request that must be refused. The first test reaches the
 * screen from the love-service list while the user has no tutor, dismisses the first-visit tip,
 * records a voice by writing bytes into the file the recorder created and moving the clock three
 * seconds, attaches a photo, submits and checks the stored request through the backend's endpoint
 * data. It then reopens the love-service list, which must now name the tutor chosen by the user
 * id's parity. The second test submits blank text and checks that nothing reaches the backend.
 */
package com.braneria.takesingle.ui.service;

import static com.braneria.takesingle.TakeSingleScreens.await;
import static com.braneria.takesingle.TakeSingleScreens.awaitMain;
import static com.braneria.takesingle.TakeSingleScreens.idle;
import static com.braneria.takesingle.TakeSingleScreens.openMain;
import static com.braneria.takesingle.TakeSingleScreens.openNative;
import static com.braneria.takesingle.TakeSingleScreens.picture;
import static com.braneria.takesingle.TakeSingleScreens.signIn;
import static com.braneria.takesingle.TakeSingleScreens.started;
import static com.braneria.takesingle.TakeSingleScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.backend.TakeSingleEndpoints;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.takesingle.ui.loveserver.LoveServerActivity;
import com.braneria.takesingle.ui.newbie.NewbieSeekHelpFragment;
import com.braneria.ui.main.activity.MainActivity;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Asking a matchmaker for help: text, a recorded voice and a photo; an empty request is refused. */
@RunWith(RobolectricTestRunner.class)
public class SeekHelpActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Robolectric's SystemClock is set to the wall clock so the later SystemClock.sleep(3000)
        // gives the recording a known length.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void aRequestWithVoiceAndPhotoIsStoredAndItsTutorThenListed() throws Exception {
        UserEntity user = signIn(backend, "13900005601", "{\"gender\":1,\"userRole\":0}");
        MainActivity main = openMain();
        // No tutor yet: the love-service list offers to ask for help.
        openNative(main, "kLLEmotionServiceVC");
        LoveServerActivity tutors = Robolectric.buildActivity(LoveServerActivity.class, started(main)).setup().get();
        // With no tutor the list offers only the ask-for-help entry; tapping it starts
        // SeekHelpActivity.
        await(() -> text(tutors.getWindow().getDecorView(), "暂无爱情知己，寻求帮助")).performClick();
        SeekHelpActivity help = Robolectric.buildActivity(SeekHelpActivity.class, started(tutors)).setup().get();

        // The newbie tip, on the first visit.
        DialogFragment tip = await(() -> (DialogFragment) help.getSupportFragmentManager().findFragmentByTag(NewbieSeekHelpFragment.class.getName()));
        tip.requireView().findViewById(R.id.rlNewbie).performClick();
        idle();
        assertFalse(tip.isAdded());

        ((EditText) help.findViewById(R.id.etInput)).setText("想找一个在杭州工作、喜欢运动的女生。");
        // Recording, camera and storage permissions are granted before the voice and photo buttons
        // are used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A voice: start, speak, stop.
        help.findViewById(R.id.ivVoice).performClick();
        DialogFragment voice = await(() -> (DialogFragment) help.getSupportFragmentManager().findFragmentByTag(SeekHelpVoiceDialog.class.getName()));
        voice.requireView().findViewById(R.id.btnRecord).performClick();
        idle();
        // Starting a recording must leave exactly one file in the cache's audio directory;
        // listFiles returns null if that directory is missing, which would fail here with a
        // NullPointerException.
        File[] recorded = new File(help.getCacheDir(), "audio").listFiles();
        assertEquals(1, recorded.length);
        // Three bytes give the file content before the stop; the clock then moves 3000 ms, which
        // the stored voice later reports as playTime 3.
        write(recorded[0], new byte[] {1, 2, 3});
        SystemClock.sleep(3000);
        voice.requireView().findViewById(R.id.btnRecord).performClick();
        RecyclerView voices = help.findViewById(R.id.rvVoice);
        // A finished recording shows in the voice list as the first entry, labeled with index 1.
        await(() -> text(voices, "语音-1"));
        // A photo: the add tile, then 图片 and the picker.
        RecyclerView media = help.findViewById(R.id.rvImage);
        // Position 0 of the image list holds the add tile; in its choice dialog the item at
        // position 1 opens the photo picker.
        media.getChildAt(0).findViewById(R.id.llAdd).performClick();
        idle();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent picker = started(help);
        shadowOf(help).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture(help, "me.png")));
        // Once the picked photo is added, the image list holds two items.
        awaitMain(() -> media.getAdapter().getItemCount() == 2);
        assertEquals(2, media.getAdapter().getItemCount());

        help.findViewById(R.id.btnConfirm).performClick();
        // The screen finishes after a successful submit, so the test waits for isFinishing before
        // reading the stored requests.
        awaitMain(help::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> requests = TakeSingleEndpoints.requisitions(user.getUserId());
        assertEquals(1, requests.size());
        JsonObject request = requests.get(0);
        assertEquals("想找一个在杭州工作、喜欢运动的女生。", request.get("description").getAsString());
        // Both media URLs must contain the backend's "/files/" path.
        assertTrue(request.get("mediaUrl").getAsString().contains("/files/"));
        JsonObject recordedVoice = request.getAsJsonArray("voiceDescriptionList").get(0).getAsJsonObject();
        assertEquals(3, recordedVoice.get("playTime").getAsInt());
        assertTrue(recordedVoice.get("url").getAsString().contains("/files/"));

        // The request went to a tutor, who is now on the love-service list.
        openNative(main, "kLLEmotionServiceVC");
        LoveServerActivity again = Robolectric.buildActivity(LoveServerActivity.class, started(main)).setup().get();
        // The expected tutor follows the user id's parity: an even id such as 5600 expects the
        // first name, an odd one such as 5601 the second.
        String tutor = user.getUserId() % 2 == 0 ? "红娘小美" : "红娘阿杰";
        await(() -> text(again.getWindow().getDecorView(), tutor));
    }

    @Test
    public void anEmptyRequestIsRefusedOnTheScreen() throws Exception {
        UserEntity user = signIn(backend, "13900005602", "{\"gender\":2,\"userRole\":0}");
        MainActivity main = openMain();
        // This test opens the help screen through the router directly, skipping the love-service
        // list.
        com.braneria.modulebase.util.RouterNavigator.openSeekHelp(main);
        SeekHelpActivity help = Robolectric.buildActivity(SeekHelpActivity.class, started(main)).setup().get();
        ((EditText) help.findViewById(R.id.etInput)).setText("   ");
        help.findViewById(R.id.btnConfirm).performClick();
        idle();
        assertEquals("脱单需求不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(help.isFinishing());
        assertTrue(TakeSingleEndpoints.requisitions(user.getUserId()).isEmpty());
    }

    /**
     * Overwrites the file with the given bytes; try-with-resources closes the stream even when the
     * write throws.
     */
    private static void write(File file, byte[] bytes) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}

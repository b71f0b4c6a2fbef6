/*
 * Drives the partner-conditions screen and the labels screen through the main screen's JS pushes,
 * then reads what was saved back from the backend and from a reopened screen. setUp starts the
 * backend and FirstActivity and waits until Hawk holds the is_dict_batch key, so every test starts
 * after that startup work has written it. tearDown clears the token and Hawk. The test signs in
 * with a nickname and gender and resets the newbie flags before MainActivity is built. addLabel is
 * the helper that enters one label through the input dialog.
 */
package com.braneria.ui.user.activity;

import static com.braneria.ui.user.UserSteps.await;
import static com.braneria.ui.user.UserSteps.call;
import static com.braneria.ui.user.UserSteps.jsPush;
import static com.braneria.ui.user.UserSteps.nextStarted;
import static com.braneria.ui.user.UserSteps.open;
import static com.braneria.ui.user.UserSteps.pick;
import static com.braneria.ui.user.UserSteps.signIn;
import static com.braneria.ui.user.UserSteps.tap;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.util.UserPrefs;
import com.braneria.ui.main.activity.FirstActivity;
import com.braneria.ui.main.activity.MainActivity;
import com.braneria.ui.user.mylabe.MyLabeActivity;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditMyHeartActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        Robolectric.buildActivity(FirstActivity.class).setup();
        await(() -> Hawk.contains("is_dict_batch"));
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void theMineScreenSavesPartnerConditionsAndLabelsThatAreReadBack() throws Exception {
        AuthInfoEntity me = signIn(backend, "13800000691", "{\"nickName\":\"小杨\",\"gender\":1}");
        UserPrefs.resetFirstNewbieFlags();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        jsPush(main, "LLUserEditMyHeartInfoViewConytoller");
        EditMyHeartActivity heart = open(nextStarted());
        // Waiting for the progress dialog to hide keeps the taps after the screen's initial load.
        await(() -> !heart.getProgressDialog().isShowing());
        tap(heart, R.id.tv_age);
        // Indices 7 and 5 in the two age wheels come back from the backend as minAge 25 and maxAge
        // 30, as asserted below.
        pick(7, 5);
        tap(heart, R.id.tv_marital_status);
        // Index 1 in the marital-status picker is stored as maritalStatus 2 and shows as 未婚 on
        // reopening, so the picker index and the stored code differ.
        pick(1);
        tap(heart, R.id.tv_save);
        await(heart::isFinishing);
        assertEquals("心目中TA保存成功", ShadowToast.getTextOfLatestToast());
        // call queries the backend directly with the signed-in user's id, which checks what the
        // save request stored rather than what the screen shows.
        JsonObject saved = call(backend, "braneria-user/1.5/pt/member-dating-matchss/action/selectByUserId?userId=" + me.getUserId(), null)
                .getAsJsonObject("data");
        assertEquals(25, saved.get("minAge").getAsInt());
        assertEquals(30, saved.get("maxAge").getAsInt());
        assertEquals(2, saved.get("maritalStatus").getAsInt());
        jsPush(main, "LLUserEditMyHeartInfoViewConytoller");
        EditMyHeartActivity again = open(nextStarted());
        TextView status = again.findViewById(R.id.tv_marital_status);
        // The reopened screen fills its fields asynchronously, so the test waits on the status
        // text before asserting both fields.
        await(() -> "未婚".contentEquals(status.getText()));
        assertEquals("未婚", status.getText().toString());
        assertEquals("25~30岁", ((TextView) again.findViewById(R.id.tv_age)).getText().toString());

        jsPush(main, "UserTagVC");
        MyLabeActivity labels = open(nextStarted());
        RecyclerView list = labels.findViewById(R.id.ts_ac_my_labe_recyclerview);
        // The view ts_ac_my_labe_vv going GONE is taken as the sign that the label screen has
        // loaded.
        await(() -> labels.findViewById(R.id.ts_ac_my_labe_vv).getVisibility() == View.GONE);
        addLabel(labels, "爬山");
        // Waiting for one item shows that the label from addLabel reached the list before save is
        // tapped.
        await(() -> list.getAdapter().getItemCount() == 1);
        tap(labels, R.id.text_save);
        await(labels::isFinishing);
        JsonObject stored = call(backend, "braneria-user/v1.4/pt/user-label-infos/action/list-page", null);
        // Only the first stored entry is checked, so the stored list must begin with the added
        // label.
        assertEquals("爬山", stored.getAsJsonArray("data").get(0).getAsJsonObject().get("labelName").getAsString());
    }

    /** Taps the add button and types the label into the input dialog, confirming with the keyboard's action. */
    public static void addLabel(MyLabeActivity labels, String label) {
        tap(labels, R.id.ts_ac_my_labe_v);
        // The dialog is taken as the latest shown one, so it must be the one opened by the tap
        // above.
        Dialog input = ShadowDialog.getLatestDialog();
        EditText text = input.findViewById(R.id.etInput);
        text.setText(label);
        text.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }
}

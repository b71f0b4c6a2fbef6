/*
 * Opens the partner-requirements screen from the main screen, picks an option on each of its
 * sixteen rows, saves, and checks what the backend stored. A second test saves with every row
 * unset. open builds the screen from the intent the route fired and idles it so the rows are
 * bound. TakeSingleEndpoints.savedPortrait reads back what the backend recorded for a user, and
 * gives null when nothing was saved.
 */
package com.braneria.takesingle.ui.demand.info;

import static com.braneria.takesingle.TakeSingleScreens.awaitMain;
import static com.braneria.takesingle.TakeSingleScreens.idle;
import static com.braneria.takesingle.TakeSingleScreens.openMain;
import static com.braneria.takesingle.TakeSingleScreens.pick;
import static com.braneria.takesingle.TakeSingleScreens.signIn;
import static com.braneria.takesingle.TakeSingleScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.backend.TakeSingleEndpoints;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.RouterNavigator;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The partner requirements, opened by its route (RouterNavigator.openDemandInfo; nothing in the tree calls
 * it): each row picked from its option list, then saved; a row left unset is refused on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DemandInfoActivityTest {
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
    public void everyRowPickedAndTheMonologueAreSaved() throws Exception {
        UserEntity user = signIn(backend, "13900005701", "{\"gender\":1,\"userRole\":0}");
        DemandInfoActivity demand = open();
        RecyclerView rows = demand.findViewById(R.id.rvFrom);
        // One row per requirement, sixteen in all; clicking a row's text opens its option list.
        assertEquals(16, rows.getAdapter().getItemCount());
        String[] picked = new String[16];
        for (int i = 0; i < 16; i++) {
            // Scrolling and then idling binds the row so its view holder exists; rows out of view
            // have none.
            rows.scrollToPosition(i);
            idle();
            rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txview).performClick();
            // pick(1) chooses from the list the click opened, and the row's text is read back as
            // what it now shows.
            pick(1);
            picked[i] = ((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txview)).getText().toString();
        }
        assertEquals("不愿意", picked[15]);
        // Rows scrolled away and back show their own picks.
        for (int i = 0; i < 16; i++) {
            rows.scrollToPosition(i);
            idle();
            assertEquals(picked[i], ((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txview)).getText().toString());
        }
        ((EditText) demand.findViewById(R.id.confession_text)).setText("性格开朗，喜欢旅行。");
        demand.findViewById(R.id.btnSave).performClick();
        awaitMain(demand::isFinishing);

        assertTrue(demand.isFinishing());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = TakeSingleEndpoints.savedPortrait(user.getUserId());
        assertEquals("性格开朗，喜欢旅行。", saved.get("selfIntroduction").getAsString());
        // These are the values the backend recorded for the picks made above, and the monologue is
        // saved as selfIntroduction.
        assertEquals(23, saved.get("age").getAsInt());
        assertEquals(31, saved.get("weight").getAsInt());
        assertEquals(2, saved.get("selfFaceScore").getAsInt());
        assertEquals(2, saved.get("parentsCohabitation").getAsInt());
    }

    @Test
    public void anUnsetRowIsRefused() throws Exception {
        UserEntity user = signIn(backend, "13900005702", "{\"gender\":2,\"userRole\":0}");
        DemandInfoActivity demand = open();
        ((EditText) demand.findViewById(R.id.confession_text)).setText("你好");
        demand.findViewById(R.id.btnSave).performClick();
        idle();
        // With no row picked, saving stops at the age row's empty check, toasts it, keeps the
        // screen open and sends nothing.
        assertEquals("年龄不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(demand.isFinishing());
        assertNull(TakeSingleEndpoints.savedPortrait(user.getUserId()));
    }

    private static DemandInfoActivity open() throws Exception {
        MainActivity main = openMain();
        RouterNavigator.openDemandInfo(main);
        // The route fires an intent that Robolectric records but does not run; started returns it
        // and the activity is built from it.
        DemandInfoActivity demand = Robolectric.buildActivity(DemandInfoActivity.class, started(main)).setup().get();
        idle();
        return demand;
    }
}

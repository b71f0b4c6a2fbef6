/*
 * Signs in against a fresh Backend and opens the label screen, waits for the saved labels to load,
 * then adds a label the server refuses and one it accepts; only the accepted one must end up in
 * the list. It then opens nickname search, submits a keyword of spaces only, and expects the
 * prompt toast and no started screen. tearDown clears the token and Hawk.
 */
package com.braneria.ui.user.mylabe;

import static com.braneria.ui.user.UserSteps.await;
import static com.braneria.ui.user.UserSteps.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.ui.search.nikename.SearchNikeNameActivity;
import com.braneria.ui.user.activity.EditMyHeartActivityTest;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The refusals the profile and search screens handle. */
@RunWith(RobolectricTestRunner.class)
public class MyLabeActivityTest {
    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void aSensitiveLabelIsNotAddedAndAnEmptySearchIsNotSent() throws Exception {
        Backend backend = Backend.start();
        signIn(backend, "13800000693");
        MyLabeActivity labels = Robolectric.buildActivity(MyLabeActivity.class).setup().get();
        RecyclerView list = labels.findViewById(R.id.ts_ac_my_labe_recyclerview);
        // The saved labels, none yet, load first and would replace any added before them.
        await(() -> labels.findViewById(R.id.ts_ac_my_labe_vv).getVisibility() == View.GONE);
        // This label is expected to be refused, so the list ends with one item.
        EditMyHeartActivityTest.addLabel(labels, "赌博达人");
        EditMyHeartActivityTest.addLabel(labels, "钓鱼");
        // Added labels appear only after the server answers, hence the wait on the count.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("钓鱼", ((MyLabeAdapter) list.getAdapter()).getData().get(0).getLabelName());

        SearchNikeNameActivity search = Robolectric.buildActivity(SearchNikeNameActivity.class).setup().get();
        EditText keyword = search.findViewById(R.id.et_search);
        // A keyword of spaces only counts as empty: the screen shows the prompt toast and starts
        // nothing.
        keyword.setText("   ");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}

/*
 * Exercises four search screens: a house's matchmakers, the institutions of a type, users by
 * nickname and replays by title. Each test types a keyword, fires the search action and opens the
 * results screen that this starts. The search helper sets et_search, sends IME_ACTION_SEARCH and
 * opens the intent that UserSteps.nextStarted takes from the application's start queue. The tests
 * then wait for the results adapter to hold the expected rows. A backend starts before each test,
 * and tearDown clears the token and Hawk.
 */
package com.braneria.ui.search;

import static com.braneria.ui.user.UserSteps.await;
import static com.braneria.ui.user.UserSteps.collect;
import static com.braneria.ui.user.UserSteps.nextStarted;
import static com.braneria.ui.user.UserSteps.open;
import static com.braneria.ui.user.UserSteps.rowText;
import static com.braneria.ui.user.UserSteps.signIn;
import static com.braneria.ui.user.UserSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.ui.search.matchmaker.SearchMatchmakerActivity;
import com.braneria.ui.search.merchants.SearchMerchantsActivity;
import com.braneria.ui.search.nikename.SearchNikeNameActivity;
import com.braneria.ui.search.video.SearchVideoActivity;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A keyword typed on each search screen and the results screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own backend, on which it signs in its own phone numbers.
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void aMerchantsMatchmakersAreSearchedByNickname() throws Exception {
        // The search needs a signed-in session before the screen loads.
        signIn(backend, "13800000751");
        // The matchmaker house 7104 has 王红娘, 李红娘 and 赵红娘.
        SearchMatchmakerActivity.launch(RuntimeEnvironment.getApplication(), 7104);
        // launch starts through the application, so nextStarted picks the screen up from the
        // application's queue.
        Activity search = open(nextStarted());
        Activity results = search(search, "王");
        RecyclerView rows = results.findViewById(R.id.rv_result);
        // Of the house's three matchmakers, only one has 王 in their name.
        await(() -> size(rows) == 1);
        assertEquals("王红娘", rowText(rows, 0, R.id.tv_nike_name));

        // A hardware keyboard's Enter (down, then up) searches once.
        EditText box = search.findViewById(R.id.et_search);
        // Reuses the search screen that is still open, now with a second keyword.
        box.setText("李");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Exactly one results screen must start: the first start is taken here, then the looper
        // idles and the queue must stay empty, so the key's up event does not search a second
        // time.
        assertNotNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void hotMerchantsShowAndASearchedNameBecomesARecentWord() throws Exception {
        // As the list of institutions of a type opens it.
        SearchMerchantsActivity.start(caller(), 3);
        Activity search = open(nextStarted());
        RecyclerView words = search.findViewById(R.id.rv_merchants);
        // Before any search, the list shows the two hot institutions of type 3.
        await(() -> size(words) == 2);
        assertTrue(texts(words).containsAll(java.util.List.of("同城视频相亲屋", "鹊桥视频相亲屋")));

        // Searching a name also saves it as a recent word for this type.
        Activity results = search(search, "鹊桥");
        RecyclerView rows = results.findViewById(R.id.rv_merchants);
        await(() -> size(rows) == 1);
        assertEquals("鹊桥视频相亲屋", rowText(rows, 0, R.id.title));

        // A second search screen for type 3, built directly with the merchantType extra.
        Activity again = Robolectric.buildActivity(SearchMerchantsActivity.class,
                new Intent().putExtra("merchantType", 3)).setup().get();
        RecyclerView recent = again.findViewById(R.id.rv_merchants);
        // Three entries now: the two hot institutions plus the recent word from the earlier
        // search.
        await(() -> size(recent) == 3);
        assertTrue(texts(recent).contains("鹊桥"));
    }

    @Test
    public void usersAreSearchedByNicknameAndTheirProfileOpens() throws Exception {
        // Two users sign in one after the other, and the second stays the session; only the first
        // one's nickname contains the keyword.
        AuthInfoEntity her = signIn(backend, "13800000771", "{\"nickName\":\"周末小晴\",\"gender\":2}");
        signIn(backend, "13800000772", "{\"nickName\":\"阿诚\",\"gender\":1}");
        Activity search = Robolectric.buildActivity(SearchNikeNameActivity.class).setup().get();
        // A part from the middle of a nickname still finds it.
        Activity results = search(search, "末小晴");
        RecyclerView rows = results.findViewById(R.id.rv_nike_name);
        await(() -> size(rows) == 1);
        assertEquals("周末小晴", rowText(rows, 0, R.id.tv_name));

        // The avatar opens the profile, and the profile's intent carries the user's id in
        // extra_user_id.
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_avatar));
        Intent profile = nextStarted();
        // Defaults to 0 when the extra is absent, which can never equal a real user id here.
        assertEquals(her.getUserId(), profile.getLongExtra("extra_user_id", 0));
    }

    @Test
    public void replaysAreSearchedByTitle() throws Exception {
        // As the blind-date video list opens it.
        SearchVideoActivity.start(caller());
        Activity search = open(nextStarted());
        Activity results = search(search, "海边");
        RecyclerView rows = results.findViewById(R.id.rv_video);
        // The data can hold both rows before the list has laid out the second one.
        await(() -> size(rows) == 2);
        // texts reads only laid-out views, so the second row's holder must exist first.
        await(() -> rows.findViewHolderForAdapterPosition(1) != null);
        assertTrue(texts(rows).containsAll(java.util.List.of("第2期 海边相亲会", "第8期 海边相亲会")));
    }

    /** The screen a search is opened from. */
    private static Activity caller() {
        // A plain activity that has been set up, used as the context a start method launches from.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Types the keyword, presses the keyboard's search key and opens the results screen it starts. */
    private static Activity search(Activity search, String keyword) throws Exception {
        EditText box = search.findViewById(R.id.et_search);
        box.setText(keyword);
        // Acts as the keyboard's search key; nextStarted then waits up to 5 s for the results
        // screen to be started.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return open(nextStarted());
    }

    /** The rows of a list, its footers aside. */
    private static int size(RecyclerView list) {
        // getData counts only the rows, while the adapter's item count would also count header and
        // footer items.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Every text the list shows. */
    private static List<String> texts(RecyclerView list) {
        List<View> views = new ArrayList<>();
        // collect walks the list and its descendants depth first, so only rows that are laid out
        // as views contribute texts.
        collect(list, views);
        List<String> texts = new ArrayList<>();
        for (View v : views) {
            // Keeps the text of every TextView under any row, not just one view id, so the checks
            // only need the expected titles to be among them.
            if (v instanceof TextView) texts.add(((TextView) v).getText().toString());
        }
        return texts;
    }
}

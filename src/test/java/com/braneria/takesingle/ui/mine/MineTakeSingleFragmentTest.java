/*
 * Covers the take-single page and the questionnaire it opens, against the local backend. open
 * commits the page straight into the main screen's content. Each tap on the page is checked by the
 * intent it fires, and QuestionActivity and MineDemandActivity are then built from those intents.
 * While no answered set exists, the questionnaire button leads to QuestionActivity in mode 1; once
 * one exists, it leads to MineDemandActivity. page returns null until the pager has laid out a
 * position, so the waits can poll it.
 */
package com.braneria.takesingle.ui.mine;

import static com.braneria.takesingle.TakeSingleScreens.await;
import static com.braneria.takesingle.TakeSingleScreens.awaitMain;
import static com.braneria.takesingle.TakeSingleScreens.idle;
import static com.braneria.takesingle.TakeSingleScreens.openMain;
import static com.braneria.takesingle.TakeSingleScreens.signIn;
import static com.braneria.takesingle.TakeSingleScreens.started;
import static com.braneria.takesingle.TakeSingleScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.backend.TakeSingleEndpoints;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.takesingle.ui.demand.MineDemandActivity;
import com.braneria.takesingle.ui.question.QuestionActivity;
import com.braneria.takesingle.ui.service.SeekHelpActivity;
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

import java.util.List;

/**
 * The take-single page and the portrait questionnaire it opens, with its grade and its history.
 * No screen of the tree hosts the page, so the test lays it over the main screen by its route, as newInstance does.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTakeSingleFragmentTest {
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
    public void thePageShowsTheReplaysAndOpensHelpAndTheQuestionnaire() throws Exception {
        signIn(backend, "13900006001", "{\"gender\":1,\"userRole\":0}");
        MainActivity main = openMain();
        View page = open(main);
        // The page fills from the backend; await polls until an event title appears, and the video
        // heading is checked after it.
        await(() -> text(page, "周末相亲会：程序员专场"));
        assertNotNull(text(page, "精彩相亲视频"));

        page.findViewById(R.id.iv_wytd).performClick();
        assertEquals(SeekHelpActivity.class.getName(), started(main).getComponent().getClassName());
        // No answered questionnaire yet: it opens to be filled in.
        page.findViewById(R.id.iv_qgqmdcs).performClick();
        Intent question = started(main);
        assertEquals(QuestionActivity.class.getName(), question.getComponent().getClassName());
        assertEquals(1, question.getIntExtra(QuestionActivity.EXTRA_MODE, 0));
        // Mode 1, together with the backend's questionnaire id, opens the questionnaire for
        // answering.
        assertEquals(TakeSingleEndpoints.QUESTIONNAIRE_ID, question.getLongExtra(QuestionActivity.EXTRA_QUESTIONNAIRE_ID, 0));
    }

    @Test
    public void anAnsweredQuestionnaireIsGradedAndThenListedWithItsAnswers() throws Exception {
        UserEntity user = signIn(backend, "13900005801", "{\"gender\":2,\"userRole\":0}");
        MainActivity main = openMain();
        View page = open(main);
        await(() -> text(page, "周末相亲会：程序员专场"));
        page.findViewById(R.id.iv_qgqmdcs).performClick();
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class, started(main)).setup().get();

        // The questionnaire first shows an intro with a start button.
        TextView start = await(() -> text(question.getWindow().getDecorView(), "开始答题"));
        assertNotNull(text(question.getWindow().getDecorView(), "回答几个问题，告诉红娘你理想中的另一半，红娘会据此为你匹配。"));
        start.performClick();
        ViewPager2 pager = question.findViewById(R.id.vpQuestion);
        // A single choice moves on by itself.
        awaitMain(() -> page(pager, 0) != null && text(page(pager, 0), "和我相仿") != null);
        text(page(pager, 0), "和我相仿").performClick();
        // Tapping a single-choice option moves the pager on by itself.
        awaitMain(() -> pager.getCurrentItem() == 1);
        View second = page(pager, 1);
        await(() -> text(second, "性格")).performClick();
        idle();
        // Two options are ticked on the multiple-choice page, with an idle between the taps,
        // before next is pressed.
        text(second, "家庭").performClick();
        second.findViewById(R.id.btnNext).performClick();
        idle();
        // Confirm on the third page submits the set, and the result view then shows the grade.
        page(pager, 2).findViewById(R.id.btnConfirm).performClick();
        TextView result = await(() -> text(question.getWindow().getDecorView(), "再多说一些你的需求，匹配会更精准"));
        // Three filled stars out of five match the grade of 3 stored below.
        assertEquals("★★★☆☆", ((TextView) question.findViewById(R.id.rb)).getText().toString());
        assertTrue(result.isShown());

        List<JsonObject> sets = TakeSingleEndpoints.answerSets(user.getUserId());
        assertEquals(1, sets.size());
        assertEquals(3, sets.get(0).get("grade").getAsInt());
        assertEquals("12", sets.get(0).getAsJsonArray("list").get(0).getAsJsonObject().get("answer").getAsString());
        // The two choices on the second page are stored joined by a comma, giving 21,23.
        assertEquals("21,23", sets.get(0).getAsJsonArray("list").get(1).getAsJsonObject().get("answer").getAsString());

        // Now the page lists the answered set, whose answers open read-only with the grade.
        page.findViewById(R.id.iv_qgqmdcs).performClick();
        Intent demands = started(main);
        assertEquals(MineDemandActivity.class.getName(), demands.getComponent().getClassName());
        MineDemandActivity mine = Robolectric.buildActivity(MineDemandActivity.class, demands).setup().get();
        TextView row = await(() -> text(mine.findViewById(R.id.rvQuestion), "脱单需求画像"));
        ((View) row.getParent()).performClick();
        QuestionActivity history = Robolectric.buildActivity(QuestionActivity.class, started(mine)).setup().get();
        // The history view shows the result with the same three-star grade.
        await(() -> text(history.getWindow().getDecorView(), "再多说一些你的需求，匹配会更精准"));
        assertEquals("★★★☆☆", ((TextView) history.findViewById(R.id.rb)).getText().toString());
    }

    /** Lays the page over the main screen's content, by the route its newInstance uses. */
    private static View open(MainActivity main) {
        Fragment fragment = MineTakeSingleFragment.newInstance();
        // commitNow runs the add at once, so the fragment has a view; idle then runs posted work
        // before the view is returned.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment.requireView();
    }

    private static View page(ViewPager2 pager, int position) {
        // A null holder means the position is not laid out yet; returning null lets awaitMain keep
        // polling.
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}

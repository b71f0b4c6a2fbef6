package com.braneria.ui.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braneria.Flows;
import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.modulebase.base.ui.activity.XActivity;
import com.braneria.ui.matchmaker.MatchDetailActivity;
import com.braneria.utils.UrlSchemeHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The matchmakers' list (MatchmakerFragment, which no screen hosts) and a matchmaker's page. */
@RunWith(RobolectricTestRunner.class)
public class MatchmakerFragmentTest {
    @Before
    public void setUp() throws Exception {
        // No reference is kept because neither test signs in or seeds data on the backend.
        Backend.start();
    }

    @Test
    public void theListOpensAMatchmakersPage() throws Exception {
        XActivity host = Robolectric.buildActivity(XActivity.class).setup().get();
        MatchmakerFragment fragment = MatchmakerFragment.newInstance();
        // The fragment goes into android.R.id.content, and commitNow attaches it at once so
        // getView is not null next.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The list id is taken from com.faceunity.R, not from the app's own R.
        RecyclerView list = fragment.getView().findViewById(com.faceunity.R.id.recyclerView);

        // Rows load asynchronously; the list is expected to settle at exactly six.
        assertTrue(Flows.awaitMain(() -> list.getAdapter().getItemCount() == 6));
        assertEquals("红娘刘老师", ((TextView) Flows.row(list, 1).findViewById(R.id.name)).getText().toString());
        Flows.row(list, 1).performClick();

        Intent page = Flows.started(host, MatchDetailActivity.class.getName());
        // Row 1, named above, carries matchmaker id 30002.
        assertEquals(30002, page.getLongExtra("extra_matchmaker_id", 0));
    }

    @Test
    public void theMatchmakerLinkShowsTheMatchmaker() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The handler turns the matchmakerId of 30003 into a started intent, which builds the page
        // below.
        UrlSchemeHandler.handleSchemeUrl(from, "braneria://native/matchDetail?matchmakerId=30003");
        MatchDetailActivity page = Robolectric.buildActivity(MatchDetailActivity.class,
                Flows.started(from, MatchDetailActivity.class.getName())).setup().get();

        TextView name = page.findViewById(R.id.name);
        // The name arrives from the backend, so the check waits for it before reading the other
        // texts.
        assertTrue(Flows.awaitMain(() -> "红娘孙姐".equals(name.getText().toString())));
        assertEquals("主攻领域:二婚再婚", ((TextView) page.findViewById(R.id.tag)).getText().toString());
        assertEquals("联系她", ((TextView) page.findViewById(R.id.tv_chat)).getText().toString());
    }
}

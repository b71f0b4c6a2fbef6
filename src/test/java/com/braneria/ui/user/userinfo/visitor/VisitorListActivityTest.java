/*
 * Checks the visitor list and the inviter list against a fresh Backend. Two members sign in; the
 * visitor's profile view of the other is recorded by posting saveLog with his token, and the
 * visitor list, opened through RouterNavigator, must then show exactly his row. A JS push of
 * InviteListScreen for a given user id then opens the inviter list, which must show two rows in a
 * fixed order. tearDown clears the token and Hawk.
 */
package com.braneria.ui.user.userinfo.visitor;

import static com.braneria.ui.user.UserSteps.await;
import static com.braneria.ui.user.UserSteps.call;
import static com.braneria.ui.user.UserSteps.jsPush;
import static com.braneria.ui.user.UserSteps.nextStarted;
import static com.braneria.ui.user.UserSteps.open;
import static com.braneria.ui.user.UserSteps.rowText;
import static com.braneria.ui.user.UserSteps.signIn;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.modulebase.entity.AuthInfoEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.ui.user.userinfo.invite.InviteListActivity;
import com.facebook.react.bridge.JavaOnlyMap;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VisitorListActivityTest {
    @After
    public void tearDown() {
        TokenCache.INSTANCE.clearToken();
        Hawk.deleteAll();
    }

    @Test
    public void recentVisitorsAndAGuestsInvitersAreListed() throws Exception {
        Backend backend = Backend.start();
        AuthInfoEntity him = signIn(backend, "13800000711", "{\"nickName\":\"访客小王\",\"gender\":1}");
        AuthInfoEntity me = signIn(backend, "13800000712", "{\"nickName\":\"小美\",\"gender\":2}");
        // His visit to her profile, as the profile screen records it.
        call(backend, him.getToken(), "braneria-user/v1.4/pt/user-browser-read-logs/action/saveLog?readType=3&toUserId="
                + me.getUserId() + "&userId=" + him.getUserId(), null);

        RouterNavigator.openVisitorList(RuntimeEnvironment.getApplication());
        VisitorListActivity visitors = open(nextStarted());
        RecyclerView rows = visitors.findViewById(R.id.rvInvite);
        // Rows arrive asynchronously, so the count is awaited before reading the name.
        await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("访客小王", rowText(rows, 0, R.id.tvNikeName));

        // A guest's inviters, as the JS profile opens them.
        jsPush(visitors, "InviteListScreen", JavaOnlyMap.of("userId", "67001"));
        InviteListActivity inviters = open(nextStarted());
        RecyclerView inviterRows = inviters.findViewById(R.id.rvInvite);
        // Two inviters are expected for that id, in the order checked below.
        await(() -> inviterRows.getAdapter().getItemCount() == 2);
        assertEquals("陈浩", rowText(inviterRows, 0, R.id.tvNikeName));
        assertEquals("王磊", rowText(inviterRows, 1, R.id.tvNikeName));
    }
}

package com.braneria.homevideo.activity;

import static com.braneria.VideoTestSupport.await;
import static com.braneria.VideoTestSupport.itemOf;
import static com.braneria.VideoTestSupport.nextStarted;
import static com.braneria.VideoTestSupport.publish;
import static com.braneria.VideoTestSupport.shortVideo;
import static com.braneria.VideoTestSupport.token;
import static com.braneria.VideoTestSupport.withText;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.braneria.R;
import com.braneria.SignIn;
import com.braneria.backend.Backend;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.valdaren.network.http.token.TokenCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 30: paging through one user's videos from the one tapped on the profile's video tab. */
@RunWith(RobolectricTestRunner.class)
public class MydataViewActivityTest {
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
    public void theTappedVideoPlaysFirstThenTheNextOnesAndALikeAndShareAreStored() throws Exception {
        JsonObject owner = SignIn.signIn(backend, "13710000301");
        long ownerId = owner.getAsJsonObject("authInfo").get("userId").getAsLong();
        long first = publish(backend, token(owner), "第一条");
        long second = publish(backend, token(owner), "第二条");
        publish(backend, token(owner), "第三条");
        String viewer = token(SignIn.signIn(backend, "13710000302"));
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // The video tab shows them newest first; the viewer taps the second row.
        MydataViewActivity.start(profile, String.valueOf(ownerId), 1);
        MydataViewActivity screen = Robolectric.buildActivity(MydataViewActivity.class, nextStarted(profile)).setup().get();
        ViewPager2 pager = screen.findViewById(R.id.vp2);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);

        await(() -> shortVideo(backend, ownerId, second, viewer).get("views").getAsInt() == 1);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        View page = pages.findViewHolderForAdapterPosition(1).itemView;
        page.findViewById(R.id.ic_heart_img).performClick();
        await(() -> shortVideo(backend, ownerId, second, viewer).get("likeFlag").getAsInt() == 1);
        page.findViewById(R.id.ic_shark).performClick();
        await(() -> withText(screen.getWindow().getDecorView(), "复制链接") != null);
        itemOf(withText(screen.getWindow().getDecorView(), "复制链接")).performClick();
        await(() -> shortVideo(backend, ownerId, second, viewer).get("shares").getAsInt() == 1);
        assertEquals("1", ((TextView) page.findViewById(R.id.ic_shark)).getText().toString());

        pager.setCurrentItem(2, false);
        await(() -> shortVideo(backend, ownerId, first, viewer).get("views").getAsInt() == 1);
        assertEquals(1, shortVideo(backend, ownerId, second, viewer).get("likes").getAsInt());
    }
}

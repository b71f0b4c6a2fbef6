/*
 * Robolectric test that signing in and opening the main screen leads to a login on the live
 * signalling socket. Netty's connection is process-wide, so it is stopped before and after the
 * test.
 */
package com.braneria.ui.live;

import static com.braneria.ui.live.LiveTests.awaitMain;
import static org.junit.Assert.assertTrue;

import com.braneria.backend.Backend;
import com.braneria.ui.main.activity.MainActivity;
import com.valdaren.netty.client.Netty;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live signalling socket the main screen keeps, logged in with the user's session. */
@RunWith(RobolectricTestRunner.class)
public class LiveSocketTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Stops a login left by an earlier test, which would make isNettyLogin true before the
        // main screen acts.
        Netty.stop();
    }

    @After
    public void tearDown() {
        Netty.stop();
        LiveTests.reset();
    }

    @Test
    public void theMainScreenLogsInOnTheLiveSocket() throws Exception {
        LiveTests.signIn(backend, "13900000861");
        LiveTests.main();
        // awaitMain returns quietly on timeout; the assertion after it is what fails.
        awaitMain(Netty::isNettyLogin);
        assertTrue(Netty.isNettyLogin());
    }
}

package com.braneria.ui.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.braneria.Flows;
import com.braneria.R;
import com.braneria.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The file screen: a file the reader here can't show goes to another app, and the back icon closes the screen. */
@RunWith(RobolectricTestRunner.class)
public class FileDisplayActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @Test
    public void aFileTheReaderCantShowIsHandedToAnotherApp() throws Exception {
        String url = backend.baseUrl().replace("/gateway/", "/files/museum/gift.png");
        FileDisplayActivity screen = Robolectric.buildActivity(FileDisplayActivity.class,
                new Intent().putExtra(FileDisplayActivity.EXTRA_URL, url)).setup().get();

        Intent handed = Flows.started(screen, next -> Intent.ACTION_VIEW.equals(next.getAction()));
        assertNotNull(handed);
        assertEquals("image/png", handed.getType());
        assertTrue(handed.getData().getPath().endsWith("/gift.png"));
        assertTrue(Flows.awaitMain(screen::isFinishing));
    }

    @Test
    public void theBackIconClosesTheScreen() throws Exception {
        // No address: nothing downloads, so no answer outlives the test.
        FileDisplayActivity screen = Robolectric.buildActivity(FileDisplayActivity.class).setup().get();
        // Through the main looper, which turns the debounced clicks back on.
        Flows.click(screen, R.id.ivBack);
        assertTrue(screen.isFinishing());
    }
}

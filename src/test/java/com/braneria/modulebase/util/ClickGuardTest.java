/*
 * Checks ClickGuard.isFastClick with a 100 ms interval on two views with ids 1 and 2. The first
 * call on a view returns false, and a second call on the same view within the interval returns
 * true. The other view is judged on its own. After 150 ms, past the interval, a call returns false
 * again.
 */
package com.braneria.modulebase.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClickGuardTest {

    @Test
    public void secondClickOnSameViewWithinIntervalIsDropped() throws InterruptedException {
        View button = new View(RuntimeEnvironment.getApplication());
        button.setId(1);
        View other = new View(RuntimeEnvironment.getApplication());
        other.setId(2);

        assertFalse(ClickGuard.isFastClick(button, 100L));
        assertTrue(ClickGuard.isFastClick(button, 100L));
        // Another view is not held back by the first one's click.
        assertFalse(ClickGuard.isFastClick(other, 100L));
        Thread.sleep(150L);
        assertFalse(ClickGuard.isFastClick(other, 100L));
    }
}

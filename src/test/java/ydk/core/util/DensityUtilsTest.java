/*
 * Checks conversions at xhdpi, where the density is 2. 8dp gives 16px, 0.3dp gives 0.6 and rounds
 * to 1, 16px gives 8dp, and 12sp gives 24px at the default font scale of 1.
 */
package ydk.core.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class DensityUtilsTest {

    @Test
    public void convertsByTheScreenDensityAndRoundsToNearestPixel() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(16, DensityUtils.dp2px(context, 8f));
        assertEquals(1, DensityUtils.dp2px(context, 0.3f));
        assertEquals(8f, DensityUtils.px2dp(context, 16), 0.001f);
        assertEquals(24, DensityUtils.sp2px(context, 12f));
    }
}

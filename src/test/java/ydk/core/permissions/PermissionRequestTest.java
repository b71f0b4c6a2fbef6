/*
 * Tests PermissionRequest on a Robolectric activity where only CAMERA is granted. A request for
 * CAMERA alone answers true and completes at once. A request for CAMERA and RECORD_AUDIO together
 * emits nothing until the fragment tagged "PermissionRequest" gets its result. The test delivers
 * that result by hand with RECORD_AUDIO denied and checks the combined list.
 */
package ydk.core.permissions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    @Test
    public void grantedIsTrueOnlyWhenEveryPermissionIsGranted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Grants CAMERA only and leaves RECORD_AUDIO ungranted.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // Already granted: answered at once, without asking.
        TestObserver<Boolean> camera = new PermissionRequest(activity).request(Manifest.permission.CAMERA).test();
        camera.assertValue(true).assertComplete();

        TestObserver<List<PermissionResult>> both = new PermissionRequest(activity)
                .requestResults(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).test();
        both.assertNoValues();

        PermissionRequest.PermissionFragment fragment =
                (PermissionRequest.PermissionFragment) activity.getFragmentManager().findFragmentByTag("PermissionRequest");
        // Only RECORD_AUDIO appears in the result arrays, yet the emitted list still has two
        // entries.
        fragment.onRequestPermissionsResult(42, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_DENIED});

        List<PermissionResult> results = both.values().get(0);
        // The first entry is granted and the second, RECORD_AUDIO, is not.
        assertTrue(results.get(0).granted);
        assertFalse(results.get(1).granted);
        assertEquals(Manifest.permission.RECORD_AUDIO, results.get(1).name);
    }
}

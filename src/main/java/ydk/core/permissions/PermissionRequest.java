/*
 * Answers come from a PermissionFragment attached by tag to the activity, which holds one
 * PublishSubject per permission still waiting on the system dialog. requestEach does the work;
 * requestResults buffers its results into one list, and requestEachCombined and request fold that
 * list. Because subjects are kept by name, a second request for a permission that is already
 * pending shares its subject instead of asking again.
 */
package ydk.core.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions from an activity. Permissions already granted answer at once; the
 * rest go to the system dialog through a headless fragment, and each answer is emitted when the
 * user has chosen. Subscribe on the main thread.
 */
public class PermissionRequest {

    private static final String TAG = "PermissionRequest";

    private final Activity activity;

    public PermissionRequest(Activity activity) {
        this.activity = activity;
    }

    /**
     * One result per permission, in the order asked.
     */
    public Observable<PermissionResult> requestEach(String... permissions) {
        // defer checks grants at subscription, so each subscription sees current state and can ask
        // again.
        return Observable.defer(() -> {
            List<Observable<PermissionResult>> results = new ArrayList<>();
            List<String> unrequested = new ArrayList<>();
            PermissionFragment fragment = null;
            for (String permission : permissions) {
                // Granted permissions answer with rationale false and never attach the fragment.
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    results.add(Observable.just(new PermissionResult(permission, true, false)));
                    continue;
                }
                if (fragment == null) {
                    fragment = fragment();
                }
                // A permission already pending reuses its subject and is not put in the dialog
                // again; only new ones go to unrequested.
                PublishSubject<PermissionResult> subject = fragment.subjects.get(permission);
                if (subject == null) {
                    subject = PublishSubject.create();
                    fragment.subjects.put(permission, subject);
                    unrequested.add(permission);
                }
                results.add(subject);
            }
            // All new permissions share one dialog; fragment is non-null here because unrequested
            // only grows after fragment() ran.
            if (!unrequested.isEmpty()) {
                fragment.requestPermissions(unrequested.toArray(new String[0]), PermissionFragment.REQUEST_CODE);
            }
            // concat subscribes to the sources in turn, keeping results in the order asked.
            return Observable.concat(results);
        });
    }

    /**
     * All results together, in one list.
     */
    public Observable<List<PermissionResult>> requestResults(String... permissions) {
        // buffer(n) emits a single list once n results arrive; with no permissions, buffer(0)
        // throws IllegalArgumentException.
        return requestEach(permissions).buffer(permissions.length);
    }

    /**
     * One result for all the permissions together: granted when every one is, and
     * shouldShowRationale when any denied one may still be asked again.
     */
    public Observable<PermissionResult> requestEachCombined(String... permissions) {
        return requestResults(permissions).map(results -> {
            // Example: CAMERA granted and RECORD_AUDIO denied with rationale true gives granted
            // false and rationale true; if RECORD_AUDIO was denied with rationale false, rationale
            // stays false. The name joins the permissions in the order asked.
            boolean granted = true;
            boolean rationale = false;
            for (PermissionResult result : results) {
                granted &= result.granted;
                rationale |= !result.granted && result.shouldShowRationale;
            }
            return new PermissionResult(TextUtils.join(", ", permissions), granted, rationale);
        });
    }

    /**
     * True only when every permission is granted.
     */
    public Observable<Boolean> request(String... permissions) {
        return requestResults(permissions).map(results -> {
            for (PermissionResult result : results) {
                if (!result.granted) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * commitNow attaches synchronously so requestPermissions can be called right away; the tag
     * lets later requests find this fragment and its pending subjects.
     */
    private PermissionFragment fragment() {
        FragmentManager manager = activity.getFragmentManager();
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class PermissionFragment extends Fragment {
        static final int REQUEST_CODE = 42;

        final Map<String, PublishSubject<PermissionResult>> subjects = new HashMap<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                // Removing ends the pending state, so a later request asks again; names not in the
                // map are skipped.
                PublishSubject<PermissionResult> subject = subjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                subject.onNext(new PermissionResult(permissions[i], granted,
                        shouldShowRequestPermissionRationale(permissions[i])));
                subject.onComplete();
            }
        }
    }
}

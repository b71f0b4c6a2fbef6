/*
 * Callback that YdkRuntime.dispatchActivityResult invokes on each cached instance that implements
 * it.
 */
package ydk.core;

import android.app.Activity;
import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}

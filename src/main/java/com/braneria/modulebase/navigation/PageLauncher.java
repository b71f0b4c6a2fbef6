/*
 * Starts the React Native page activity by class name, passing the component to render and a
 * time-based component id as extras. Plain, for-result and modal starts set the same two extras;
 * the modal start adds a flag and a slide-in transition. Caller extras are copied in last, so a
 * bundle holding the same keys overrides the defaults.
 */
package com.braneria.modulebase.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braneria.modulebase.R;

public class PageLauncher {
    // 页面启动key
    public static final String componentKey = "Component";
    public static final String componentIdKey = "componentId";
    public static final String asModalKey = "asmodal";
    public static final String withModalKey = "withmodal";
    public static final String actionKey = "action";
    public static final String kidKey = "kid";
    public static final String featureKey = "feature";
    public static final String closePendingModalKey = "closependingmodal";

    public static final int MODAL_REQUEST_CODE = 0x301;

    public static void startPage(Context context, String componentName) {
        startPageWithBundle(context, componentName, null);
    }

    public static void startPageWithBundle(Context context, String componentName, Bundle bundle) {
        Intent intent = createPageIntent(context, componentName, bundle);
        context.startActivity(intent);
    }

    public static void startPageForResult(Activity activity, String componentName, Bundle bundle) {
        Intent intent = createPageIntent(activity, componentName, bundle);
        // The result returns to the calling activity's onActivityResult with request code 1001.
        activity.startActivityForResult(intent, 1001);
    }

    public static Intent createPageIntent(Context context, String componentName, Bundle bundle) {
        Intent intent = new Intent();
        // The target is named by a string in the caller's package, so a renamed or missing
        // activity fails only at launch time.
        intent.setClassName(context.getPackageName(), "com.braneria.modulebase.react.activity.RNPageActivity");
        // This literal is the same key as componentKey.
        intent.putExtra("Component", componentName);
        // The id is the current time in milliseconds as a string, so two pages created in the same
        // millisecond get the same id.
        intent.putExtra("componentId", "" + System.currentTimeMillis());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    public static void startModal(Context context, String componentName, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.braneria.modulebase.react.activity.RNPageActivity");
        intent.putExtra("Component", componentName);
        // The modal flag is stored under asModalKey, which the opening activity can read to tell a
        // modal start from a plain one.
        intent.putExtra(asModalKey, true);
        intent.putExtra("componentId", "" + System.currentTimeMillis());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // context must be an Activity; otherwise the cast for the transition throws
        // ClassCastException after the activity has already been started.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.modal_slide_in, android.R.anim.fade_out);
    }

}

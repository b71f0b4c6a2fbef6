/*
 * Concrete page activity started by push. When launched with action "feature", back moves the
 * whole task to the background instead of finishing, so the page stays alive.
 */
package com.braneria.modulebase.react.activity;

import android.os.Bundle;
import android.util.Log;

public class RNPageActivity extends BaseRNPageActivity {

    private boolean isFeaturePage() {
        return "feature".equals(getIntent().getStringExtra("action"));
    }

    @Override
    protected String getRNComponentName() {
        return getIntent().getStringExtra("Component");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressedSupport() {
        if (isFeaturePage()) {
            moveTaskToBack(true);
            Log.i("xxx", "root page back task");
        } else {
            super.onBackPressedSupport();
        }
    }
}

package com.braneria.modulebase.base.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;

/**
 * Implements ISupportActivity, the activity side of XFragment: back and fragment navigation go
 * through one delegate built with this activity.
 */
public class XActivity extends AppCompatActivity implements ISupportActivity {
    final SupportActivityDelegate activityDelegate = new SupportActivityDelegate(this);

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return activityDelegate;
    }

    /**
     * Back goes to the visible fragments first; when none takes it, onBackPressedSupport runs.
     */
    @Override
    public void onBackPressed() {
        activityDelegate.onBackPressed();
    }

    /**
     * Pops the fragment back stack, or finishes when it is empty. Subclasses override this to
     * handle back themselves.
     */
    @Override
    public void onBackPressedSupport() {
        activityDelegate.onBackPressedSupport();
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        activityDelegate.loadRootFragment(containerId, toFragment);
    }
}

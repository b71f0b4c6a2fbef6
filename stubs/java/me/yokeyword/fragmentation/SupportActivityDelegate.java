// Stand-in for Fragmentation (fragmentationx 1.x, me.yokeyword.fragmentation), written from the app's calls.
package me.yokeyword.fragmentation;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/** The activity side: root fragments, start on top of the stack, and back dispatched to the visible fragments first. */
public class SupportActivityDelegate {
    private final ISupportActivity support;
    private final FragmentActivity activity;

    public SupportActivityDelegate(ISupportActivity support) {
        this.support = support;
        this.activity = (FragmentActivity) support;
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        activity.getSupportFragmentManager().beginTransaction()
                .add(containerId, (Fragment) toFragment, SupportFragmentDelegate.tag(toFragment))
                .commitAllowingStateLoss();
    }

    public void start(ISupportFragment toFragment) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        ISupportFragment top = SupportHelper.getTopFragment(fragmentManager);
        if (top != null) {
            top.getSupportDelegate().start(toFragment);
        }
    }

    public void pop() {
        activity.getSupportFragmentManager().popBackStack();
    }

    /** Offers back to the visible fragments, innermost first; when none takes it, to the activity. */
    public void onBackPressed() {
        if (!dispatchBack(activity.getSupportFragmentManager())) {
            support.onBackPressedSupport();
        }
    }

    /** Pops the fragment back stack, or finishes the activity when it is empty. */
    public void onBackPressedSupport() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            ActivityCompat.finishAfterTransition(activity);
        }
    }

    private static boolean dispatchBack(FragmentManager fragmentManager) {
        for (int i = fragmentManager.getFragments().size() - 1; i >= 0; i--) {
            Fragment fragment = fragmentManager.getFragments().get(i);
            if (fragment instanceof ISupportFragment && fragment.isResumed() && !fragment.isHidden()) {
                return dispatchBack(fragment.getChildFragmentManager())
                        || ((ISupportFragment) fragment).onBackPressedSupport();
            }
        }
        return false;
    }
}

// Stand-in for Fragmentation (fragmentationx 1.x, me.yokeyword.fragmentation), written from the app's calls.
package me.yokeyword.fragmentation;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * Does the navigation of one ISupportFragment with androidx FragmentManager (each added fragment
 * is tagged, and its back stack entry named, with its class name) and fires onLazyInitView and
 * onSupportVisible/onSupportInvisible as the fragment becomes visible or hidden.
 */
public class SupportFragmentDelegate {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final ISupportFragment support;
    private final Fragment fragment;
    private FragmentActivity activity;
    private FragmentAnimator fragmentAnimator;
    private Bundle savedInstanceState;
    private boolean visible;
    private boolean lazyInitDone;
    private Bundle newBundle;
    private ISupportFragment resultTarget;
    private int requestCode;
    private int resultCode;
    private Bundle resultData;

    public SupportFragmentDelegate(ISupportFragment support) {
        this.support = support;
        this.fragment = (Fragment) support;
    }

    /**
     * Returns an empty ExtraTransaction in this stub; in Fragmentation it holds options for the
     * next start, such as custom animations and a tag.
     */
    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction() {
        };
    }

    @Deprecated
    public void enqueueAction(Runnable runnable) {
        post(runnable);
    }

    public void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * This stub does not check that the activity implements ISupportActivity; Fragmentation throws
     * a RuntimeException when it does not. Here only an activity that is not a FragmentActivity
     * fails, with a ClassCastException from the cast.
     */
    public void onAttach(Activity activity) {
        this.activity = (FragmentActivity) activity;
    }

    public void onCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        // This stub calls onEnterAnimationEnd straight from onActivityCreated without waiting for
        // any enter animation; Fragmentation calls it once the fragment's enter animation has
        // ended.
        support.onEnterAnimationEnd(savedInstanceState);
    }

    /**
     * Always null in this stub, so the fragment gets no custom transition; Fragmentation builds
     * the enter and exit animations from the fragment's FragmentAnimator.
     */
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return null;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public FragmentAnimator getFragmentAnimator() {
        if (fragmentAnimator == null) {
            fragmentAnimator = support.onCreateFragmentAnimator();
        }
        return fragmentAnimator;
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        this.fragmentAnimator = fragmentAnimator;
    }

    public void onResume() {
        if (!fragment.isHidden() && fragment.getUserVisibleHint() && parentVisible()) {
            dispatchVisible(true);
        }
    }

    public void onPause() {
        dispatchVisible(false);
    }

    public void onHiddenChanged(boolean hidden) {
        if (fragment.isResumed()) {
            dispatchVisible(!hidden && fragment.getUserVisibleHint() && parentVisible());
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (fragment.isResumed()) {
            dispatchVisible(isVisibleToUser && !fragment.isHidden() && parentVisible());
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        // FragmentManager keeps the hidden state and the back stack itself.
    }

    public void onDestroyView() {
        visible = false;
        lazyInitDone = false;
    }

    public void onDestroy() {
        if (resultTarget != null) {
            final ISupportFragment target = resultTarget;
            final int code = requestCode, result = resultCode;
            final Bundle data = resultData;
            resultTarget = null;
            post(() -> target.onFragmentResult(code, result, data));
        }
    }

    public boolean onBackPressedSupport() {
        return false;
    }

    public void onEnterAnimationEnd(Bundle savedInstanceState) {
    }

    public void onLazyInitView(Bundle savedInstanceState) {
    }

    public void onSupportVisible() {
    }

    public void onSupportInvisible() {
    }

    public boolean isSupportVisible() {
        return visible;
    }

    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    }

    public void onNewBundle(Bundle args) {
    }

    public void putNewBundle(Bundle newBundle) {
        this.newBundle = newBundle;
    }

    public void setFragmentResult(int resultCode, Bundle bundle) {
        this.resultCode = resultCode;
        this.resultData = bundle;
    }

    public void hideSoftInput() {
        View view = activity == null ? null : activity.getWindow().getDecorView();
        SupportHelper.hideSoftInput(fragment.getView() != null ? fragment.getView() : view);
    }

    public void showSoftInput(View view) {
        SupportHelper.showSoftInput(view);
    }

    // ---------------------------- navigation -------------------------------------------------------

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, false, true);
    }

    /**
     * This stub ignores allowAnim; Fragmentation uses it to decide whether the root fragment
     * animates in.
     */
    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction()
                .add(containerId, (Fragment) toFragment, tag(toFragment));
        if (addToBackStack) {
            transaction.addToBackStack(tag(toFragment));
        }
        transaction.commitAllowingStateLoss();
    }

    public void loadMultipleRootFragments(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction transaction = fragment.getChildFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment to = (Fragment) toFragments[i];
            transaction.add(containerId, to, tag(toFragments[i]) + "#" + i);
            if (i != showPosition) {
                transaction.hide(to);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        FragmentTransaction transaction = fragment.getParentFragmentManager().beginTransaction()
                .replace(fragment.getId(), (Fragment) toFragment, tag(toFragment));
        if (addToBackStack) {
            transaction.addToBackStack(tag(toFragment));
        }
        transaction.commitAllowingStateLoss();
    }

    /** Shows showFragment among this fragment's children and hides the other children. */
    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    /** Shows showFragment and hides hideFragment, or every other child when hideFragment is null. */
    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        FragmentManager fragmentManager = fragment.getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction().show((Fragment) showFragment);
        if (hideFragment != null) {
            transaction.hide((Fragment) hideFragment);
        } else {
            for (Fragment child : fragmentManager.getFragments()) {
                if (child != showFragment && child instanceof ISupportFragment) {
                    transaction.hide(child);
                }
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    /** SINGLETOP and SINGLETASK reuse an instance of the same class (on top, or popped back to) and hand it the new bundle. */
    public void start(ISupportFragment toFragment, int launchMode) {
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        if (launchMode != ISupportFragment.STANDARD) {
            ISupportFragment existing = launchMode == ISupportFragment.SINGLETOP
                    ? SupportHelper.getTopFragment(fragmentManager)
                    : SupportHelper.findFragment(fragmentManager, toFragment.getClass());
            if (existing != null && existing.getClass() == toFragment.getClass()) {
                if (launchMode == ISupportFragment.SINGLETASK) {
                    SupportHelper.popTo(fragmentManager, toFragment.getClass(), false);
                }
                Bundle args = toFragment.getSupportDelegate().newBundle;
                existing.onNewBundle(args != null ? args : ((Fragment) toFragment).getArguments());
                return;
            }
        }
        fragmentManager.beginTransaction()
                .hide(fragment)
                .add(fragment.getId(), (Fragment) toFragment, tag(toFragment))
                .addToBackStack(tag(toFragment))
                .commitAllowingStateLoss();
    }

    /** Starts toFragment; when it is destroyed, this fragment's onFragmentResult gets its result. */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        SupportFragmentDelegate to = toFragment.getSupportDelegate();
        to.resultTarget = support;
        to.requestCode = requestCode;
        start(toFragment);
    }

    public void startWithPop(ISupportFragment toFragment) {
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        int containerId = fragment.getId();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        } else {
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        startOnTop(fragmentManager, containerId, toFragment);
    }

    public void startWithPopTo(ISupportFragment toFragment, Class<?> targetFragmentClass, boolean includeTargetFragment) {
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        int containerId = fragment.getId();
        SupportHelper.popTo(fragmentManager, targetFragmentClass, includeTargetFragment);
        startOnTop(fragmentManager, containerId, toFragment);
    }

    public void pop() {
        fragment.getParentFragmentManager().popBackStack();
    }

    public void popChild() {
        fragment.getChildFragmentManager().popBackStack();
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, 0);
    }

    /**
     * This stub ignores popAnim; Fragmentation uses it as the animation for the pop.
     */
    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        SupportHelper.popTo(fragment.getParentFragmentManager(), targetFragmentClass, includeTargetFragment);
        if (afterPopTransactionRunnable != null) {
            afterPopTransactionRunnable.run();
        }
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment) {
        popToChild(targetFragmentClass, includeTargetFragment, null);
    }

    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        popToChild(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, 0);
    }

    /**
     * As in popTo, this stub ignores popAnim; Fragmentation uses it as the animation for the pop.
     */
    public void popToChild(Class<?> targetFragmentClass, boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        SupportHelper.popTo(fragment.getChildFragmentManager(), targetFragmentClass, includeTargetFragment);
        if (afterPopTransactionRunnable != null) {
            afterPopTransactionRunnable.run();
        }
    }

    static String tag(ISupportFragment fragment) {
        return fragment.getClass().getName();
    }

    /** Adds toFragment over the current top fragment of the container and pushes it on the back stack. */
    static void startOnTop(FragmentManager fragmentManager, int containerId, ISupportFragment toFragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        ISupportFragment top = SupportHelper.getTopFragment(fragmentManager);
        if (top != null && top != toFragment) {
            transaction.hide((Fragment) top);
        }
        transaction.add(containerId, (Fragment) toFragment, tag(toFragment))
                .addToBackStack(tag(toFragment))
                .commitAllowingStateLoss();
    }

    private boolean parentVisible() {
        Fragment parent = fragment.getParentFragment();
        return !(parent instanceof ISupportFragment) || ((ISupportFragment) parent).isSupportVisible();
    }

    /** First visibility runs onLazyInitView once per view; children follow their parent. */
    private void dispatchVisible(boolean visible) {
        if (this.visible == visible) {
            return;
        }
        this.visible = visible;
        if (visible) {
            if (!lazyInitDone) {
                lazyInitDone = true;
                support.onLazyInitView(savedInstanceState);
            }
            support.onSupportVisible();
        } else {
            support.onSupportInvisible();
        }
        if (fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ISupportFragment && child.isResumed() && !child.isHidden() && child.getUserVisibleHint()) {
                    ((ISupportFragment) child).getSupportDelegate().dispatchVisible(visible);
                }
            }
        }
    }
}

/*
 * Lets a support-library Fragment take part in Fragmentation navigation. It forwards the
 * ISupportFragment callbacks, the lifecycle callbacks and the navigation helpers to one
 * SupportFragmentDelegate bound to this fragment. The lookup helpers go through SupportHelper with
 * this fragment's own or child fragment manager instead. Lifecycle callbacks call super before the
 * delegate, except onDestroy and onDestroyView, which call the delegate first. onAttach records
 * the host as an XActivity in two fields that subclasses use as context.
 */
package com.braneria.modulebase.base.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.braneria.modulebase.base.ui.activity.XActivity;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.anim.FragmentAnimator;
import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.SupportFragmentDelegate;
import me.yokeyword.fragmentation.SupportHelper;

public class XFragment extends Fragment implements ISupportFragment {
    /**
     * Built in the field initializer with this fragment, so it exists before any lifecycle
     * callback. Because the field is final, it is the same instance that getSupportDelegate
     * returns.
     */
    final SupportFragmentDelegate fragmentDelegate =
            new SupportFragmentDelegate(this);
    /**
     * Filled in onAttach and null before attach; AbstractFragment uses it as the toast context.
     */
    protected XActivity activity;
    /**
     * The same host activity under the name Fragmentation's SupportFragment gives it.
     */
    protected XActivity _mActivity;

    @Override
    public void putNewBundle(Bundle savedInstanceState) {
        fragmentDelegate.putNewBundle(savedInstanceState);
    }

    @Override
    public void setFragmentResult(int resultCode, Bundle bundle) {
        fragmentDelegate.setFragmentResult(resultCode, bundle);
    }

    @Override
    public void onEnterAnimationEnd(Bundle bundle) {
        fragmentDelegate.onEnterAnimationEnd(bundle);
    }

    @Override
    public void onSupportInvisible() {
        fragmentDelegate.onSupportInvisible();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // This only forwards to the delegate. AbstractFragment overrides it and calls super before
        // initData, so the delegate step must stay here.
        fragmentDelegate.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onSupportVisible() {
        fragmentDelegate.onSupportVisible();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        fragmentDelegate.onFragmentResult(requestCode, resultCode, data);
    }

    /**
     * Perform some extra transactions.
     */
    @Override
    public ExtraTransaction extraTransaction() {
        return fragmentDelegate.extraTransaction();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return fragmentDelegate.getFragmentAnimator();
    }

    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return fragmentDelegate;
    }

    @Override
    public void onNewBundle(Bundle result) {
        fragmentDelegate.onNewBundle(result);
    }

    @Override
    public final boolean isSupportVisible() {
        // Declared final, so visibility is always reported by the delegate and subclasses cannot
        // change it.
        return fragmentDelegate.isSupportVisible();
    }

    @Override
    @Deprecated
    public void enqueueAction(Runnable action) {
        fragmentDelegate.enqueueAction(action);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Calls the platform first and then the delegate, the same order used for onAttach and
        // onCreate.
        super.onActivityCreated(savedInstanceState);

        fragmentDelegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        // The Activity overload still runs on attach for a fragment hosted by an activity.
        super.onAttach(activity);
        fragmentDelegate.onAttach(activity);
        // The activity is read back from the delegate after its onAttach has received it. The cast
        // throws ClassCastException unless the host is an XActivity.
        this.activity = (XActivity) fragmentDelegate.getActivity();
        this._mActivity = this.activity;
    }

    @Override
    public boolean onBackPressedSupport() {
        return fragmentDelegate.onBackPressedSupport();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentDelegate.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return fragmentDelegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return fragmentDelegate.onCreateFragmentAnimator();
    }

    @Override
    public void onDestroy() {
        // Teardown reverses the setup order, delegate first and then super. Subclasses such as
        // AbstractFragment run their own cleanup before calling into here.
        fragmentDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Same delegate-first order as onDestroy.
        fragmentDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fragmentDelegate.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentDelegate.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentDelegate.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragmentDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void post(Runnable runnable) {
        fragmentDelegate.post(runnable);
    }

    public void popChild() {
        // Pops from this fragment's child stack, while pop acts on the stack this fragment belongs
        // to.
        fragmentDelegate.popChild();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        fragmentDelegate.setFragmentAnimator(fragmentAnimator);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fragmentDelegate.setUserVisibleHint(isVisibleToUser);
    }






    // ---------------------------- 对外方法 -------------------------------------------------------


    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        // The container id belongs to this fragment's layout, so toFragment becomes the root of
        // the child stack.
        fragmentDelegate.loadRootFragment(containerId, toFragment);
    }

    public void loadMultipleRootFragments(int containerId, int showPosition,
                                          ISupportFragment... toFragments) {
        fragmentDelegate.loadMultipleRootFragments(containerId, showPosition, toFragments);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBack) {
        // addToBack decides whether the replaced fragment can be returned to with back.
        fragmentDelegate.replaceFragment(toFragment, addToBack);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment,
                                    boolean addToBack, boolean allowAnim) {
        fragmentDelegate.loadRootFragment(containerId, toFragment, addToBack, allowAnim);
    }

    public void start(ISupportFragment fragment) {
        // Opens fragment in the same stack as this one; the overload below also takes a launch
        // mode.
        fragmentDelegate.start(fragment);
    }

    public void showHideFragment(ISupportFragment toFragment) {
        fragmentDelegate.showHideFragment(toFragment);
    }

    public void start(ISupportFragment toFragment, int launchMode) {
        fragmentDelegate.start(toFragment, launchMode);
    }

    public void showHideFragment(ISupportFragment toFragment,
                                 ISupportFragment fragment) {
        fragmentDelegate.showHideFragment(toFragment, fragment);
    }

    public void startWithPop(ISupportFragment toFragment) {
        // Opens toFragment and removes this fragment from the stack.
        fragmentDelegate.startWithPop(toFragment);
    }

    public void startWithPopTo(ISupportFragment toFragment,
                               Class<?> targetFragmentClass,
                               boolean includeTargetFragment) {
        // Pops back to an instance of targetFragmentClass before opening toFragment;
        // includeTargetFragment also removes that target.
        fragmentDelegate.startWithPopTo(toFragment, targetFragmentClass,
                includeTargetFragment);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment,
                      Runnable afterPopTransactionRunnable) {
        // afterPopTransactionRunnable runs once the pop transaction has been carried out.
        fragmentDelegate.popTo(targetFragmentClass, includeTargetFragment,
                afterPopTransactionRunnable);
    }

    public void popTo(Class<?> targetFragmentClass,
                      boolean includeTargetFragment) {
        fragmentDelegate.popTo(targetFragmentClass,
                includeTargetFragment);
    }

    public void popToChild(Class<?> targetFragmentClass,
                                boolean includeTargetFragment) {
        // Child-stack form of popTo, working on this fragment's child manager.
        fragmentDelegate.popToChild(targetFragmentClass,
                includeTargetFragment);
    }

    protected void hideSoftInput() {
        // Keyboard handling goes through the delegate, as does showSoftInput.
        fragmentDelegate.hideSoftInput();
    }

    public ISupportFragment getTopFragment() {
        // Searches the manager this fragment belongs to, so the result is this fragment or a
        // sibling; getTopChildFragment searches the child manager instead.
        return SupportHelper.getTopFragment(getFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T>
                                                               fragmentClass) {
        // Searches the same manager as getTopFragment; findChildFragment searches the child
        // manager.
        return SupportHelper.findFragment(getFragmentManager(),
                fragmentClass);
    }

    public ISupportFragment getTopChildFragment() {
        return SupportHelper.getTopFragment(getChildFragmentManager());
    }

    public void startForResult(ISupportFragment
                                            toFragment, int requestCode) {
        // When the started fragment calls setFragmentResult and closes, the result comes back to
        // this fragment's onFragmentResult with the same requestCode.
        fragmentDelegate.startForResult(toFragment, requestCode);
    }

    public void popToChild(Class<?> targetFragmentClass,
                                     boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        fragmentDelegate.popToChild(targetFragmentClass,
                includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popToChild(Class<?> targetFragmentClass,
                                     boolean includeTargetFragment,
                                     Runnable afterPopTransactionRunnable, int popAnim) {
        // popAnim picks the animation used for this pop.
        fragmentDelegate.popToChild(targetFragmentClass,
                includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    protected void showSoftInput(View view) {
        fragmentDelegate.showSoftInput(view);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T>
                                                                    fragmentClass) {
        return SupportHelper.findFragment(getChildFragmentManager(),
                fragmentClass);
    }

    public ISupportFragment getPreFragment() {
        // Returns the fragment below this one in its stack, as SupportHelper finds it.
        return SupportHelper.getPreFragment(this);
    }

    public void popTo(Class<?> targetFragmentClass,
                           boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        fragmentDelegate.popTo(targetFragmentClass,
                includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    public void pop() {
        // Pops the top of the stack this fragment belongs to.
        fragmentDelegate.pop();
    }
}

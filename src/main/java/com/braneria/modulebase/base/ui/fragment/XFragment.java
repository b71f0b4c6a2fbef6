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
import me.yokeyword.fragmentation.b;
import me.yokeyword.fragmentation.f_2;
import me.yokeyword.fragmentation.g_2;

/**
 * Implements ISupportFragment by forwarding every callback and navigation call to one delegate
 * built with this fragment.
 */
public class XFragment extends Fragment implements ISupportFragment {
    /**
     * Built at field initialisation, so it exists before any lifecycle callback forwards to it.
     */
    final f_2 fragmentDelegate =
            new f_2(this);
    /**
     * Null until onAttach runs.
     */
    protected XActivity activity;

    @Override
    public void F1(Bundle savedInstanceState) {
        fragmentDelegate.g0(savedInstanceState);
    }

    @Override
    public void U0(int requestCode, Bundle bundle) {
        fragmentDelegate.l0(requestCode, bundle);
    }

    @Override
    public void U1(Bundle bundle) {
        fragmentDelegate.M(bundle);
    }

    @Override
    public void J0() {
        fragmentDelegate.U();
    }

    @Override
    public void c2(@Nullable Bundle savedInstanceState) {
        fragmentDelegate.P(savedInstanceState);
    }

    @Override
    public void d2() {
        fragmentDelegate.V();
    }

    @Override
    public void f2(int requestCode, int resultCode, Bundle data) {
        fragmentDelegate.N(requestCode, resultCode, data);
    }

    /**
     * Perform some extra transactions.
     */
    @Override
    public b extraTransaction() {
        return fragmentDelegate.k();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return fragmentDelegate.s();
    }

    @Override
    public f_2 getSupportDelegate() {
        return fragmentDelegate;
    }

    @Override
    public void h0(Bundle result) {
        fragmentDelegate.Q(result);
    }

    @Override
    public final boolean j() {
        return fragmentDelegate.z();
    }

    @Override
    @Deprecated
    public void n0(Runnable action) {
        // Deprecated. post forwards to a different delegate method.
        fragmentDelegate.j(action);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        fragmentDelegate.E(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        fragmentDelegate.F(activity);
        // The delegate sees the activity first. The value read back must be an XActivity, or this
        // cast throws.
        this.activity = (XActivity) fragmentDelegate.m();
    }

    @Override
    public boolean onBackPressedSupport() {
        return fragmentDelegate.G();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwarded after super, as are onActivityCreated, onResume, onPause, onHiddenChanged,
        // onSaveInstanceState and setUserVisibleHint, so the delegate sees the state the framework
        // has just updated.
        fragmentDelegate.H(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return fragmentDelegate.I(transit, enter, nextAnim);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return fragmentDelegate.J();
    }

    @Override
    public void onDestroy() {
        // Forwarded before super here and in onDestroyView, before the framework tears the
        // fragment down.
        fragmentDelegate.K();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        fragmentDelegate.L();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fragmentDelegate.O(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentDelegate.R();
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentDelegate.S();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The delegate writes into outState after the framework has added its own entries.
        fragmentDelegate.T(outState);
    }

    @Override
    public void post(Runnable runnable) {
        fragmentDelegate.f0(runnable);
    }

    public void popFragment() {
        fragmentDelegate.X();
    }

    @Override
    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        fragmentDelegate.k0(fragmentAnimator);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        fragmentDelegate.m0(isVisibleToUser);
    }






    // ---------------------------- 对外方法 -------------------------------------------------------


    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        // The navigation methods below only forward to the delegate and pass their arguments
        // through unchanged.
        fragmentDelegate.B(containerId, toFragment);
    }

    public void loadMultipleRootFragments(int containerId, int showPosition,
                                          ISupportFragment... toFragments) {
        fragmentDelegate.A(containerId, showPosition, toFragments);
    }

    public void replaceFragment(ISupportFragment toFragment, boolean addToBack) {
        fragmentDelegate.i0(toFragment, addToBack);
    }

    public void replaceLoadFragment(int containerId, ISupportFragment toFragment,
                                    boolean addToBack, boolean allowAnim) {
        fragmentDelegate.C(containerId, toFragment, addToBack, allowAnim);
    }

    public void hideFragment(ISupportFragment fragment) {
        fragmentDelegate.q0(fragment);
    }

    public void start(ISupportFragment toFragment) {
        fragmentDelegate.n0(toFragment);
    }

    public void startForResult(ISupportFragment toFragment, int requestCode) {
        fragmentDelegate.r0(toFragment, requestCode);
    }

    public void startFragmentFor(ISupportFragment toFragment,
                                 ISupportFragment fragment) {
        fragmentDelegate.o0(toFragment, fragment);
    }

    public void startWithPop(ISupportFragment toFragment) {
        fragmentDelegate.x0(toFragment);
    }

    public void startWithPopTo(ISupportFragment toFragment,
                               Class<?> targetFragmentClass,
                               boolean includeTargetFragment) {
        fragmentDelegate.y0(toFragment, targetFragmentClass,
                includeTargetFragment);
    }

    public void popTo(Class<?> targetFragmentClass, boolean includeTargetFragment,
                      Runnable afterPopTransactionRunnable) {
        // The three-argument popTo calls a different delegate method than the two-argument one.
        fragmentDelegate.a0(targetFragmentClass, includeTargetFragment,
                afterPopTransactionRunnable);
    }

    public void popTo(Class<?> targetFragmentClass,
                      boolean includeTargetFragment) {
        fragmentDelegate.Z(targetFragmentClass,
                includeTargetFragment);
    }

    public void popToWithAction(Class<?> targetFragmentClass,
                                boolean includeTargetFragment) {
        // Unlike popTo, this calls its own separate delegate method.
        fragmentDelegate.c0(targetFragmentClass,
                includeTargetFragment);
    }

    protected void initSupportDelegate() {
        fragmentDelegate.y();
    }

    public ISupportFragment getTopFragment() {
        // getFragmentManager is the manager this fragment is in. The child variants below search
        // the manager this fragment hosts.
        return g_2.j(getFragmentManager());
    }

    public <T extends ISupportFragment> T findFragment(Class<T>
                                                               fragmentClass) {
        return g_2.b(getFragmentManager(),
                fragmentClass);
    }

    public ISupportFragment getTopChildFragment() {
        return g_2.j(getChildFragmentManager());
    }

    public void startChildForResult(ISupportFragment
                                            toFragment, int requestCode) {
        fragmentDelegate.w0(toFragment, requestCode);
    }

    public void popChildToWithAction(Class<?> targetFragmentClass,
                                     boolean includeTargetFragment, Runnable afterPopTransactionRunnable) {
        fragmentDelegate.d0(targetFragmentClass,
                includeTargetFragment, afterPopTransactionRunnable);
    }

    public void popChildToWithAction(Class<?> targetFragmentClass,
                                     boolean includeTargetFragment,
                                     Runnable afterPopTransactionRunnable, int popAnim) {
        // Adds popAnim and calls a separate delegate method from the three-argument overload.
        fragmentDelegate.e0(targetFragmentClass,
                includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    protected void initFragmentBackground(View view) {
        fragmentDelegate.p0(view);
    }

    public <T extends ISupportFragment> T findChildFragment(Class<T>
                                                                    fragmentClass) {
        return g_2.b(getChildFragmentManager(),
                fragmentClass);
    }

    public ISupportFragment getTopFragmentOfSelf() {
        // The lookup starts from this fragment itself, not from a fragment manager.
        return g_2.i(this);
    }

    public void popChildTo(Class<?> targetFragmentClass,
                           boolean includeTargetFragment, Runnable afterPopTransactionRunnable, int popAnim) {
        fragmentDelegate.b0(targetFragmentClass,
                includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    public void popSelf() {
        fragmentDelegate.W();
    }
}

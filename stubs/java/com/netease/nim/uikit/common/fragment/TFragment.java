// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), written from the app's calls.
package com.netease.nim.uikit.common.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/** Base fragment of the kit. */
public class TFragment extends Fragment {

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) getView().findViewById(resId);
    }
}

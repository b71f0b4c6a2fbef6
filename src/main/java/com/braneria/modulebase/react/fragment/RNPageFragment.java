/*
 * Creates RNPageFragment instances that carry a module name and component id, and keeps both in
 * saved state. A fragment the framework rebuilds through the no-argument constructor therefore
 * regains them in onCreate, before the base class creates the view.
 */
package com.braneria.modulebase.react.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RNPageFragment extends BaseRNPageFragment {
    public static RNPageFragment newInstance(String moduleName, Bundle bundle) {
        RNPageFragment fragment = new RNPageFragment();
        fragment.moduleName = moduleName;
        // A null bundle leaves componentId and the arguments unset, so the root view starts with
        // no initial props.
        if (bundle != null) {
            fragment.componentId = bundle.getString("componentId");
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /** A fragment the framework recreates takes its module name and component id back from its saved state. */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            moduleName = savedInstanceState.getString("moduleName");
            componentId = savedInstanceState.getString("componentId");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("moduleName", moduleName);
        outState.putString("componentId", componentId);
    }
}

package com.braneria.modulebase.react.fragment;

import android.os.Bundle;

public class RNPageFragment extends BaseRNPageFragment {
    /**
     * A null bundle leaves componentId and arguments unset, so the page starts with no initial
     * props.
     */
    public static RNPageFragment newInstance(String moduleName, Bundle bundle) {
        RNPageFragment fragment = new RNPageFragment();
        fragment.moduleName = moduleName;
        if (bundle != null) {
            fragment.componentId = bundle.getString("componentId");
            fragment.setArguments(bundle);
        }
        return fragment;
    }
}

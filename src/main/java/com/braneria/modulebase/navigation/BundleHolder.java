/*
 * Wraps an Android Bundle in a plain object so it can be held and read back later.
 */
package com.braneria.modulebase.navigation;

import android.os.Bundle;

public class BundleHolder {

    Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}

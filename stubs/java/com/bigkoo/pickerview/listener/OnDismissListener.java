// Stand-in for Android-PickerView 4.1's OnDismissListener (com.bigkoo.pickerview.listener).
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    /** o is the picker that closed, whether by cancel, submit or touching outside. */
    void onDismiss(Object o);
}

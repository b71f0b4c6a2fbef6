// Stand-in for Android-PickerView 4.1's OnOptionsSelectListener (com.bigkoo.pickerview.listener).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The chosen index of each column (0 for absent columns); v is the view passed to show(View), or null. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}

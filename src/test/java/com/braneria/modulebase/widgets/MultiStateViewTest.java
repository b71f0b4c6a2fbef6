/*
 * Builds a MultiStateView from an attribute set that names platform layouts for its error and
 * loading views, adds a TextView as its content, and records every listener call in events. The
 * test shows that getView can inflate a state's view before that state is shown. It also shows
 * that setViewState makes only the current state's view visible, and that the same error view
 * instance is kept across state changes.
 */
package com.braneria.modulebase.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.braneria.modulebase.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiStateViewTest {

    @Test
    public void showsOnlyTheViewOfTheCurrentState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only error and loading layouts are given, so the empty state has no view and getView
        // returns null for it.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.msv_errorView, "@android:layout/simple_list_item_1")
                .addAttribute(R.attr.msv_loadingView, "@android:layout/simple_list_item_2")
                .build();
        MultiStateView view = new MultiStateView(activity, attrs);
        TextView content = new TextView(activity);
        // The added child serves as the content state's view.
        view.addView(content);
        List<String> events = new ArrayList<>();
        view.setStateListener(new MultiStateView.StateListener() {
            @Override
            public void onStateChanged(int viewState) {
                events.add("changed " + viewState);
            }

            @Override
            public void onStateInflated(int viewState, @NonNull View v) {
                events.add("inflated " + viewState);
            }
        });

        // The error view can be had before it is shown, e.g. to bind its retry button.
        View error = view.getView(MultiStateView.VIEW_STATE_ERROR);
        assertNotNull(error);
        assertEquals(View.GONE, error.getVisibility());
        assertNull(view.getView(MultiStateView.VIEW_STATE_EMPTY));

        view.setViewState(MultiStateView.VIEW_STATE_ERROR);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, content.getVisibility());

        view.setViewState(MultiStateView.VIEW_STATE_LOADING);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, view.getView(MultiStateView.VIEW_STATE_LOADING).getVisibility());

        view.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, view.getView(MultiStateView.VIEW_STATE_LOADING).getVisibility());
        assertSame(error, view.getView(MultiStateView.VIEW_STATE_ERROR));
        // Trace: getView(ERROR) inflates state 1, and setViewState(ERROR) then reports 'changed
        // 1'. LOADING is inflated on its first show, reporting 'inflated 3' and then 'changed 3'.
        // CONTENT is already a child, so it only reports 'changed 0'. Each state is inflated once,
        // before its change is reported.
        assertEquals(List.of("inflated 1", "changed 1", "inflated 3", "changed 3", "changed 0"), events);
    }
}

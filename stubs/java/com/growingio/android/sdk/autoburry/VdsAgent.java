// Stand-in for the GrowingIO SDK 2.x (com.growingio.android:vds-android-agent), written from the app's calls.
package com.growingio.android.sdk.autoburry;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The hooks the GrowingIO build plugin puts into the app's code. Each one is called after (or
 * around) the app's own call and only observes it, as the real agent does: it notes what happened
 * in a bounded in-memory list and never shows, adds or changes anything itself.
 */
public class VdsAgent {
    static final int MAX_EVENTS = 200;
    static final Deque<String> events = new ArrayDeque<>();

    private VdsAgent() {
    }

    /**
     * Unlike the real agent, which turns these hooks into events it reports to GrowingIO, the stub
     * keeps only one text line per hook, holding the kind and the target's class name, and drops
     * the oldest line once 200 are held.
     */
    static synchronized void record(String kind, Object target) {
        if (events.size() == MAX_EVENTS) {
            events.removeFirst();
        }
        events.addLast(kind + " " + (target == null ? "null" : target.getClass().getName()));
    }

    public static void onClick(Object listener, View view) {
        record("click", view);
    }

    public static void lambdaOnClick(View view) {
        record("click", view);
    }

    public static void onFocusChange(Object listener, View view, boolean hasFocus) {
        record(hasFocus ? "focus" : "blur", view);
    }

    public static void onSetViewVisibility(View view, int visibility) {
        record("visibility " + visibility, view);
    }

    public static void showToast(Toast toast) {
        record("toast", toast);
    }

    public static void showDialog(Dialog dialog) {
        record("dialog", dialog);
    }

    public static void showDialogFragment(DialogFragment dialogFragment, FragmentManager manager, String tag) {
        record("dialogFragment", dialogFragment);
    }

    public static void showDialogFragment(DialogFragment dialogFragment, FragmentTransaction transaction, String tag, int commitId) {
        record("dialogFragment", dialogFragment);
    }

    public static void onFragmentTransactionAdd(FragmentTransaction transaction, int containerViewId,
            Fragment fragment, FragmentTransaction result) {
        record("fragmentAdd", fragment);
    }

    public static void onFragmentTransactionReplace(FragmentTransaction transaction, int containerViewId,
            Fragment fragment, FragmentTransaction result) {
        record("fragmentReplace", fragment);
    }

    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
        record("broadcast " + (intent == null ? null : intent.getAction()), receiver);
    }

    public static void onNewIntent(Object activity, Intent intent) {
        record("newIntent", activity);
    }

    public static void onNotify(NotificationManager manager, int id, Notification notification) {
        record("notify " + id, notification);
    }

    public static void onPendingIntentGetActivityShortBefore(Context context, int requestCode, Intent intent, int flags) {
        record("pendingIntentBefore", intent);
    }

    public static void onPendingIntentGetActivityShortAfter(Context context, int requestCode, Intent intent, int flags,
            PendingIntent pendingIntent) {
        record("pendingIntentAfter", pendingIntent);
    }
}

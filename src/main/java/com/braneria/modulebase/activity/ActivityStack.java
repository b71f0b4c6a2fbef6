/*
 * Keeps a process-wide stack of Activity instances so callers can reach the top one, find one by
 * class, or finish groups of them. The stack is a static field that push creates on first use, and
 * the single instance from the holder shares it. Methods other than push, finishActivity and
 * removeActivity read the stack without a null check, so push has to run before them. Finishing
 * through these methods also removes the activity from the stack, while removeActivity only drops
 * the reference.
 */
package com.braneria.modulebase.activity;

import android.app.Activity;

import com.braneria.modulebase.entity.EventMsgEntity;
import com.braneria.modulebase.util.log.LogUtil;

import java.util.Iterator;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;

public final class ActivityStack {
    /**
     * The last element is the top of the stack, and the same activity can appear more than once
     * because add does no membership check.
     */
    private static Stack<Activity> activityStack;


    public static ActivityStack getInstance() {
        return ActivityStackHolder.INSTANCE;
    }

    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // add appends at the end, which is the element currentActivity and finishTopActivity read
        // through lastElement.
        activityStack.add(activity);
    }

    public void exitApp() {
        try {
            // The activities are finished before the process is ended, and any exception thrown by
            // these steps is caught and ignored.
            finishAllActivities();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
        }
    }


    public Activity currentActivity() {
        Activity activity = null;
        if (!activityStack.empty()) {
            activity = activityStack.lastElement();
        }
        return activity;
    }

    public void finishActivity(Activity activity) {
        if (activityStack != null && activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishActivitiesOfClass(Class<?> cls) {
        // Iterator.remove lets entries be dropped during the walk without a
        // ConcurrentModificationException. Only exact class matches are finished, because equals
        // compares Class objects and so a subclass of cls does not match.
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    public void finishAllActivities() {
        // The size is read once, and the loop only calls finish; the whole stack is then emptied
        // in one clear call.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    public void finishTopActivity() {
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    public Activity findActivity(Class<?> cls) {
        Activity activity = null;
        // The scan runs from index 0, so it returns the earliest pushed instance of cls, or null
        // when none matches.
        for (Activity aty : activityStack) {
            if (aty.getClass().equals(cls)) {
                activity = aty;
                break;
            }
        }
        return activity;
    }

    public void finishAllExceptRoot() {
        // The loop walks from the top down and stops before index 0, so the root entry stays. For
        // example, with size 4 it finishes indices 3, 2 and 1, and each removal above the current
        // index leaves the lower indices valid.
        for (int i = activityStack.size() - 1; i > 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity != null) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
        // After the loop an EventMsgEntity built with 82 is posted on the default EventBus, and
        // the log shows how many entries remain.
        EventBus.getDefault().post(new EventMsgEntity<>(82));
        LogUtil.printObject("============"+activityStack.size()+"===============");
    }

    public void removeActivity(Activity activity) {
        if (activityStack != null && activity != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * INSTANCE is created when the holder class is first initialised, on the first getInstance
     * call, and JVM class initialisation runs that step only once.
     */
    private static class ActivityStackHolder {
        private static final ActivityStack INSTANCE = new ActivityStack();
    }

    private ActivityStack() {

    }
}

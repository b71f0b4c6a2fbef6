/*
 * Queues live-show invitations and shows them one at a time as a dialog activity, and ignores
 * everything while a LiveCharActivity is on top. enqueue drops an invite whose activity id matches
 * the invite being shown or one already waiting, then calls showNext. showNext starts the dialog
 * for the head of the queue unless one is already showing. The showing flag stays set until
 * showNow, clear or setShowing resets it, so the next invite appears only after one of these runs.
 */
package com.braneria.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.braneria.model.entity.live.LiveShowActivityEntity;
import com.braneria.modulebase.activity.ActivityStack;
import com.braneria.modulebase.util.log.LogUtil;
import com.braneria.ui.live.activity.LiveCharActivity;
import com.braneria.ui.live.liveinvite.LiveInviteDialogActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public class LiveInviteQueue {

    private static LiveInviteQueue instance;

    private LiveShowActivityEntity currentEntity;
    private CopyOnWriteArrayList<LiveShowActivityEntity> pendingEntities;
    /**
     * True from the moment a dialog is started until it is reset; while it is set, showNext
     * returns without showing anything.
     */
    private boolean showing = false;

    private LiveInviteQueue() {
        pendingEntities = new CopyOnWriteArrayList<>();
    }

    public synchronized static LiveInviteQueue getInstance() {
        if (instance == null) {
            instance = new LiveInviteQueue();
        }
        return instance;
    }

    private void showNext(Context context) {
        if (ActivityStack.getInstance().currentActivity() instanceof LiveCharActivity) {
            return;
        }
        if (pendingEntities == null)
            return;

        if (pendingEntities.size() == 0) {
            return;
        }

        if (showing) {
            return;
        }

        // Takes the oldest pending invite and removes it from the queue just before its dialog
        // starts.
        currentEntity = pendingEntities.get(0);
        if (currentEntity == null) {
            return;
        }
        LogUtil.trace("---------->显示");
        pendingEntities.remove(currentEntity);
        showing = true;
        Intent intent = new Intent(context, LiveInviteDialogActivity.class);
        intent.putExtra("liveShowActivityInfo", currentEntity);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    // 入队
    public synchronized void enqueue(Context context, LiveShowActivityEntity entities) {
        if (ActivityStack.getInstance().currentActivity() instanceof LiveCharActivity) {
            return;
        }

        // Duplicate check by activity id: if invite A is showing, enqueueing A again does nothing.
        if (currentEntity != null && currentEntity.getActivityId() == entities.getActivityId()) {
            LogUtil.trace("1---------->" + currentEntity.getActivityId() + "----" + entities.getActivityId());
            return;
        }

        for (int i = 0; i < pendingEntities.size(); i++) {
            LiveShowActivityEntity pendingEntity = pendingEntities.get(i);
            LogUtil.trace("2---------->" + entities.getActivityId() + "----" + pendingEntity.getActivityId());
            if (entities.getActivityId() == pendingEntity.getActivityId()) {
                return;
            }
        }

        LogUtil.trace("---------->添加成功");
        pendingEntities.add(entities);
        showNext(context);
    }

    public void clear() {
        currentEntity = null;
        showing = false;
        if (pendingEntities != null) {
            pendingEntities.clear();
        }
    }

    public void showNow(Context context) {
        if (ActivityStack.getInstance().currentActivity() instanceof LiveCharActivity) {
            return;
        }
        LogUtil.trace("---------->inviteShow");
        // Forgets the current invite and clears the flag so that showNext can start the next
        // pending one.
        currentEntity = null;
        showing = false;
        showNext(context);
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }
}

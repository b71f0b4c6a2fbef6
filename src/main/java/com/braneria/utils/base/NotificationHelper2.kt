/*
 * Stateless helpers that post notifications through the system NotificationManager and then call
 * VdsAgent.onNotify with the same manager, id and notification. createChannel only constructs a
 * channel object. notifyWithChannel registers the channel, but only when no channel with its id
 * exists yet, and then posts.
 */
package com.braneria.utils.base

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.annotation.RequiresApi

object NotificationHelper2 {

    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(
        channelId: String,
        channelName: String,
        importance: Int = NotificationManager.IMPORTANCE_DEFAULT
    ): NotificationChannel {
        return NotificationChannel(channelId, channelName, importance)
    }

    fun notify(context: Context, id: Int, notification: Notification) {
        val nm =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.notify(id, notification)
        com.growingio.android.sdk.autoburry.VdsAgent.onNotify(nm, id, notification)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun notifyWithChannel(
        context: Context,
        id: Int,
        channel: NotificationChannel,
        notification: Notification
    ) {
        val nm =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // An existing channel with this id is left as it is, and the other settings of the passed
        // channel are then unused.
        if (nm.getNotificationChannel(channel.id) == null)
            nm.createNotificationChannel(channel)

        nm.notify(id, notification)
        com.growingio.android.sdk.autoburry.VdsAgent.onNotify(nm, id, notification)
    }


}

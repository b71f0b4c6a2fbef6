/*
 * Builds and posts one status-bar notification from values copied out of a NotificationBuilder at
 * construction. The manager, channel and notification are lazy, so nothing is built until show()
 * or cancel() first touches them. show() makes sure the channel exists on API 26+, posts under
 * notifyId and reports the post to VdsAgent. createNotification takes one of two paths: the
 * framework builder tied to a channel on API 26+, or NotificationCompat below it, where sound,
 * vibration, lights and default flags are set per notification.
 */
package com.braneria.utils.base

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * Convenience helper builder class for showing [Notification]s
 *
 * Jobs:
 *      1) getSystem notification
 *      2) create channel if support
 *      3) config custom layout
 *      4) setSmallIcon and setLargeIcon
 *      5) show
 *
 * On API 26 (Android O) and above, the alert behaviour of a notification is entirely controlled
 * by the Notification Channel the notification is posted to.
 */
class NotificationHelper {

    companion object {
        // defaults flags for the compat builder
        val priorityMin = Notification.DEFAULT_ALL
        /**
         * createNotification ORs these bit flags into setDefaults on the pre-26 path:
         * priorityDefault holds DEFAULT_VIBRATE (2), priorityLow holds DEFAULT_SOUND (1) and
         * priorityHigh holds DEFAULT_LIGHTS (4).
         */
        val priorityLow = Notification.DEFAULT_SOUND
        val priorityDefault = Notification.DEFAULT_VIBRATE
        val priorityHigh = Notification.DEFAULT_LIGHTS

        /**
         * On API 24+ these hold channel importance levels from IMPORTANCE_MIN (1) to
         * IMPORTANCE_MAX (5). Below that they hold the legacy PRIORITY_* values from -2 to 2, so
         * the same name carries a different number depending on the device.
         */
        val importanceMin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            NotificationManager.IMPORTANCE_MIN else Notification.PRIORITY_MIN

        val importanceLow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            NotificationManager.IMPORTANCE_LOW else Notification.PRIORITY_LOW

        val importanceDefault = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            NotificationManager.IMPORTANCE_DEFAULT else Notification.PRIORITY_DEFAULT

        val importanceHigh = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            NotificationManager.IMPORTANCE_HIGH else Notification.PRIORITY_HIGH

        val importanceMax = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            NotificationManager.IMPORTANCE_MAX else Notification.PRIORITY_MAX
    }

    /**
     * Each is built once on first access, so mNotification captures the field values as they stand
     * at that moment, and later show() calls repost that same Notification object.
     */
    val mNotificationManager by lazy { createNotificationManager() }
    val mChannel by lazy { createChannel() }
    val mNotification by lazy { createNotification() }

    val supportsChannels: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O // 26

    val context: Context
    val channelId: String?
    val channelName: String?
    val contentLayoutId: Int?
    val bigContentLayoutId: Int?
    val smallIcon: Int
    val largeIcon: Int
    val contentTitle: String?
    val contentText: String?
    val subText: String?
    val ticker: String?
    val `when`: Long
    val autoCancel: Boolean
    val ongoing: Boolean
    val visibility: Int
    val defaultVibrate: Boolean
    val defaultSound: Boolean
    val defaultLights: Boolean
    val vibratePattern: LongArray?
    val lightsConfig: Array<Int>?
    val sound: Uri?
    val notifyId: Int
    /**
     * These are set only by createNotification on the API 26+ path when a layout id is given. They
     * stay null until mNotification is first read, and they remain null below API 26.
     */
    var contentView: RemoteViews? = null
    var bigContentView: RemoteViews? = null

    /**
     * Throws NullPointerException when the builder's largeIcon or priority is null. Any other
     * missing flag defaults to false.
     */
    constructor(builder: NotificationBuilder) {
        context = builder.getContext()
        channelId = builder.getChannelId()
        channelName = builder.getChannelName()
        contentLayoutId = builder.getContentLayoutId()
        bigContentLayoutId = builder.getNumber()
        // Both icon fields are read from getLargeIcon(), so smallIcon and largeIcon hold the same
        // resource id.
        smallIcon = builder.getLargeIcon() ?: throw NullPointerException("smallIcon can not be null")
        largeIcon = builder.getLargeIcon() ?: throw NullPointerException("largeIcon can not be null")
        contentTitle = builder.getTitle()
        contentText = builder.getText()
        subText = builder.getSubText()
        ticker = builder.getSubText()
        // Falls back to the time the helper is constructed, not the time show() posts the
        // notification.
        `when` = builder.getWhen() ?: System.currentTimeMillis()
        autoCancel = builder.isAutoCancel() ?: false
        ongoing = builder.getOngoing() ?: false
        defaultVibrate = builder.isOnlyAlertOnce() ?: false
        defaultSound = builder.getSilent() ?: false
        defaultLights = builder.getShowBadge() ?: false
        // With no visibility given, this is 3 (IMPORTANCE_DEFAULT) on API 24+ and 0
        // (PRIORITY_DEFAULT) below it.
        visibility = builder.getVisibility() ?: importanceDefault
        notifyId = builder.getPriority() ?: throw NullPointerException("notifyId can not be null")
        vibratePattern = builder.getVibratePattern()
        // requireNoNulls throws IllegalArgumentException if any element is null.
        // createNotification later reads indices 0 to 2 as setLights(argb, onMs, offMs), so a
        // non-null array needs at least three entries.
        lightsConfig = builder.getActionIds()?.requireNoNulls()
        sound = builder.getSoundUri()
    }

    fun getCustomContentView(): RemoteViews? {
        return contentView
    }

    fun getBigCustomContentView(): RemoteViews? {
        return bigContentView
    }

    /**
     * Show a notification, i.e. post a notification to the single status bar
     * view of the device.
     */
    fun show() {
        if (supportsChannels) {
            // Checking first avoids registering the channel again. mChannel, with LOW importance,
            // is built only the first time this branch finds the channel missing.
            if (mNotificationManager.getNotificationChannel(channelId) == null) {
                mNotificationManager.createNotificationChannel(mChannel)
            }
        }
        // On the first call, reading mNotification here runs createNotification. Because cancel()
        // uses the same notifyId, posting again replaces the earlier notification rather than
        // adding one.
        mNotificationManager.notify(notifyId, mNotification)
        VdsAgent.onNotify(mNotificationManager, notifyId, mNotification)
    }

    fun cancel() {
        // Also creates the lazy manager if show() was never called.
        mNotificationManager.cancel(notifyId)
    }

    fun createNotification(): Notification {
        val builder: Notification.Builder
        val notification: Notification
        // On API 26+ only text, flags, icons, ticker, subtext and custom views are applied here.
        // Sound, vibration, lights and default flags are set only on the compat branch.
        if (supportsChannels) {
            createChannel()
            builder = Notification.Builder(context, channelId)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setAutoCancel(autoCancel) // 設定點擊後自動清除
                    .setOngoing(ongoing) // 設定單通知無法滑動清除
                    .setOnlyAlertOnce(true) // 僅在初始限制
                    .setWhen(`when`)
                    .setSmallIcon(smallIcon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.resources, largeIcon))
            if (contentLayoutId != null) {
                // The RemoteViews use this app's package and the given layout. Keeping it in
                // contentView means getCustomContentView returns the same instance the
                // notification was built with.
                contentView = RemoteViews(context.packageName, contentLayoutId)
                builder.setCustomContentView(contentView)
            }
            if (bigContentLayoutId != null) {
                bigContentView = RemoteViews(context.packageName, bigContentLayoutId)
                builder.setCustomBigContentView(bigContentView)
            }
            if (ticker != null) {
                builder.setTicker(ticker)
            }
            if (subText != null) {
                builder.setSubText(subText)
            }
            notification = builder.build()
        } else {
            val cbuilder = NotificationCompat.Builder(context)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setSmallIcon(smallIcon)
                    .setLargeIcon(BitmapFactory.decodeResource(context.resources, largeIcon))
                    .setWhen(`when`)
                    .setAutoCancel(autoCancel)
                    .setOngoing(ongoing)
            // Defaults build up as a bitmask. For example, with defaultVibrate and defaultSound
            // true, 0 or 2 or 1 gives 3. A result of 0 means nothing was requested, so setDefaults
            // is skipped.
            var defaults = 0
            if (defaultVibrate) {
                defaults = defaults or priorityDefault
            }
            if (defaultSound) {
                defaults = defaults or priorityLow
            }
            if (defaultLights) {
                defaults = defaults or priorityHigh
            }
            if (defaults != 0) {
                cbuilder.setDefaults(defaults)
            }
            if (lightsConfig != null) {
                // Relies on the three-entry layout checked in the constructor: colour, then on and
                // off durations in milliseconds.
                cbuilder.setLights(lightsConfig[0], lightsConfig[1], lightsConfig[2])
            }
            if (sound != null) {
                cbuilder.setSound(sound)
            }
            if (vibratePattern != null) {
                cbuilder.setVibrate(vibratePattern)
            }
            if (ticker != null) {
                cbuilder.setTicker(ticker)
            }
            if (subText != null) {
                cbuilder.setSubText(subText)
            }
            notification = cbuilder.build()
        }
        return notification
    }

    /**
     * NotificationChannel needs API 26, and both callers here (show and createNotification) reach
     * this only inside a supportsChannels check. Importance is always LOW, whatever the helper's
     * other settings.
     */
    @SuppressLint("NewApi")
    fun createChannel(): NotificationChannel {
        return NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW)
    }

    fun createNotificationManager(): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
}

/*
 * Holds notification settings for NotificationHelper, which build() creates from this builder.
 * Each setting can be written two ways. The setX methods take a nullable value and return nothing,
 * so they can also clear a setting back to null. The same-named fluent methods take a non-null
 * value and return the builder for chaining. Both write the same private field, so whichever call
 * comes last wins, and the getters return the stored values unchanged, with null meaning never
 * given or cleared.
 */
package com.braneria.utils.base

import android.content.Context
import android.net.Uri

class NotificationBuilder(private val context: Context) {

    /**
     * Every field starts null, and no method here fills in defaults or rejects a missing value.
     */
    private var channelId: String? = null
    private var contentLayoutId: Int? = null
    private var channelName: String? = null
    private var smallIcon: Int? = null
    private var largeIcon: Int? = null
    private var number: Int? = null
    private var color: Int? = null
    private var priority: Int? = null
    /**
     * Both the array and its elements may be null.
     */
    private var actionIds: Array<Int?>? = null
    private var title: String? = null
    private var text: String? = null
    private var subText: String? = null
    private var ticker: String? = null
    private var visibility: Int? = null
    private var showBadge: Boolean? = null
    private var ongoing: Boolean? = null
    private var autoCancel: Boolean? = null
    private var onlyAlertOnce: Boolean? = null
    private var silent: Boolean? = null
    /**
     * Stored by reference, as is actionIds, so later edits to the caller's array show through the
     * getter.
     */
    private var vibratePattern: LongArray? = null
    private var soundUri: Uri? = null
    /**
     * Backticks are needed because when is a Kotlin keyword; setWhen, `when`() and getWhen share
     * this field.
     */
    private var `when`: Long? = null

    /**
     * Nullable setters: passing null clears a value set earlier by a fluent call.
     */
    fun setSilent(silent: Boolean?) {
        this.silent = silent
    }

    fun setOngoing(ongoing: Boolean?) {
        this.ongoing = ongoing
    }

    fun setNumber(number: Int?) {
        this.number = number
    }

    fun setChannelId(channelId: String?) {
        this.channelId = channelId
    }

    fun setChannelName(channelName: String?) {
        this.channelName = channelName
    }

    fun setText(text: String?) {
        this.text = text
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setColor(color: Int?) {
        this.color = color
    }

    fun setSmallIcon(smallIcon: Int?) {
        this.smallIcon = smallIcon
    }

    fun setActionIds(actionIds: Array<Int?>?) {
        this.actionIds = actionIds
    }

    /**
     * priority and visibility are kept as plain Ints without any range check.
     */
    fun setPriority(priority: Int?) {
        this.priority = priority
    }

    fun setShowBadge(showBadge: Boolean?) {
        this.showBadge = showBadge
    }

    fun setVisibility(visibility: Int?) {
        this.visibility = visibility
    }

    fun setLargeIcon(largeIcon: Int?) {
        this.largeIcon = largeIcon
    }

    fun setSoundUri(soundUri: Uri?) {
        this.soundUri = soundUri
    }

    fun setSubText(subText: String?) {
        this.subText = subText
    }

    fun setTicker(ticker: String?) {
        this.ticker = ticker
    }

    fun setVibratePattern(vibratePattern: LongArray?) {
        this.vibratePattern = vibratePattern
    }

    fun setWhen(`when`: Long?) {
        this.`when` = `when`
    }

    fun setAutoCancel(autoCancel: Boolean?) {
        this.autoCancel = autoCancel
    }

    fun setOnlyAlertOnce(onlyAlertOnce: Boolean?) {
        this.onlyAlertOnce = onlyAlertOnce
    }

    /**
     * Fluent setters return this, so calls can chain straight into build().
     */
    fun channelId(channelId: String): NotificationBuilder {
        this.channelId = channelId
        return this
    }

    /**
     * Layout of the notification's custom content view.
     */
    fun customLayout(layoutId: Int): NotificationBuilder {
        // contentLayoutId has no nullable setter, so this is the only way to set it, and it cannot
        // be cleared.
        this.contentLayoutId = layoutId
        return this
    }

    fun channelName(channelName: String): NotificationBuilder {
        this.channelName = channelName
        return this
    }

    fun smallIcon(smallIcon: Int): NotificationBuilder {
        this.smallIcon = smallIcon
        return this
    }

    fun largeIcon(largeIcon: Int): NotificationBuilder {
        this.largeIcon = largeIcon
        return this
    }

    fun number(number: Int): NotificationBuilder {
        this.number = number
        return this
    }

    fun color(color: Int): NotificationBuilder {
        this.color = color
        return this
    }

    fun priority(priority: Int): NotificationBuilder {
        this.priority = priority
        return this
    }

    fun actionIds(actionIds: Array<Int?>): NotificationBuilder {
        this.actionIds = actionIds
        return this
    }

    fun title(title: String): NotificationBuilder {
        this.title = title
        return this
    }

    fun text(text: String): NotificationBuilder {
        this.text = text
        return this
    }

    fun subText(subText: String): NotificationBuilder {
        this.subText = subText
        return this
    }

    fun ticker(ticker: String): NotificationBuilder {
        this.ticker = ticker
        return this
    }

    fun visibility(visibility: Int): NotificationBuilder {
        this.visibility = visibility
        return this
    }

    fun showBadge(showBadge: Boolean): NotificationBuilder {
        this.showBadge = showBadge
        return this
    }

    fun ongoing(ongoing: Boolean): NotificationBuilder {
        this.ongoing = ongoing
        return this
    }

    fun autoCancel(autoCancel: Boolean): NotificationBuilder {
        this.autoCancel = autoCancel
        return this
    }

    fun onlyAlertOnce(onlyAlertOnce: Boolean): NotificationBuilder {
        this.onlyAlertOnce = onlyAlertOnce
        return this
    }

    fun silent(silent: Boolean): NotificationBuilder {
        this.silent = silent
        return this
    }

    fun vibratePattern(vibratePattern: LongArray): NotificationBuilder {
        this.vibratePattern = vibratePattern
        return this
    }

    fun soundUri(soundUri: Uri): NotificationBuilder {
        this.soundUri = soundUri
        return this
    }

    /**
     * Called as `when`(millis) from Kotlin because the name is a keyword.
     */
    fun `when`(`when`: Long): NotificationBuilder {
        this.`when` = `when`
        return this
    }

    /**
     * Passes this builder object itself to NotificationHelper; no snapshot of the fields is taken
     * here.
     */
    fun build(): NotificationHelper {
        return NotificationHelper(this)
    }

    /**
     * Getters return the raw nullable fields, so callers must treat null as unset.
     */
    fun getChannelId(): String? {
        return channelId
    }

    fun getContentLayoutId(): Int? {
        return contentLayoutId
    }

    fun getChannelName(): String? {
        return channelName
    }

    fun getSmallIcon(): Int? {
        return smallIcon
    }

    fun getLargeIcon(): Int? {
        return largeIcon
    }

    fun getNumber(): Int? {
        return number
    }

    fun getColor(): Int? {
        return color
    }

    fun getPriority(): Int? {
        return priority
    }

    /**
     * Returns the stored array itself, so writes to it change what later reads see.
     */
    fun getActionIds(): Array<Int?>? {
        return actionIds
    }

    fun getTitle(): String? {
        return title
    }

    fun getText(): String? {
        return text
    }

    fun getSubText(): String? {
        return subText
    }

    fun getTicker(): String? {
        return ticker
    }

    fun getVisibility(): Int? {
        return visibility
    }

    fun getShowBadge(): Boolean? {
        return showBadge
    }

    fun getOngoing(): Boolean? {
        return ongoing
    }

    /**
     * Despite the is-prefix, these return Boolean?, so null, not false, marks an unset value.
     */
    fun isAutoCancel(): Boolean? {
        return autoCancel
    }

    fun isOnlyAlertOnce(): Boolean? {
        return onlyAlertOnce
    }

    fun getSilent(): Boolean? {
        return silent
    }

    /**
     * Returns the same array held by the builder, so modifying the result changes the stored
     * pattern.
     */
    fun getVibratePattern(): LongArray? {
        return vibratePattern
    }

    fun getSoundUri(): Uri? {
        return soundUri
    }

    fun getWhen(): Long? {
        return `when`
    }

    /**
     * The context is fixed at construction and has no setter.
     */
    fun getContext(): Context {
        return context
    }

}

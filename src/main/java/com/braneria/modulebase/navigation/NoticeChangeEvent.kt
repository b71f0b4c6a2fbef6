/*
 * Event value wrapping one boolean flag, exposed read-only through isClear.
 */
package com.braneria.modulebase.navigation

data class NoticeChangeEvent(private val clear: Boolean) {
    fun isClear(): Boolean = clear
}

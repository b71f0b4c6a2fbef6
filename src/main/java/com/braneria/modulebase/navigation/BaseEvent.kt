/*
 * Immutable event value carrying one type string, read through getTypeValue.
 */
package com.braneria.modulebase.navigation

data class BaseEvent(private val type: String) {
    fun getTypeValue(): String = type
}

/*
 * Event value pairing a type string with an integer code, both read-only.
 */
package com.braneria.modulebase.navigation

data class LoginChangeEvent(
        private val type: String,
        private val code: Int
) {
    fun getEventType(): String = type

    fun getCodeValue(): Int = code
}

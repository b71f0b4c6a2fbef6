/*
 * Holds a single compile-time action string used to tag login changes.
 */
package com.braneria.modulebase.navigation

object LoginChangeAction {
    const val LOGIN_CHANGE_ACTION = "com.nutritionplan.login.change"
}

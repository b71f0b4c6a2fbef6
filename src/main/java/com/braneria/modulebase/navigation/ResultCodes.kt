/*
 * Groups three consecutive integer result codes, 1001 through 1003, as compile-time constants.
 */
package com.braneria.modulebase.navigation

object ResultCodes {
    const val CODE_FIRST = 1001
    const val CODE_SECOND = 1002
    const val CODE_THIRD = 1003
}

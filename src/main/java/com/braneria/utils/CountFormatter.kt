/*
 * Formats a count for display: below 10000 it is returned unchanged, otherwise it is divided by
 * 10000 and printed with one decimal and a "w" suffix.
 */
package com.braneria.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * @function: 格式化计数 不到一万的直接显示原数字；一万及以上以"w"为单位保留一位小数，不四舍五入直接向下取，比如 10000 显示 1.0w
 */
object CountFormatter {


    @JvmStatic
    fun formatCount(count: Int): String {
        return when {
            count < 10000 -> count.toString()//不到一万直接显示原数字
            else -> {
                val bigNumber = BigDecimal(count).divide(BigDecimal(10000))
                val decimalFormat = DecimalFormat("###.0w")
                // FLOOR truncates rather than rounds, so 15999 becomes 1.5999 and prints 1.5w, not
                // 1.6w.
                decimalFormat.roundingMode = RoundingMode.FLOOR
                decimalFormat.format(bigNumber)
            }
        }
    }

}

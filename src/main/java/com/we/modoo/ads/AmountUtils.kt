package com.we.modoo.ads

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 金额工具。
 */
object AmountUtils {
    /**
     * Floors to at most maxDigits decimals and drops trailing zeros: with 2 digits, 1.239 gives
     * "1.23" and 2.50 gives "2.5".
     */
    @JvmStatic
    fun formatAmount(value: Double, maxDigits: Int): String {
        val decimalFormat = DecimalFormat()
        decimalFormat.roundingMode = RoundingMode.FLOOR
        decimalFormat.minimumFractionDigits = 0
        decimalFormat.maximumFractionDigits = maxDigits
        return decimalFormat.format(value)
    }

    /** Rounds to two decimals (half up), removing binary noise such as 0.30000000000000004. */
    @JvmStatic
    fun normalizeAmount(value: Double): Double {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toDouble()
    }
}

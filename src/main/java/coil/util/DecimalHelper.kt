package coil.util

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The app's number helper (R8 moved it into this package): compare, divide and format doubles as
 * decimals.
 */
class DecimalHelper {
    /**
     * A push of type 1: the user's coins or state changed on the server, so the stored user info is
     * fetched again (the map, title and content are not read; a tapped push repeats it harmlessly).
     */
    fun onUserInfoPush(map: Map<String, String?>, title: String?, content: String?, fromIntent: Boolean) {
        com.easy.money.ac.service.AcService.startServiceUpdateUserInfo()
    }

    companion object {
        /** 1, 0 or -1 as [a] is above, equal to or below [b]. */
        @JvmStatic
        fun compare(a: Double, b: Double): Int = BigDecimal(a.toString()).compareTo(BigDecimal(b.toString()))

        /** [a] / [b] to one decimal place. */
        @JvmStatic
        fun divideToOneDecimal(a: Double, b: Double, mode: RoundingMode): Double =
            BigDecimal(a.toString()).divide(BigDecimal(b.toString()), 1, mode).toDouble()

        /** Whether [a] has no fractional part. */
        @JvmStatic
        fun isWhole(a: Double): Boolean = a % 1.0 == 0.0

        /** [a] without trailing zeros. */
        @JvmStatic
        fun toPlainText(a: Double): String = BigDecimal(a.toString()).stripTrailingZeros().toPlainString()
    }
}

package cn.com.elrotor.mobile.common.utils

object MathUtil {
    // 整数（可带负号）
    @JvmStatic
    fun isNumeric(str: String?): Boolean = str != null && str.matches(Regex("-?\\d+"))
}

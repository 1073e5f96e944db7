/*
 * Checks that a string is a non-empty run of ASCII digits 0 to 9. Null and "" give false, "007"
 * gives true, and "-1", "1.5" or full-width digits give false.
 */
package cn.com.elrotor.mobile.common.utils

object MathUtil {

    // 是否为非负整数字符串
    @JvmStatic
    fun isNumeric(text: String?): Boolean = !text.isNullOrEmpty() && text.all { it in '0'..'9' }
}

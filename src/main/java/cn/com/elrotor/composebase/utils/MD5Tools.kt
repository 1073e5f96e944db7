/*
 * Hashes the string's UTF-8 bytes with MD5 and writes each byte as two hex digits.
 */
package cn.com.elrotor.composebase.utils

import java.security.MessageDigest

object MD5Tools {
    // 字符串的 MD5，32 位小写十六进制
    @JvmStatic
    fun getMD5Str(str: String): String =
        MessageDigest.getInstance("MD5").digest(str.toByteArray()).joinToString("") { "%02x".format(it) }
}

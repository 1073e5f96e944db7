/*
 * Wraps one shared Gson instance. Both fromJson variants return null instead of throwing when
 * parsing fails.
 */
package cn.com.elrotor.composebase.utils

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = runCatching { gson.fromJson(json, clazz) }.getOrNull()

    /**
     * A Type lets generic targets, such as lists of a bean, keep their element type.
     */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T? = runCatching { gson.fromJson<T>(json, type) }.getOrNull()
}

/*
 * Shares one Moshi with Kotlin reflection support; fromJson gives null for null, empty or
 * unparseable JSON instead of throwing.
 */
package cn.com.elrotor.composebase.moshi

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object MoshiUtils {
    // 支持 Kotlin 类（按属性名读写）
    @JvmStatic
    val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    // 解析失败返回 null
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? =
        if (json.isNullOrEmpty()) null else runCatching { moshi.adapter(clazz).fromJson(json) }.getOrNull()
}

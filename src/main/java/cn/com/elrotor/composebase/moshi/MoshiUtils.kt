package cn.com.elrotor.composebase.moshi

import com.squareup.moshi.Moshi

object MoshiUtils {
    @JvmStatic
    val moshi: Moshi = Moshi.Builder().build()

    // 解析失败返回 null
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? =
        if (json.isNullOrEmpty()) null else runCatching { moshi.adapter(clazz).fromJson(json) }.getOrNull()
}

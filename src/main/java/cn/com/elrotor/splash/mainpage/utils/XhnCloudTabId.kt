package cn.com.elrotor.splash.mainpage.utils

/**
 * The bottom tabs the app knows. id is the tab id of the app config; key is the tab's nav route
 * (the same number, so a config id finds its route).
 */
enum class XhnCloudTabId(val id: String) {
    News("1"),
    ZhengWu("2"),
    ShiTing("3"),
    Service("4"),
    My("5"),
    WenZheng("6");

    val key: String
        get() = id

    companion object {
        /**
         * Config tabs with another id are web tabs: they show as the WenZheng tab does.
         */
        fun fromId(id: String): XhnCloudTabId = values().firstOrNull { it.id == id } ?: WenZheng
    }
}

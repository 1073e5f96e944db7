package cn.com.elrotor.mobile.common.customview

/**
 * 新闻类型：value 是接口返回的 newsType 编码。
 */
enum class NewsType(val value: String) {
    NEWS("0"),
    TUJI("1"),
    LIST_VIDEO("2"),
    DETAIL_VIDEO("3"),
    LIVE_BROADCAST("4"),
    VOTE("5"),
    ZHUANTI("6"),
    ZHUANTI_TIMELINE("7"),
    ZHUANTI_LEADER("8"),
    ZHUANTI_QUICK("9"),
    VIDEO_COLLECTION("10"),
    THEME_CONTENT("11"),
    LINK("12");

    companion object {
        /**
         * An unknown code is an ordinary article (NEWS).
         */
        @JvmStatic
        fun parse(value: String?): NewsType = values().firstOrNull { it.value == value } ?: NEWS
    }
}

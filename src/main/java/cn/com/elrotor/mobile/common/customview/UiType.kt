/*
 * Six news card styles, with codes 1 to 6.
 */
package cn.com.elrotor.mobile.common.customview

/**
 * 新闻卡片样式：value 是接口返回的 uiType 编码。
 */
enum class UiType(val value: String) {
    BIG_PICTURE_NEWS("1"),
    TOU_TIAO_BANNER("2"),
    NO_PICTURE_NEWS("3"),
    PICTURE_ONLY_NEWS("4"),
    TWO_PICTURES_NEWS("5"),
    THREE_PICTURE_NEWS("6")
}

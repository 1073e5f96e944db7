/*
 * Topic card style codes. The values 11 to 18 continue after the 1 to 6 used by UiType.
 */
package cn.com.elrotor.mobile.common.customview

/**
 * 专题卡片样式：value 是接口返回的 uiType 编码。
 */
enum class TopicUiType(val value: String) {
    ZHUANTI_BIG_PICTURE("11"),
    ZHUANTI_ARTICAL_CARD("12"),
    ZHUANTI_ARTICAL_BIG_PICTURE("13"),
    ZHUANTI_SINGLE_HOR_VIEW("14"),
    ZHUANTI_PIC_HOR_VIEW("15"),
    ZHUANTI_ARTICAL_TIMELINE("16"),
    ZHUANTI_BIG_PICTURE_HOR("17"),
    AI_REFRESH_LABEL("18")
}

package cn.com.elrotor.mobile.common.services.newslist

/**
 * List types named by string, as channels and pages give them.
 */
enum class NewsListStringType(val type: String) {
    YAO_WEN_TUI_SONG("yaowen_tuisong"),
    BEN_KE_HOME("benke_home"),
    XHNH_RECOMMEND_PAGE("xhnh_recommend"),
    LEADER_RELATED_NEWS_AND_ZHUANGTI_TAG_NEWS_LIST("leader_zhuanti_tag"),
    READ_HISTORY("read_history"),
    MY_FAVORITE("my_favorite"),
    TOUTIAO("toutiao"),
    TUIJIAN("tuijian")
}

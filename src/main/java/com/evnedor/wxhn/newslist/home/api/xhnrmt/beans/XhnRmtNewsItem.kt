/*
 * Models one entry of the news list response; every field is nullable with a null default. Several
 * nested types hold lists of XhnRmtNewsItem again (banners, topic and collection news, theme
 * items), so one entry can carry a whole tree of entries. Flags such as isMore, canComment and
 * isGoushou, and counts such as readCount, hits and support, arrive as strings, while the two
 * times are Longs. vote is the only var, so it alone can be replaced after parsing.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

/**
 * 新闻列表接口的一条：newsType/uiType 决定卡片样式，专题、合辑、轮播、投票等带各自的子数据。
 */
class XhnRmtNewsItem(
    val tid: String? = null,
    val id: String? = null,
    val classId: String? = null,
    val className: String? = null,
    val classIcon: String? = null,
    val title: String? = null,
    val pic: String? = null,
    val url: String? = null,
    val keyword: String? = null,
    val source: String? = null,
    val absContent: String? = null,
    val content: String? = null,
    val label: String? = null,
    val titleStyle: String? = null,
    val coverPic: String? = null,
    val newsType: String? = null,
    val uiType: String? = null,
    val pushTime: Long? = null,
    val publishTime: Long? = null,
    val readCount: String? = null,
    val hits: String? = null,
    val replyNumber: String? = null,
    val canComment: String? = null,
    val canSupport: String? = null,
    val support: String? = null,
    val titleTag: TitleTag? = null,
    val video: Video? = null,
    val live: Live? = null,
    val tuji: List<Tuji>? = null,
    val pics: List<String>? = null,
    val banners: List<XhnRmtNewsItem>? = null,
    val isMore: String? = null,
    val moreUrl: String? = null,
    val topic: Topic? = null,
    val collection: Collection? = null,
    val themeContent: ThemeContent? = null,
    var vote: Vote? = null,
    val collectionId: String? = null,
    val collectionTitle: String? = null,
    val collectionUrl: String? = null,
    val isGoushou: String? = null,
    val mediaId: String? = null,
    val iconLike: String? = null,
    val iconLiked: String? = null,
    val bottomStyle: Int? = null,
    val isXinHuNanHao: String? = null,
    val xinHuNanHaoItem: XinHuNanHaoItem? = null
) {
    // The colours arrive as strings, not as parsed colour values.
    class TitleTag(val tagName: String? = null, val tagColor: String? = null, val tagBgColor: String? = null)

    class Live(val type: Int? = null, val status: Int? = null, val cover: String? = null, val url: String? = null)

    class Tuji(val pic: String? = null)

    // count is its own field and is not derived from the size of news.
    class Topic(val uiType: String? = null, val news: List<XhnRmtNewsItem>? = null, val count: Int? = null)

    // images is a separate list of picture URLs kept next to the collection's news.
    class Collection(
        val uiType: String? = null,
        val news: List<XhnRmtNewsItem>? = null,
        val count: Int? = null,
        val images: List<String>? = null
    )

    class ThemeContent(
        val title: String? = null,
        val pic: String? = null,
        val id: String? = null,
        val itemList: List<XhnRmtNewsItem>? = null,
        val comment: ThemeComment? = null
    )

    // A theme comment is reached through datas.rows, each row holding only its content text.
    class ThemeComment(val datas: ThemeCommentDatas? = null)

    class ThemeCommentDatas(val rows: List<ThemeCommentRow>? = null)

    class ThemeCommentRow(val content: String? = null)

    class XinHuNanHaoItem(val uid: String? = null, val name: String? = null, val avatar: String? = null, val url: String? = null)
}

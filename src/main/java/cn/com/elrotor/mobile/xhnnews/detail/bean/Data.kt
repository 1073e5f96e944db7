/*
 * Holds one article-detail response body parsed by Moshi, with no logic of its own. Each JSON key
 * is mapped by @Json to a camelCase property, and nested objects go through the Vote, Ad,
 * TujiForRmt, Video, Media, Topic and Theme types. Fields whose names end in Base64 stay as the
 * raw strings received, since nothing here decodes them.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.Vote
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi's Kotlin codegen build a JsonAdapter for this class at
 * compile time, so no reflection is used at runtime. Every property is nullable and has no
 * default, so a missing key or a JSON null becomes null and never fails the parse. The 0/1-style
 * flags such as canComment are typed Int, so a JSON boolean in those keys throws
 * JsonDataException. Each List<Any?> field holds Moshi's generic values: maps, lists, strings,
 * Doubles, booleans or nulls.
 */
@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "author") val author: String?,
    @Json(name = "can_comment") val canComment: Int?,
    @Json(name = "can_support") val canSupport: Int?,
    @Json(name = "class_id") val classId: String?,
    @Json(name = "class_name") val className: String?,
    @Json(name = "comment_number") val commentNumber: Int?,
    @Json(name = "content_base64") val contentBase64: String?,
    @Json(name = "text_content_base64") val textContentBase64: String?,
    @Json(name = "content_images") val contentImages: List<Any?>?,
    @Json(name = "description") val description: String?,
    @Json(name = "editor") val editor: String?,
    @Json(name = "file") val file: List<Any?>?,
    @Json(name = "h5_content") val h5Content: String?,
    @Json(name = "css_type") val cssType: Int?,
    @Json(name = "is_collect") val isCollect: Int?,
    @Json(name = "news_type") val newsType: Int?,
    @Json(name = "picture_url") val pictureUrl: String?,
    @Json(name = "publish_time") val publishTime: Long?,
    @Json(name = "pv") val pv: String?,
    @Json(name = "share_desc") val shareDesc: String?,
    @Json(name = "share_img") val shareImg: String?,
    @Json(name = "source") val source: String?,
    @Json(name = "support_number") val supportNumber: Int?,
    @Json(name = "tid") val tid: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "version") val version: String?,
    @Json(name = "wx_content_base64") val wxContentBase64: String?,
    @Json(name = "icon_like") val iconLike: String?,
    @Json(name = "icon_liked") val iconLiked: String?,
    @Json(name = "huati") val huati: List<Any?>?,
    @Json(name = "ad") val adList: List<Ad?>?,
    @Json(name = "editor_text") val editText: String?,
    @Json(name = "tuji") val tuji: List<TujiForRmt?>?,

    @Json(name = "read_number") val readNumber: Int?,
    @Json(name = "read_string") val readString: String?,
    @Json(name = "is_goushou") val isGoushou: Int?,
    @Json(name = "channel_id") val channelId: String?,
    @Json(name = "channel_type") val channelType: String?,
    @Json(name = "channel_name") val channelName: String?,
    @Json(name = "content_audio") val contentAudio: List<Any?>?,
    @Json(name = "content_video") val contentVideo: List<Any?>?,
    // 文章自定义视频
    @Json(name = "video") val video: Video?,
    @Json(name = "is_media") val isMedia: Int?,
    @Json(name = "media") val media: Media?,
    @Json(name = "is_topic") val isTopic: Int?,
    @Json(name = "topic") val topic: Topic?,
    @Json(name = "is_theme") val isTheme: Int?,
    @Json(name = "theme") val theme: Theme?,
    @Json(name = "tuji_info") val tujiInfo: String? ,

    //投票
    @Json(name = "vote") val vote: Vote? ,

    )

/*
 * One news entry in an AI answer; only picture_url may be null, and publish_time defaults to 0.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.model

/**
 * AI回答里的一条新闻
 */
class AiChatNewsViewModel {
    var url: String = ""
    var title: String = ""
    var class_name: String = ""
    var publish_time: Long = 0
    var picture_url: String? = null
}

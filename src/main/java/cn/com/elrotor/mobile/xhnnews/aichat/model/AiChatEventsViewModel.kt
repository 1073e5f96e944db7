/*
 * One event card in an AI answer: link, picture and name, each defaulting to empty text.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.model

/**
 * AI回答里的一个活动
 */
class AiChatEventsViewModel {
    var url: String = ""
    var pic: String = ""
    var name: String = ""
}

/*
 * Holds a vote attached to a news item: its time window, paging, type and options. Each VoteItem
 * carries one option's count and its share both as a number (ratio) and as ready-made text
 * (ratioText).
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

/**
 * 投票：type 1 单选，其他多选；items 为选项及票数。
 */
class Vote(
    val news: XhnRmtNewsItem? = null,
    val title: String? = null,
    val id: String? = null,
    val description: String? = null,
    val endTime: Long? = null,
    val startTime: Long? = null,
    val pageSize: Int? = null,
    val text: String? = null,
    val page: Int? = null,
    val type: Int? = null,
    val items: List<VoteItem>? = null
)

class VoteItem(
    val id: String? = null,
    val title: String? = null,
    val pic: String? = null,
    val count: Int? = null,
    val ratioText: String? = null,
    val ratio: Float? = null
)

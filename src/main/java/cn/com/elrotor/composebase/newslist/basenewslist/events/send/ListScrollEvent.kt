package cn.com.elrotor.composebase.newslist.basenewslist.events.send

/**
 * 列表开始/停止滚动
 */
class ListScrollEvent(val isScrolling: Boolean = true)

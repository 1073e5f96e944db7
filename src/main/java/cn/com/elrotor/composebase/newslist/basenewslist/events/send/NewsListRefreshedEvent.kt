package cn.com.elrotor.composebase.newslist.basenewslist.events.send

/**
 * 列表刷新了
 */
class NewsListRefreshedEvent

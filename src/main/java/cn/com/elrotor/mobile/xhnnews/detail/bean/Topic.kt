package cn.com.elrotor.mobile.xhnnews.detail.bean

/**
 * 文章所属的专题
 */
class Topic(val id: String? = null, val title: String? = null, val url: String? = null)

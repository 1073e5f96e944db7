package cn.com.elrotor.mobile.xhnnews.detail.bean

/**
 * 文章所属的主题
 */
class Theme(val id: String? = null, val title: String? = null, val url: String? = null)

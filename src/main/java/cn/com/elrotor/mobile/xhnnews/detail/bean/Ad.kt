package cn.com.elrotor.mobile.xhnnews.detail.bean

/**
 * 详情页广告：图片和点击地址
 */
class Ad(val pic: String? = null, val url: String? = null, val title: String? = null)

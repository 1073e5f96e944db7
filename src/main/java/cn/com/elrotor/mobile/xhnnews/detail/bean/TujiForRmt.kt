package cn.com.elrotor.mobile.xhnnews.detail.bean

/**
 * 图集的一张图
 */
class TujiForRmt(val pic: String? = null, val desc: String? = null)

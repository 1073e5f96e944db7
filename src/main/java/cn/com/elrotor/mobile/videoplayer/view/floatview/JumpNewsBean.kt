package cn.com.elrotor.mobile.videoplayer.view.floatview

/**
 * 小窗对应的文章：点小窗回到它
 */
class JumpNewsBean(var newsId: String?, var url: String?)

package cn.com.elrotor.mobile.common.services.xhnmedia

/**
 * The media page: the tab to show when it opens.
 */
object XhnmediaRouter {
    @JvmStatic
    var selectedIndex = 0
}

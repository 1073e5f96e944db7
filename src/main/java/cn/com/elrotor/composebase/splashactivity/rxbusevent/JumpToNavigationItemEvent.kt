package cn.com.elrotor.composebase.splashactivity.rxbusevent

/**
 * tabId 底部菜单名称
 * targetRoute 跳转到下一级菜单的路由名称，比如：fourth, infoPage,迎新专用菜单 groupPage，
 * index 在targetRoute等于groupPage时候代表下一级菜单的index
 */
class JumpToNavigationItemEvent(val tabId: String,val targetRoute:String, val index:Int = 0) {
}

package cn.com.elrotor.mobile.common.services.loginutil

/**
 * Back was pressed on a page that lets its host handle it.
 */
class BackEvent {
    @JvmField
    var isBack = false
}

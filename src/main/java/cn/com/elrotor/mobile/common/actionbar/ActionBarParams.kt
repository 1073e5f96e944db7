/*
 * Plain mutable settings for a top bar; each property is a @JvmField, so Java code reads and
 * writes the fields directly instead of through getters.
 */
package cn.com.elrotor.mobile.common.actionbar

/**
 * 顶部栏的配置：configArrayResId 为条目配置数组（至少 7 项），backgroundResId 为背景（资源或图片地址）
 */
class ActionBarParams {
    @JvmField
    var title: String? = null
    @JvmField
    var showTitle = true
    @JvmField
    var showAvatar = true
    @JvmField
    var showBack = true
    @JvmField
    var backgroundResId: Any = 0
    @JvmField
    var configArrayResId = 0
    @JvmField
    var isCloudStyle = false
}

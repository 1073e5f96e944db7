/*
 * Holds the per-tab lookup tables for the bottom navigation items: normal and focused icon
 * resources keyed by XhnCloudTabId, plus a table of titles.
 */
package cn.com.elrotor.splash.mainpage.utils

import cn.com.elrotor.loginutil.R

val tabIcons = hashMapOf(
    XhnCloudTabId.News to R.mipmap.icon_news_tab,
    XhnCloudTabId.ShiTing to R.mipmap.icon_video_tab,
    XhnCloudTabId.ZhengWu to R.mipmap.icon_zhengwu_tab,
    XhnCloudTabId.Service to R.mipmap.icon_service_tab,
    XhnCloudTabId.WenZheng to R.mipmap.icon_wenzheng_tab,
    XhnCloudTabId.My to R.mipmap.icon_my_tab
)
/**
 * Starts empty, so lookups return null until something puts a title for a tab.
 */
val tabTitles = hashMapOf<XhnCloudTabId, String>()

val focusIcons = hashMapOf(
    XhnCloudTabId.News to R.mipmap.icon_news_tab_focus,
    XhnCloudTabId.ShiTing to R.mipmap.icon_video_tab_focus,
    XhnCloudTabId.ZhengWu to R.mipmap.icon_zhengwu_tab_focus,
    XhnCloudTabId.Service to R.mipmap.icon_service_tab_focus,
    XhnCloudTabId.WenZheng to R.mipmap.icon_wenzheng_tab_focus,
    XhnCloudTabId.My to R.mipmap.icon_my_tab_focus
)

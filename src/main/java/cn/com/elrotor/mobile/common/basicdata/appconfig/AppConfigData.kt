/*
 * Mutable beans for the app config response. AppConfigBean is the envelope, and its data holds the
 * whole config, with nested classes for tabs, update info, popups, the news top background and tab
 * colours. ThemeManager applies tabTextColor only when both colours are set.
 */
package cn.com.elrotor.mobile.common.basicdata.appconfig

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.beans.Agent
import cn.com.elrotor.mobile.common.beans.RefreshBackgroundImage
import cn.com.elrotor.mobile.common.beans.ShortVideoNavBean
import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * The app config the backend gives at start: the bottom tabs and their text colours, and what
 * the startup popups offer.
 */
@NotProguard
class AppConfigData {
    var tabs: List<Tab>? = null
    var tabTextColor: TabTextColor? = null
    var update: UpdateInfo? = null
    // 活动弹窗
    var huodong: Promotion? = null
    // 推广弹窗
    var tuiguang: Promotion? = null
    // AI 助手
    var agent: Agent? = null
    // 视频页顶部栏目
    var shortVideoNavList: List<ShortVideoNavBean>? = null
    // 下拉刷新背景图
    var refreshBgImage: List<RefreshBackgroundImage>? = null
    // 1: 发短信前先过图形验证码
    var captcha_switch: Int? = null
    // 新闻页顶部背景
    var newsTopBg: NewsTopBg? = null

    @NotProguard
    class Tab {
        var id: String = ""
        var name: String = ""
        /**
         * isShow and isH5 are nullable, so a missing value stays null, and code reading them must
         * decide what null means rather than assume false.
         */
        var isShow: Boolean? = null
        var isH5: Boolean? = null
        var url: String? = null
        var iconSelected: String? = null
        var iconNormal: String? = null
        // 红点文字，每次更换后重新显示
        var flag: String = ""
    }

    @NotProguard
    class UpdateInfo {
        var versionCode: Long = 0
        var versionName: String? = null
        var content: String? = null
        var url: String? = null
    }

    @NotProguard
    class Promotion {
        var id: String = ""
        var title: String? = null
        var pic: String? = null
        var url: String? = null
    }

    @NotProguard
    class NewsTopBg {
        var bgAndroid: String? = null
    }

    @NotProguard
    class TabTextColor {
        var normal: String? = null
        var selected: String? = null
    }
}

@NotProguard
class AppConfigBean : VocBaseResponse() {
    /**
     * When data is null, AppConfigInstance.loadAppConfig keeps the previous config and posts no
     * events.
     */
    var data: AppConfigData? = null
}

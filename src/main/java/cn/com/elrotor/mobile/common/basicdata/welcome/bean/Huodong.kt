/*
 * Its fields match AppConfigData.Promotion, so the huodong JSON the config loader stores reads
 * back as this class.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.bean

import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * 活动入口，缓存为 JSON（SharedPreferencesTools.getHuodong）
 */
@NotProguard
class Huodong {
    var id: String = ""
    var title: String? = null
    var pic: String? = null
    var url: String? = null
}

/*
 * One account entry. Plain fields are set once, while fan count and follow state are Compose state
 * so a row updates when they change.
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend

import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 一个新湖南号：推荐模块里的一项，或号列表里的一行（粉丝数、关注状态可变）。
 */
class XinHuNanHaoRecommendItemViewModel : BaseViewModel() {
    var id: String? = null
    var name: String? = null
    var description: String? = null
    var url: String? = null
    var avatar: String? = null
    // 推荐模块的字段
    var icon: String? = null
    var summary: String? = null
    var link: String? = null
    val fansCount = mutableStateOf<String?>(null)
    val isFocused = mutableStateOf(false)
}

/*
 * Module data: a title label and the accounts shown, in display order, by the recommendation row.
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend

import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 新湖南号推荐模块
 */
class XinHuNanHaoRecommendViewModel : BaseViewModel() {
    var label: String? = null
    val recommendItems: MutableList<XinHuNanHaoRecommendItemViewModel> = ArrayList()
}

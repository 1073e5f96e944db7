package com.evnedor.wxhn.newslist.home.views.titlelableview

import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 推荐刷新时的分隔标题
 */
class TitleLabelViewModel : BaseViewModel() {
    var title: String? = null
    var pic: String? = null
    var PublishTime = 0L
    var pushtime = 0L
}

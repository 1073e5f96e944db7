/*
 * Mutable holder for one entry of a local-leader column, with text, count and picture fields and
 * two boolean flags that start false; it has no logic of its own.
 */
package com.evnedor.wxhn.newslist.home.views.localleaderitemview

import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 地方领导栏目的一条
 */
class LocalLeaderItemViewModel : BaseViewModel() {
    var pushtime = 0L
    var title: CharSequence? = null
    var pic: String? = null
    var className: String? = null
    var replyNumber: String? = null
    var hits: String? = null
    var visible = false
    var isLast = false
}

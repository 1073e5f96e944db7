/*
 * Holds a three-picture gallery item. TujiItem draws pic1 as the large picture and pic2 and pic3
 * as the small ones.
 */
package com.evnedor.wxhn.newslist.home.views.tuji

import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.CommonBottomViewModel

/**
 * 组图：三张图，isRandomStyle 为 true 时大图在左
 */
class TujiViewModel : BaseViewModel() {
    var tid: String? = null
    var pushtime = 0L
    var className: String? = null
    var pic1: String? = null
    var pic2: String? = null
    var pic3: String? = null
    var title: CharSequence? = null
    var isRandomStyle = false
    var replyNumber: String? = null
    var commonBottomViewModel: CommonBottomViewModel? = null

    /**
     * Lists the non-null pictures in the order pic1, pic2, pic3, so a missing picture shortens the
     * list instead of leaving a gap.
     */
    override val modelPictureUrls: List<String>?
        get() = listOfNotNull(pic1, pic2, pic3)
}

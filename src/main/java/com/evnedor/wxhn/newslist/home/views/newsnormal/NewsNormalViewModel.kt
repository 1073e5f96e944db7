/*
 * Holds a normal news item whose right-hand picture is switched by showPicture.
 */
package com.evnedor.wxhn.newslist.home.views.newsnormal

import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.CommonBottomViewModel

/**
 * 普通新闻：标题和右侧小图（showPicture 为 1 时显示）
 */
class NewsNormalViewModel : BaseViewModel() {
    var tid: String? = null
    var classId: String? = null
    var title: CharSequence? = null
    var pic: String? = null
    var showPicture = 1
    var pushtime = 0L
    var readCount: String? = null
    var liveStatus: String? = null
    var duration: String? = null
    var commonBottomViewModel: CommonBottomViewModel? = null

    /**
     * Lists pic only when showPicture is 1 and returns null otherwise. A null pic gives an empty
     * list, while an empty-string pic is still listed.
     */
    override val modelPictureUrls: List<String>?
        get() = if (showPicture == 1) listOfNotNull(pic) else null
}

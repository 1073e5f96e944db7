/*
 * Holds a two- or three-picture news item. Its picture list feeds both the card's picture row and
 * modelPictureUrls.
 */
package com.evnedor.wxhn.newslist.home.views.multiplepictures

import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.CommonBottomViewModel

/**
 * 两图、三图新闻
 */
class MultiplePicturesViewModel : BaseViewModel() {
    var tid: String? = null
    var pushtime = 0L
    var pics = ArrayList<String>()
    var commonBottomViewModel: CommonBottomViewModel? = null

    /**
     * Returns the current pics list itself, so later changes to that list show up here too.
     */
    override val modelPictureUrls: List<String>?
        get() = pics
}

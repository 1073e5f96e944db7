/*
 * Holds a single-picture news item. modelPictureUrls lists pic, or is empty when pic is null.
 */
package com.evnedor.wxhn.newslist.home.views.pictureview

import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 纯图新闻
 */
class PictureViewModel : BaseViewModel() {
    var pic: String? = null
    var pushtime = 0L

    override val modelPictureUrls: List<String>?
        get() = listOfNotNull(pic)
}

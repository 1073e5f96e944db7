/*
 * Holds a headline module's title, subtitle and item list. The class is open, so subclasses reuse
 * these fields, and each item adds only its title text.
 */
package com.evnedor.wxhn.newslist.home.views.gcdt

import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 核心要闻模块：标题、副标题和一组要闻；router.ids 依次带上各条的 id
 */
open class GcdtViewModel : BaseViewModel() {
    /**
     * Default heading, used until the model is filled otherwise.
     */
    var moduleTitle: String? = "核心要闻"
    var moduleSubtitle: String? = null
    val itemViewModels: MutableList<GcdtItemViewModel> = ArrayList()
}

class GcdtItemViewModel : BaseViewModel() {
    var titleText: String? = null
}

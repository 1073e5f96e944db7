/*
 * Plain holder of one hot-search item's id, title, url, pic and an attached BaseViewModel.
 */
package cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.viewModle

import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 一条热搜：字段与新闻列表的 NewsItem 同名；baseViewModel 为它的新闻列表项
 */
class BenHot24ItemViewModel {
    var id: String? = null
    var title: String? = null
    var url: String? = null
    var pic: String? = null
    /**
     * Starts as null; nothing here fills it.
     */
    var baseViewModel: BaseViewModel? = null
}

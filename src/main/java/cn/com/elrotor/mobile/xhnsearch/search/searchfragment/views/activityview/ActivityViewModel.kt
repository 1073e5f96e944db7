/*
 * A plain holder for one activity result's title, picture url and link; every field starts null.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview

import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 搜到的活动：标题、图、链接
 */
class ActivityViewModel : BaseViewModel() {
    var title: String? = null
    var pic: String? = null
    var url: String? = null
}

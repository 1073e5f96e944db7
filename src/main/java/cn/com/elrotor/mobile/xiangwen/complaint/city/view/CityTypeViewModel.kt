/*
 * Holds one city's display name and the type passed on when its complaint list opens; both default
 * to empty strings.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.city.view

import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * 投诉城市：type 为打开该城市投诉列表时的类型
 */
@NotProguard
class CityTypeViewModel : BaseViewModel() {
    var name: String = ""
    var type: String = ""
}

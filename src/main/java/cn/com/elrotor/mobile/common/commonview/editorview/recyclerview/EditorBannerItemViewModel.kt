/*
 * One banner entry. Every field is nullable and starts null, so a view must cope with a missing
 * title, picture, id, time or source.
 */
package cn.com.elrotor.mobile.common.commonview.editorview.recyclerview

import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 编辑推荐卡片里的一条
 */
class EditorBannerItemViewModel : BaseViewModel() {
    var titleText: CharSequence? = null
    var picUrl: String? = null
    var ypic: String? = null
    var newsId: String? = null
    var publishTime: Long? = null
    var source: String? = null
}

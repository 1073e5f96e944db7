/*
 * Model for one editor card. bannerItems starts empty and isInDetail starts false.
 */
package cn.com.elrotor.mobile.common.commonview.editorview

import cn.com.elrotor.mobile.common.commonview.editorview.recyclerview.EditorBannerItemViewModel
import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 编辑推荐卡片：一组横滑的推荐新闻；isInDetail 为文章页底部的推荐
 */
class EditorViewModel : BaseViewModel() {
    val bannerItems: MutableList<EditorBannerItemViewModel> = ArrayList()
    var isInDetail = false
}

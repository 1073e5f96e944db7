package cn.com.elrotor.mobile.xhnnews.detail.share

import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 正文下方的分享行
 */
class NewsDetailShareViewModel(
    val title: String?,
    val shareDesc: String?,
    val shareImg: String?,
    val url: String?,
    val newsId: String?,
    val classId: String?
) : BaseViewModel()

package cn.com.elrotor.mobile.xhnnews.detail.webview

import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_detail

/**
 * 详情页的正文行
 */
class NewsDetailWebViewModel(val newsDetail: News_detail?) : BaseViewModel()

/*
 * Converters shared by the search view models that turn a search row into a news card or an
 * account row.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.models

import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.SearchResultBean
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

/**
 * 一条新闻 / 视频结果：转成新闻列表的卡片（XhnRmtNewsListConverterUtil），点开它的 router
 */
fun toNewsViewModel(item: SearchResultBean.Item): BaseViewModel? {
    // The search row is repacked as a news item so that the news-list converter and router builder
    // can be reused; fields not set here keep XhnRmtNewsItem's defaults.
    val news = XhnRmtNewsItem(tid = item.id, title = item.title, url = item.url, pic = item.pic, newsType = item.newsType)
    // An empty string is the converter's second argument, and a null result means the row is left
    // out.
    return XhnRmtNewsListConverterUtil.createViewModel(news, "")?.apply { router = XhnRmtNewsListConverterUtil.buildRouter(news) }
}

// 一个新湖南号
fun toAccountViewModel(item: SearchResultBean.Item) = XinHuNanHaoRecommendItemViewModel().apply {
    id = item.id
    name = item.name
    avatar = item.avatar
    description = item.description
    url = item.url
    fansCount.value = item.fansCount
    // The fan count and followed flag go through .value, unlike the plain profile fields.
    isFocused.value = item.isFocused
}

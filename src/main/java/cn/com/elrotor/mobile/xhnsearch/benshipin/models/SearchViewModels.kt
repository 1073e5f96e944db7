package cn.com.elrotor.mobile.xhnsearch.benshipin.models

import cn.com.elrotor.mobile.common.customview.BaseRouter
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnsearch.benshipin.bean.SearchResultBean
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

/**
 * 一条新闻 / 视频结果：打开它的 router
 */
fun toNewsViewModel(item: SearchResultBean.Item): BaseViewModel = BaseViewModel().apply {
    router = BaseRouter().also {
        it.id = item.id
        it.newsId = item.id
        it.title = item.title
        it.url = item.url
        it.pic = item.pic
    }
}

// 一个新湖南号
fun toAccountViewModel(item: SearchResultBean.Item) = XinHuNanHaoRecommendItemViewModel().apply {
    id = item.id
    name = item.name
    avatar = item.avatar
    description = item.description
    url = item.url
    fansCount.value = item.fansCount
    isFocused.value = item.isFocused
}

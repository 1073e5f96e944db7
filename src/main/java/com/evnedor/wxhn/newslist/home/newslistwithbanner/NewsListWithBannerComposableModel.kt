/*
 * Drives a column's list for the base list view model. createModel picks the page-module loader
 * when classType equals "page", ignoring case, and the paged column loader otherwise. It passes
 * classId, or an empty string when it is null. When a load finishes, onLoadFinish starts picture
 * preloading for each returned card before handing the data and paging results to the base class.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.FastZhuantiForXhnRmt
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.PageModuleForXhnRmt

/**
 * 栏目的新闻列表：按页取该栏目的新闻，转成各类卡片；每页的卡片图片先预加载。
 */
open class NewsListWithBannerComposableModel(val params: NewsListParams) : BaseNewsListViewModel(null) {

    // 模块页（classType 为 page）按模块取，其余栏目按页取新闻
    @Suppress("UNCHECKED_CAST")
    override fun createModel(): MvvmBaseModel<*, *> =
        if ("page".equals(params.classType, true)) PageModuleForXhnRmt(this as IBaseModelListener<List<BaseViewModel>>, params.classId ?: "")
        else FastZhuantiForXhnRmt(this as IBaseModelListener<List<BaseViewModel>>, params.classId ?: "")

    override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<BaseComposableModel>?, vararg pageResult: PagingResult?) {
        // Preloading starts before super passes the list on; a null data list skips it.
        data?.forEach { it.startPreloadPicture() }
        super.onLoadFinish(model, data, *pageResult)
    }
}

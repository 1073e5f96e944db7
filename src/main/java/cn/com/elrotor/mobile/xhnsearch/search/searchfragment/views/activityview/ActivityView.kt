/*
 * Shows an activity found by search as a card. The model is bound through data binding and its
 * picture is loaded with Glide; a tap opens the model's url in the web view service.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview

import android.content.Context
import android.view.View
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnsearch.R
import cn.com.elrotor.mobile.xhnsearch.databinding.SearchActivityViewBinding
import com.bumptech.glide.Glide

/**
 * 搜到的活动卡片：大图 + 标题，点击打开活动页
 */
class ActivityView(context: Context) : BaseCustomView<SearchActivityViewBinding, ActivityViewModel>(context, false) {

    override fun setViewLayoutId(): Int = R.layout.search_activity_view

    override fun setDataToView(data: ActivityViewModel) {
        dataBinding.setViewModel(data)
        // Glide ties the load to this view, so the request is dropped if the view goes away.
        Glide.with(this).load(data.pic).into(dataBinding.ivPic)
    }

    override fun onRootClick(view: View) {
        // Opens the url with the application context rather than this view's context.
        SPIInstance.webViewService.openUrl(ComposeBaseApplication.appContext, viewModel.url)
    }
}

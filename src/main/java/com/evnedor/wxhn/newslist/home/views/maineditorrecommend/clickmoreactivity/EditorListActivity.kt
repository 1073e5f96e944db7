/*
 * Hosts a full-screen list of editor picks. The action bar is a titled back bar that finishes the
 * activity. The content gives NewsListComposable a view model that creates EditorListModel as its
 * data model, passing itself in as that model's listener.
 */
package com.evnedor.wxhn.newslist.home.views.maineditorrecommend.clickmoreactivity

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.com.elrotor.composebase.composables.BackTitleBar
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListComposable
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.base.tips.NoNetworkActivity
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.EditorListModel

/**
 * 编辑推荐卡片“更多”打开的页面：编辑推荐按天分组的列表，点一条打开它
 */
class EditorListActivity : BaseComposeActivity() {

    @Composable
    override fun ActionBar() = BackTitleBar("编辑推荐") { finish() }

    @Composable
    override fun Content() {
        NewsListComposable(
            viewModel = viewModel<EditorListComposableModel>(),
            params = NewsListParams(),
            isVisible = remember { mutableStateOf(ComposableStatus.ON_RESUMED) },
            startNoNetworkActivity = { startActivity(Intent(this, NoNetworkActivity::class.java)) },
            lazyColumnItemWrapper = { model, content -> content(model) },
        )
    }
}

// 编辑推荐列表：按页取，每天的第一条、最后一条由 EditorListModel 标出
class EditorListComposableModel : BaseNewsListViewModel(null) {
    @Suppress("UNCHECKED_CAST")
    override fun createModel(): MvvmBaseModel<*, *> = EditorListModel(this as IBaseModelListener<List<BaseViewModel>>)
}

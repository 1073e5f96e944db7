/*
 * Builds the recommended-video page model from this view model and the newsId and classId saved
 * for the page.
 */
package com.evnedor.wxhn.newslist.recommendedVideos

import androidx.lifecycle.SavedStateHandle
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel
import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 推荐视频页的 view model，newsId、classId 来自页面的 SavedStateHandle
 */
class RecommendedVideoViewModel(private val savedStateHandle: SavedStateHandle) : MvvmBaseViewModel<BaseViewModel>() {
    override fun createModel(): MvvmBaseModel<*, *> {
        // A missing key falls back to an empty string, so the model always gets two non-null ids.
        return RecommendedVideoModel(this, savedStateHandle.get<String>("newsId") ?: "", savedStateHandle.get<String>("classId") ?: "")
    }
}

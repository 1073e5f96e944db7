/*
 * Connects the comment list screen to CommentListModel, passing the same arguments Bundle and
 * itself as the listener that receives the loaded items.
 */
package cn.com.elrotor.mobile.common.commonview.comment.list

import android.os.Bundle
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel
import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 评论列表：arguments 里有 id、what（0 新闻，1 话题，2 问政，6 湘问，7 用户）、type、uid
 */
class CommentListViewModel(private val arguments: Bundle) : MvvmBaseViewModel<BaseViewModel>() {
    override fun createModel(): MvvmBaseModel<*, *> = CommentListModel(arguments, this)
}

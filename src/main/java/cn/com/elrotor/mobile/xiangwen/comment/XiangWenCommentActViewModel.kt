/*
 * The comment list comes from XiangWenCommentListModel, which createModel builds. New comments go
 * through XiangWenAddCommentModel. Both are keyed by commentId and commentType.
 */
package cn.com.elrotor.mobile.xiangwen.comment

import androidx.lifecycle.MutableLiveData
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel
import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 评论列表和发表评论：发表的结果（服务端的提示语）放进 toastMessage，发表成功后刷新列表
 */
class XiangWenCommentActViewModel(private val commentId: String, private val commentType: String) :
    MvvmBaseViewModel<BaseViewModel>() {

    /**
     * Set with value, so the listener callbacks must arrive on the main thread.
     */
    val toastMessage = MutableLiveData<String>()

    private val addCommentModel = XiangWenAddCommentModel(object : IBaseModelListener<String> {
        override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: String?, vararg pageResult: PagingResult?) {
            // Falls back to a fixed success text when the server sends no message.
            toastMessage.value = data ?: "评论成功"
            // Reloads the list so the new comment appears; a failed submit does not reload.
            refresh()
        }

        override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: VocBaseResponse?, vararg pageResult: PagingResult?) {
            toastMessage.value = errorBean?.message ?: "评论失败"
        }
    }, commentId, commentType)

    override fun createModel(): MvvmBaseModel<*, *> = XiangWenCommentListModel(this, commentId, commentType)

    fun submitComment(content: String) {
        addCommentModel.submitContent(content)
    }
}

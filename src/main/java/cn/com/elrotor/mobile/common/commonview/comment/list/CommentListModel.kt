/*
 * Builds the paged list request from the fragment arguments and the base parameters. A stateCode
 * of 1 goes to onSuccess and any other code goes to loadFail. onSuccess sets isXW on every
 * comment, true only for what 6, before handing the list on, and onFailure reports a
 * ResponseThrowable through loadFail.
 */
package cn.com.elrotor.mobile.common.commonview.comment.list

import android.os.Bundle
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.commonview.comment.api.CommentApi
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi

/**
 * 按页请求评论列表
 */
class CommentListModel(private val arguments: Bundle, listener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<CommentApi.CommentListPackage, List<BaseViewModel>>(true, listener = listener) {

    override suspend fun load() {
        val params = ApixhncloudApi.getBaseParams()
        params["id"] = arguments.getString("id") ?: ""
        // getInt gives 0 when what is absent, so a bundle without it requests what 0.
        params["what"] = arguments.getInt("what").toString()
        params["type"] = arguments.getString("type") ?: ""
        params["uid"] = arguments.getString("uid") ?: ""
        params["page"] = pageNumber.toString()
        val response = CommentApi.service.getCommentList(params)
        // false marks the data as fresh from the network rather than a cache hit.
        if (response.stateCode == 1) onSuccess(response, false) else loadFail(response.message, response.stateCode)
    }

    override fun onSuccess(t: CommentApi.CommentListPackage, isFromCache: Boolean) {
        val isXW = arguments.getInt("what") == 6
        // A null data list becomes an empty one. onEach returns the same list after setting isXW
        // on each item.
        val list = t.data.orEmpty().onEach { it.isXW = isXW }
        notifyResultToListener(t, list, isFromCache)
    }

    override fun onFailure(e: ResponseThrowable) {
        loadFail(e.message)
    }
}

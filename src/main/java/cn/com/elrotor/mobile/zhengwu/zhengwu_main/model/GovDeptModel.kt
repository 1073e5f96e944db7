/*
 * Fetches government departments and hands the list to an IBaseModelListener. load() assembles
 * request parameters, calls getDeptList through XhnRmtApi and sorts the NetworkResponse into
 * onSuccess or loadFail. onSuccess passes the inner list t.data.data to the listener; when it
 * comes from load it is marked as not from cache.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.model

import android.text.TextUtils
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage
import unnamed.GovDeptApiInterface

class GovDeptModel(
    val type: String,
    val parent_id: String,
    val level: String,
    val gov_ids: String,
    val show_all: String,
    iBaseModelListener: IBaseModelListener<List<Any>>
) :
    MvvmBaseModel<DeptListPackage, List<Any>>(false, null, null, listener = iBaseModelListener){



    override fun onSuccess(t: DeptListPackage, isFromCache: Boolean) {
        this.notifyResultToListener(t,t.data.data,isFromCache)

    }

    override suspend fun load() {
        // Optional filters are added only when non-empty, while page_size and showAll are always
        // sent. A page_size of 999 asks for the list in one request, which matches the no-op
        // loadNextPage in GovDeptComposableViewModel.
        val map =
            ApixhncloudApi.getBaseParams().apply {
                if (!TextUtils.isEmpty(type)) {
                    put("type", type)
                }
                if (!TextUtils.isEmpty(parent_id)) {
                    put("parent_id", parent_id)
                }
                if (!TextUtils.isEmpty(level)) {
                    put("level", level)
                }
                if (!TextUtils.isEmpty(gov_ids)) {
                    put("gov_ids", gov_ids)
                }
                put("page_size", "999")
                put("showAll", show_all)
            }

        when (val response: NetworkResponse<DeptListPackage> =
            XhnRmtApi.getService(GovDeptApiInterface::class.java).getDeptList(map)) {
            is NetworkResponse.ApiError -> {
                // The string form of the error body becomes the failure message.
                loadFail(response.body.toString())
            }
            is NetworkResponse.NetworkError -> {
                loadFail(response.error.message)
            }
            is NetworkResponse.Success -> {
                onSuccess(response.body,false)
            }
            is NetworkResponse.UnknownError -> {
                // Here the error itself may be null, so the message passed on can be null.
                loadFail(response.error?.message)
            }
        }
    }

    override fun onFailure(e: ResponseThrowable?) {
        // A null throwable or a null message is reported as an empty string.
        loadFail(e?.message ?: "")
    }
}

/*
 * Loads the AI chat agent's question lists for AiChatComposeModel. load calls the agent endpoint
 * and sends each NetworkResponse case either to onSuccess or to loadFail. onSuccess copies the
 * recommended, quick and card lists into a single AiChatViewModel. It then hands that to the
 * constructor's listener through notifyResultToListener.
 */
package cn.com.elrotor.mobile.xhnnews.aichat

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.aichat.model.AiChatViewModel
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.detail.aidialog.api.AiApi

class AiChatModel(iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<AiChatAgentBean, List<BaseViewModel>>(false, "AiChatModel", null, listener = iBaseModelListener) {
    override fun onSuccess(t: AiChatAgentBean?, isFromCache: Boolean) {
        val data = ArrayList<AiChatViewModel>()
        val vm = AiChatViewModel()
        // A null response or null agentData still yields one empty AiChatViewModel, so the
        // listener gets a one-item list.
        t?.agentData?.let {

            // Null or empty lists are skipped, which leaves the matching list in vm empty.
            if (!it.recommendQaList.isNullOrEmpty()) {
                vm.recommendQaList.addAll(it.recommendQaList!!)
            }

            if (!it.quickQaList.isNullOrEmpty()) {
                vm.quickQaList.addAll(it.quickQaList!!)
            }

            if (!it.cardQaList.isNullOrEmpty()) {
                vm.cardQaList.addAll(it.cardQaList!!)
            }
        }
        data.add(vm)
        notifyResultToListener(t, data, isFromCache)
    }

    override fun onFailure(e: ResponseThrowable?) {
        // A null error becomes an empty message.
        loadFail(e?.message ?: "")
    }

    override suspend fun load() {
        when(val it = AiApi.getService(XhnRmtKotlinApiInterface::class.java).getAiChatAgent()){
            is NetworkResponse.ApiError -> {
                // An API error passes the string form of the response body as the failure message.
                loadFail(it.body.toString())
            }

            is NetworkResponse.NetworkError -> {
                loadFail(it.error.message)
            }

            is NetworkResponse.Success -> {
                onSuccess(it.body, false)
            }

            is NetworkResponse.UnknownError -> {
                loadFail(it.error?.message)
            }
        }
    }
}

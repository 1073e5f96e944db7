/*
 * Fetches one page of reporter action records and turns each record into a list-item view model
 * for the reporter action screen. load issues the request for the current pageNumber and
 * subscribes a BaseObserver built from this model. onSuccess converts the reply and reports it
 * with notifyResultToListener, and onFailure reports the error message through loadFail.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.ReporterActionBean
import cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemViewModel

/**
 * 记者行动
 */
class ReporterActionModel(val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) : MvvmBaseModel<ReporterActionBean, List<BaseViewModel>>(true, "xiangwen_report_action_pref_key", null, listener = iBaseModelListener) {
    override fun onSuccess(t: ReporterActionBean, isFromCache: Boolean) {
        // A new list is built for each reply; if data or its list is null, the loop is skipped and
        // an empty list is still reported.
        val listNewsViewModel = mutableListOf<BaseViewModel>()
        t.data?.list?.forEach { record ->
            val viewModel = ReporterActionRecyclerViewItemViewModel()
            viewModel.title = record.title
            viewModel.content = record.content
            viewModel.date = record.date
            viewModel.author = record.author
            viewModel.id = record.id
            viewModel.url = record.url
            viewModel.status = record.status
            // 记者行动按请求的类型"1"打开详情
            viewModel.type = "1"
            // Only the first three images are kept, each in its own slot: two images fill image1
            // and image2 and leave image3 unset, while a fifth image is dropped; a null images
            // list sets none.
            record.images?.run {
                if (size > 0) {
                    viewModel.image1 = record.images[0]
                }
                if (record.images.size > 1) {
                    viewModel.image2 = record.images[1]
                }
                if (record.images.size > 2) {
                    viewModel.image3 = record.images[2]
                }
            }
            listNewsViewModel += viewModel
        }
        // The raw bean goes along with the converted list, and isFromCache is passed through
        // unchanged.
        notifyResultToListener(t, listNewsViewModel, isFromCache)
    }

    override suspend fun load() {
        // The first argument is fixed at "1", the page number is sent as text, and the token is
        // read from the stored user info on every call.
        TsApi.getService(XiangWenApiInterface::class.java).getReporterActionList("1", pageNumber.toString(), SharedPreferencesTools.getUserInfo("oauth_token"))
                .subscribe(
                        BaseObserver(
                                this@ReporterActionModel,
                                this as MvvmNetworkObserver<Any?>
                        )
                )
    }

    override fun onFailure(e: ResponseThrowable) {
        loadFail(e.message)
    }

}

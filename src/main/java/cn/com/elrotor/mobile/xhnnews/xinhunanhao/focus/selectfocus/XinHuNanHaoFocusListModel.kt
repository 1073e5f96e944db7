/*
 * Loads one page of XinHuNanHao accounts from XhnRmtApi and turns it into list item view models
 * for a listener. load picks the endpoint from type and ComposeBaseApplication.isXhn, then routes
 * the NetworkResponse: success goes to onSuccess and each error kind goes to loadFail. onSuccess
 * converts the bean with convertToViewModels and passes both the bean and the list to
 * notifyResultToListener, with isFromCache false when called from load. The page number comes from
 * the base class's pageNumber, and needPage decides whether it is sent.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.xinhunanhao.XinHuNanHaoApiInterface
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoFocusListBean
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

/**
 * needPage defaults to isXhn, so by default only that build sends a page number to the variant and
 * focus endpoints; it is also handed to MvvmBaseModel as its first argument.
 */
class XinHuNanHaoFocusListModel(
    modelListener: IBaseModelListener<List<BaseViewModel>>,
    val needPage: Boolean = ComposeBaseApplication.isXhn,
    val type: String = "0",
) : MvvmBaseModel<XinHuNanHaoFocusListBean, List<BaseViewModel>>(
    needPage,
    null,
    null,
    listener = modelListener
) {

    override suspend fun load() {
        // type "0" loads the recommend list, any other type loads the focus list
        val response = if (type == "0") {
            // Outside isXhn the variant endpoint is used and its page argument is blank when
            // needPage is false, while the isXhn branch always sends pageNumber plus an empty
            // third argument.
            if (!ComposeBaseApplication.isXhn) {
                XhnRmtApi.getService(XinHuNanHaoApiInterface::class.java)
                    .getVariantRecommendList(
                        ComposeBaseApplication.instance!!.getAppId(),
                        if (needPage) "$pageNumber" else "",
                    )
            } else {
                XhnRmtApi.getService(XinHuNanHaoApiInterface::class.java)
                    .getRecommendList(
                        ComposeBaseApplication.instance!!.getAppId(),
                        "$pageNumber",
                        "",
                    )
            }
        } else {
            XhnRmtApi.getService(XinHuNanHaoApiInterface::class.java)
                .getFocusList(
                    ComposeBaseApplication.instance!!.getAppId(),
                    if (needPage) "$pageNumber" else ""
                )
        }

        when (response) {
            is NetworkResponse.ApiError -> loadFail(response.body?.toString())
            is NetworkResponse.NetworkError -> loadFail(response.error?.message)
            is NetworkResponse.Success -> onSuccess(response.body, false)
            is NetworkResponse.UnknownError -> loadFail(response.error?.message)
        }
    }

    fun convertToViewModels(t: XinHuNanHaoFocusListBean): MutableList<BaseViewModel> {
        val viewModels = mutableListOf<BaseViewModel>()

        // A null or empty list gives an empty result rather than failing; each entry maps
        // one-to-one to a XinHuNanHaoRecommendItemViewModel, with fan count and focus state
        // written into their value holders instead of assigned.
        t.data?.list?.takeIf { it?.isNotEmpty() ?: false }
            ?.forEach {
                viewModels.add(XinHuNanHaoRecommendItemViewModel().also { viewModel ->
                    viewModel.id = it.id
                    viewModel.description = it.description
                    viewModel.url = it.url
                    viewModel.name = it.name
                    viewModel.avatar = it.avatar
                    viewModel.fansCount.value = it.fansCount
                    viewModel.isFocused.value = it.isFocused
                })
            }
        return viewModels
    }

    override fun onFailure(throwable: ResponseThrowable?) {
        loadFail(throwable?.message ?: "")
    }

    override fun onSuccess(t: XinHuNanHaoFocusListBean?, isFromCache: Boolean) {

        // A null bean still reaches the listener, paired with an empty list.
        val viewModels = mutableListOf<BaseViewModel>().also {viewModels ->
            t?.let {
               viewModels.addAll(convertToViewModels(it))
            }
        }
        notifyResultToListener(t, viewModels, isFromCache)
    }
}

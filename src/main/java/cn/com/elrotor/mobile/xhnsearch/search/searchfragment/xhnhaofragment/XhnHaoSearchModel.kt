/*
 * Runs searches of type "xhnhao" through SearchModel and turns each result item into an account
 * view model with toAccountViewModel. The first lambda argument is ignored.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.xhnhaofragment

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnsearch.benshipin.models.SearchModel
import cn.com.elrotor.mobile.xhnsearch.benshipin.models.toAccountViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 搜新湖南号，请求跑在给的 scope 上
 */
class XhnHaoSearchModel(scope: CoroutineScope, listener: IBaseModelListener<List<BaseViewModel>>) :
    SearchModel("xhnhao", listener, { _, item -> toAccountViewModel(item) }) {
    // Runs after the SearchModel constructor and replaces the inherited coroutineScope, so
    // requests live and are cancelled with the caller's scope.
    init {
        coroutineScope = scope
    }
}

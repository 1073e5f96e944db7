/*
 * Backs the focus-selection list with a XinHuNanHaoFocusListModel that reports its results to this
 * view model, cast to the listener type. createModel passes needPage false and keeps type "0", so
 * the recommend list is requested.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus

import androidx.lifecycle.SavedStateHandle
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.mobile.common.customview.BaseViewModel

class XinHuNanHaoSelectFocusListComposableModel(savedStateHandle: SavedStateHandle?): BaseNewsListViewModel(savedStateHandle) {
    override fun prepare() {

    }

    override fun createModel(): MvvmBaseModel<*, *> {
        return XinHuNanHaoFocusListModel(this as IBaseModelListener<List<BaseViewModel>>, false)
    }


}

/*
 * Supplies the generic news-list screen with a GovDeptModel built from arguments in the
 * SavedStateHandle, and switches paging off.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.model

import androidx.lifecycle.SavedStateHandle
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel

/**
* **Description:** 政务部门
*/
class GovDeptComposableViewModel(savedStateHandle: SavedStateHandle?) :
    BaseNewsListViewModel(
        savedStateHandle
    ) {

    override fun loadNextPage() {
        // 不处理分页
    }

    override fun createModel(): MvvmBaseModel<*, *> {
        // A missing key or a null handle becomes an empty string, except show_all, which defaults
        // to "0".
        return GovDeptModel(savedStateHandle?.get<String>("type") ?:"",savedStateHandle?.get<String>("parent_id") ?:"",savedStateHandle?.get<String>("level") ?:"",savedStateHandle?.get<String>("gov_ids") ?:"",
            savedStateHandle?.get<String>("show_all") ?:"0",this as IBaseModelListener<List<Any>>)
    }
}

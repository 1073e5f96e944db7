/*
 * Holds a government department list as Compose state and drives its refresh spinner. It builds a
 * GovDeptModel from its five constructor strings and registers itself as that model's listener.
 * refresh() starts a load, and the model later calls back onLoadFinish or onLoadFail. Both
 * callbacks end in hideLoadingDelayed, which keeps loading true until at least 1000 ms have passed
 * since lastRefreshTime.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.model

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse

/**
* **Description:** 政府部门
*/
class GovDeptComposableModel(val type:String,val parent_id:String,val level:String,val gov_ids:String,val show_all:String): ViewModel(), IBaseModelListener<List<Any>> {
    val govDeptModel: GovDeptModel = GovDeptModel(type,parent_id,level,gov_ids,show_all,this)
    val items = SnapshotStateList<Any>()

    val loading = mutableStateOf(false)

    var isLoading:Boolean
        set(value) {
            loading.value = value
        }
        get() = loading.value

    /**
     * Starts at construction, so a callback that arrives before any refresh() is measured from
     * when the object was built.
     */
    var lastRefreshTime = System.currentTimeMillis()
    fun refresh() {
        // 刷新后至少 1000ms 再隐藏刷新状态
        isLoading = true
        govDeptModel.refresh()
        lastRefreshTime = System.currentTimeMillis()
    }

    companion object {
        private fun dismissLoading(govDeptComposableModel: GovDeptComposableModel) {
            govDeptComposableModel.isLoading = false
        }
    }

     /**
      * Example: refresh at 0 ms and a result at 400 ms posts the hide 600 ms later on the main
      * looper. A result at 1500 ms hides at once. At exactly 1000 ms the else branch posts with a
      * 0 ms delay.
      */
     fun hideLoadingDelayed() {
        if (System.currentTimeMillis() - lastRefreshTime > 1000) {
            isLoading = false
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                { dismissLoading(this) },
                1000 - (System.currentTimeMillis() - lastRefreshTime)
            )
        }
    }

    override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<Any>?, vararg pageResult: PagingResult?) {
        // A null or empty result leaves the previous items on screen rather than clearing them.
        if (!data.isNullOrEmpty()) {
            items.clear()
            items.addAll(data)
        }
        hideLoadingDelayed()
    }

    override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: VocBaseResponse?, vararg pageResult: PagingResult?) {
        hideLoadingDelayed()
    }


}

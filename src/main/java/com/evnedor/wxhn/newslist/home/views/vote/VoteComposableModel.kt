/*
 * Holds one vote's data and its options, and keeps checkedState up to date. selectItem recomputes
 * checkedState after each tap: in single choice it also unchecks the other options.
 */
package com.evnedor.wxhn.newslist.home.views.vote

import androidx.compose.runtime.mutableStateOf

import cn.com.elrotor.mobile.common.customview.BaseRouter
import cn.com.elrotor.mobile.common.customview.BaseViewModel

class VoteComposableModel : BaseViewModel() {
    var info: String? = null
    var id: String? = null
    var img: String? = null
    var title: String? = null
    var startTime = 0L
    var endTime = 0L
    var pageSize = 0
    var page = 0
    var tid: String? = null
    var type = -1
    var url = ""
    var enabled = true
    var items = mutableListOf<VoteItem>()
    var checkedState = mutableStateOf(false)
    var totalVotes: String? = "0"
    var maxVotes: String? = "0"
    var minVotes: String? = "0"
    var limitVotes: String? = "0"
    // 投票所属的新闻
    var voteRouter: BaseRouter? = null

    /**
     * 单选时取消其他选项的选中状态，多选时检查是否有选中项，并更新 checkedState
     */
    fun selectItem(item: VoteItem) {
        // With type 1 the result is whether the tapped item is now checked. With any other type,
        // including the default -1, it starts false and is set by the loop.
        var state = if (type == 1) item.checked.value else false
        items.forEach {
            if (type == 1) {
                if (it != item) {
                    it.checked.value = false
                }
            } else {
                // For example, three options with only the second checked gives true, and none
                // checked leaves false.
                if (it.checked.value) {
                    state = true
                }
            }
        }
        checkedState.value = state
    }
}

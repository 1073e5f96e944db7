/*
 * Row models for the flattened newspaper list: one date row per day and one section row per
 * section, both filled by NewsPagerBroadcastComposableModel.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.newspaper

import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.services.AiBroadcastViewModel

// 电子报的一个版面：标题、副标题和它的播报条目，expanded 为是否展开条目
class NewsPaperBroadcastItemViewModel : BaseViewModel() {
    var title: String = ""
    var subtitle: String = ""
    var list: List<AiBroadcastViewModel> = emptyList()
    /**
     * It is Compose state, so toggling it recomposes whatever reads it; rows start collapsed.
     */
    val expanded = mutableStateOf(false)
}

// 电子报播报的日期行
class NewsPaperDateBroadcastItemViewModel : BaseViewModel() {
    var date: String = ""
}

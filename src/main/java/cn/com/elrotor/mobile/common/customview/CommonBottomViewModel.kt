/*
 * State for one card's bottom row. hits and showNotInterest are Compose state, so changes to them
 * recompose whatever reads them. The other fields are plain values read when the row is drawn.
 */
package cn.com.elrotor.mobile.common.customview

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * 列表卡片底部一行：栏目、阅读数、评论数、时间、推荐标记、新湖南号作者。
 */
class CommonBottomViewModel {
    var bottomStyle = 0
    var className: String? = null
    val hits = mutableStateOf("")
    var replyNumber: String = ""
    var publishTime = 0L
    var pushTime = 0L
    var label: String? = null
    var showRecommend = false
    var xhnUid: String? = null
    var xhnName: String? = null
    var xhnAvatar: String? = null
    var xhnUrl: String? = null

    // 角标：有 label 时显示；点角标显示/收起“不感兴趣”
    val tagType get() = if (label.isNullOrEmpty()) 0 else 1
    @delegate:Transient
    var showNotInterest by mutableStateOf(false)

    fun getTagText() = label ?: ""

    fun onTagClicked() {
        // Each tap flips the value, so a second tap hides the panel again.
        showNotInterest = !showNotInterest
    }
}

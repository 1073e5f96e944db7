/*
 * One vote option; count, ratio text, ratio and checked are Compose state, so taps and vote
 * results redraw the card.
 */
package com.evnedor.wxhn.newslist.home.views.vote

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

// 投票后选项比例条的目标权重
var laterWeight = 1f

/**
 * 投票的一个选项：票数、比例文字和比例随投票更新
 */
class VoteItem {
    var id: String? = null
    var title: String = ""
    var pic: String? = null
    val count = mutableIntStateOf(0)
    val ratioText = mutableStateOf("")
    val ratio = mutableStateOf(0f)
    var initialRatio: Float? = null
    val checked = mutableStateOf(false)
}

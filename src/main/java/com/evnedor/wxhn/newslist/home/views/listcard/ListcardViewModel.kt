/*
 * Holds a list card's header data and its item rows. hintText alone is a Compose MutableState, so
 * it can change after the card is drawn and the card will update.
 */
package com.evnedor.wxhn.newslist.home.views.listcard

import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 列表卡片：24小时（cardType 28）或市州（32，带城市名和提示语）
 */
class ListcardViewModel : BaseViewModel() {
    var titlePictureUrl: String? = null
    var cardType = 0
    var cardTitle: String? = null
    var cityName: String? = null
    val hintText = mutableStateOf<String?>(null)
    val cardItems: MutableList<ListcardItemViewModel> = ArrayList()
}

class ListcardItemViewModel : BaseViewModel() {
    var position = 0
    var cardType = 0
    var titleText: CharSequence? = null
}

/*
 * Defines the date header model for a date-grouped list and registers its renderer. The renderer
 * draws the date as a full-width light band with 13dp horizontal and 6dp vertical padding.
 */
package com.evnedor.wxhn.newslist.home.views.stickyheader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCardService
import com.google.auto.service.AutoService

/**
 * 按日期分组的列表里的日期头
 */
class StickyHeaderFor24HourHotNewsViewModel(val date: String) : BaseViewModel() {
    /**
     * Sets isStickyHeader at construction, so every instance is flagged without the caller doing
     * it.
     */
    init {
        isStickyHeader = true
    }
}

/**
 * The header is not wrapped in NewsCard, so it has no click handler and no divider.
 */
@AutoService(INewsListComposableService::class)
class StickyHeaderFor24HourHotNewsComposable : NewsCardService<StickyHeaderFor24HourHotNewsViewModel>(
    StickyHeaderFor24HourHotNewsViewModel::class.java, { item ->
        Text(
            text = item.date,
            modifier = Modifier.fillMaxWidth().background(Color(0xFFF9FAF9)).padding(horizontal = 13.scaledDp, vertical = 6.scaledDp),
            color = Color(0xFF2D2B2B),
            fontSize = 14.scaledSp
        )
    })

/*
 * Registers a news-list composable service for DefaultModuleComposableModel whose whole output is
 * a fixed vertical blank, so the module takes space but shows nothing.
 */
package com.evnedor.wxhn.newslist.home.views.defaultmodule

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCardService
import com.google.auto.service.AutoService

// 默认占位：一段空白
@AutoService(INewsListComposableService::class)
class DefaultModuleComposable : NewsCardService<DefaultModuleComposableModel>(DefaultModuleComposableModel::class.java, {
    /**
     * The model argument is never read, so every such item gets the same 10-scaled-dp gap.
     */
    Spacer(modifier = Modifier.height(10.scaledDp))
})

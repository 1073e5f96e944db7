/*
 * Registers the renderer for ReWenViewModel. It draws the wrapped item through whichever
 * registered service matches that item's class name, then a 6dp light grey band below it when
 * showLine is set.
 */
package com.evnedor.wxhn.newslist.home.views.rewen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCardService
import com.google.auto.service.AutoService

// 画包着的条目，日期的最后一条下面加分隔线
@AutoService(INewsListComposableService::class)
class ReWenComposable : NewsCardService<ReWenViewModel>(ReWenViewModel::class.java, { item ->
    Column {
        // The wrapped model's runtime class name must equal a service's getType. For example, a
        // wrapped NewsNormalViewModel finds NewsNormalComposable. With no match, or a null
        // baseViewModel, nothing is drawn for the item.
        item.baseViewModel?.let { NewsListComposableServiceManager.findService(it::class.java.name)?.render(it) }
        if (item.showLine) Spacer(Modifier.fillMaxWidth().height(6.scaledDp).background(Color(0xFFF5F5F5)))
    }
})

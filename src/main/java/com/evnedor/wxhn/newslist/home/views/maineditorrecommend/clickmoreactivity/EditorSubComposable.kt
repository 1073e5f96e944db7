/*
 * Registers a composable service for EditorSubViewModel, which wraps another news model. It looks
 * up the service registered under the wrapped model's class name and lets that service draw it. It
 * adds a date heading above or a grey gap below according to two per-day flags.
 */
package com.evnedor.wxhn.newslist.home.views.maineditorrecommend.clickmoreactivity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import cn.com.elrotor.mobile.common.utils.DateUtil
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCardService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class EditorSubComposable : NewsCardService<EditorSubViewModel>(EditorSubViewModel::class.java, { EditorSubItem(it) })

// 编辑推荐列表的一条：当天第一条上面标日期，当天最后一条下面隔开；卡片按它自己的类型画
@Composable
fun EditorSubItem(item: EditorSubViewModel) {
    Column(modifier = Modifier.fillMaxWidth().background(Color.White)) {
        if (item.isFirstOfDay) {
            Text(
                text = DateUtil.getMonAndDay(item.viewModel.router.timestamp),
                color = Color(0xFFD81E06),
                fontSize = 15.scaledSp,
                modifier = Modifier.padding(horizontal = 13.scaledDp, vertical = 8.scaledDp)
            )
        }
        // The lookup key is the runtime class name, so a wrapped model with no registered service
        // draws nothing here, while the date heading and gap still appear.
        NewsListComposableServiceManager.findService(item.viewModel.javaClass.name)?.render(item.viewModel)
        if (item.isLastOfDay) {
            Spacer(modifier = Modifier.fillMaxWidth().height(10.scaledDp).background(Color(0xFFF5F5F5)))
        }
    }
}

/*
 * Registers, through AutoService, an INewsListComposableService that binds
 * CutdownTimerComposableModel to a lambda drawing CutdownTimerComposable with the item.
 */
package com.evnedor.wxhn.newslist.home.views.cutdowntimer

import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCardService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class CutdownTimerComposableService : NewsCardService<CutdownTimerComposableModel>(CutdownTimerComposableModel::class.java, { CutdownTimerComposable(it) })

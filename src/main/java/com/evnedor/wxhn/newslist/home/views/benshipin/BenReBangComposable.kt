/*
 * Registers the hot-list card with INewsListComposableService through @AutoService, drawing
 * BenReBangViewModel items with the GcdtItem composable.
 */
package com.evnedor.wxhn.newslist.home.views.benshipin

import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.evnedor.wxhn.newslist.home.views.gcdt.GcdtItem
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCardService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class BenReBangComposable : NewsCardService<BenReBangViewModel>(BenReBangViewModel::class.java, { GcdtItem(it) })

/*
 * Registers the AI broadcast card with INewsListComposableService through @AutoService, pairing
 * AiBroadcastComposableModel with the aiBroadcastLambda held in AiBroadcastComposableSingletons.
 */
package com.evnedor.wxhn.newslist.home.views.aibroadcast

import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCardService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class AiBroadcastComposable : NewsCardService<AiBroadcastComposableModel>(AiBroadcastComposableModel::class.java, AiBroadcastComposableSingletons.aiBroadcastLambda)

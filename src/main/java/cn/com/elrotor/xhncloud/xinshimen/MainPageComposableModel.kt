/*
 * Registers this otherwise empty subclass of XhnCloudMainPageComposableModel as a
 * MainComposableFactory service, so ServiceLoader lookups can find it.
 */
package cn.com.elrotor.xhncloud.xinshimen

import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.MainComposableFactory
import cn.com.elrotor.splash.mainpage.XhnCloudMainPageComposableModel

import com.google.auto.service.AutoService

@AutoService(MainComposableFactory::class)
class MainPageComposableModel : XhnCloudMainPageComposableModel()

/*
 * Builds the main page's bottom navigation from the app config's tab list and routes jump events
 * to those tabs. Each tab item holds a factory that builds its FragmentView on first use and then
 * returns the cached one; `release` destroys and drops all of these, so the next factory call
 * builds them again. The `@Subscribe` handlers only receive events after `registerEventBus` has
 * registered this object with RxBus. They match the wanted tab against the config and post a
 * `JumpToNavigationItemEvent` naming it.
 */
package cn.com.elrotor.splash.mainpage

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.splashactivity.ISplashService
import cn.com.elrotor.composebase.splashactivity.rxbusevent.JumpToNavigationItemEvent
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability.FragmentView
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability.XmlInstantiateFragmentView
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.BottomNavigationItem
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.MainComposableFactory
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpMediaEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpNewsChannelEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpServiceEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpTabMsgEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpZhengWuEvent
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.xhnmedia.XhnmediaRouter
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService
import cn.com.elrotor.mobile.common.services.zhengwu.WenZhengFragmentService
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.video.R
import cn.com.elrotor.splash.mainpage.utils.XhnCloudTabId
import cn.com.elrotor.splash.mainpage.xhnnavigationitem.XhnCloudBottomNavigationItem
import cn.com.elrotor.splash.mainpage.xhnnavigationitem.XhnCloudNewsBottomNavigation

open class XhnCloudMainPageComposableModel : MainComposableFactory() {
    // 暂存自定义的底部菜单缓存
    private var fragmentCache: HashMap<String, FragmentView> = HashMap()
    /**
     * Each native tab has its own lazily built view; it stays null until that tab's factory first
     * runs, and `release` sets it back to null.
     */
    private var myFragment: FragmentView? = null
    private var zhengWuFragment: FragmentView? = null
    private var fuWuFragment: FragmentView? = null
    private var shiTingFragment: FragmentView? = null

    // 暂存当前显示的Fragment
    private var currentView: View? = null
    /**
     * Loaded once when the model is built; the ZhengWu and Service tabs both create their
     * fragments from this service's fragment class.
     */
    private var wenZhengService: WenZhengFragmentService = VocServiceLoader.load(WenZhengFragmentService::class.java)

    /**
     * Tabs come out in config order. Tabs without `isShow == true` are skipped, and a non-H5 tab
     * whose id matches none of the known ids adds no item.
     */
    override fun getBottomNavigationItems(): List<BottomNavigationItem> {
        val items = arrayListOf<BottomNavigationItem>()
        // A null config, null tab list or empty tab list all lead to the fixed four-tab fallback
        // below.
        if (AppConfigInstance.appConfigData?.tabs != null &&
            (AppConfigInstance.appConfigData?.tabs?.size ?: 0) > 0
        ) {
            AppConfigInstance.appConfigData!!.tabs!!.forEach { tab ->
                if (tab.isShow == true) {
                    // H5 tabs and the WenZheng tab are shown in a web fragment, cached by url
                    if (tab.isH5 == true ||
                        XhnCloudTabId.WenZheng.id == tab.id
                    ) {
                        // An empty or null tab url is replaced with a page url built from the API
                        // base url, the tab id and the app's appid resource, e.g. tab id "7" gives
                        // `<baseUrl>app/?page=7&appid=<appid>`.
                        var url = tab.url
                        if (TextUtils.isEmpty(tab.url)) {
                            url =
                                "${KotlinCoroutineBaseNetworkApi.baseUrl}app/?page=${tab.id}&appid=${ComposeBaseApplication.application!!.resources.getString(R.string.appid)}"
                        }
                        items.add(
                            XhnCloudBottomNavigationItem(
                                name = tab.name,
                                isH5Tab = true,
                                xhnCloudTabId = XhnCloudTabId.fromId(tab.id),
                                { context: Context ->
                                    if (fragmentCache[url] == null) {
                                        // The web fragment is cached by url, not by tab, so two
                                        // visible tabs with the same url share one FragmentView.
                                        // The url here is never null, because the empty case was
                                        // replaced above.
                                        val bundle = Bundle()
                                        bundle.putString("title", tab.name)
                                        bundle.putString("url", url)
                                        // The web fragment gets its title and url through the
                                        // arguments bundle, set before it is wrapped in a
                                        // FragmentView.
                                        val voiceFragment = SPIInstance.webViewService.createWebFragment()
                                        voiceFragment.setArguments(bundle)
                                        fragmentCache[url!!] = FragmentView(context, voiceFragment)
                                    }
                                    fragmentCache[url]!!
                                },
                            )
                        )
                    } else {
                        // This `when` has no else branch, so an unknown id is silently dropped.
                        when (tab.id) {
                            XhnCloudTabId.ShiTing.id -> {
                                items.add(createShiTingNavigationItem(tab.name))
                            }

                            XhnCloudTabId.News.id -> {
                                items.add(XhnCloudNewsBottomNavigation(tab.name))
                            }

                            XhnCloudTabId.ZhengWu.id -> {
                                items.add(createZhengWuNavigationItem(tab.name))
                            }

                            XhnCloudTabId.My.id -> {
                                items.add(createMyNavigationItem(tab.name))
                            }

                            XhnCloudTabId.Service.id -> {
                                items.add(createFuWuNavigationItem(tab.name))
                            }
                        }
                    }
                }
            }
        } else {
            // The fallback has News, ShiTing, ZhengWu and My in that order, with no Service tab
            // and no H5 tabs.
            items.add(XhnCloudNewsBottomNavigation("新闻"))
            items.add(createShiTingNavigationItem("视听"))
            items.add(createZhengWuNavigationItem("政务"))
            items.add(createMyNavigationItem("我的"))
        }
        GsonUtils.toJson(items)
        return items
    }


    /**
     * Open so a subclass can supply its own ZhengWu tab. The fragment class is instantiated by
     * reflection on the first factory call, and the Context from that call is kept in the cached
     * FragmentView.
     */
    open fun createZhengWuNavigationItem(title: String): BottomNavigationItem {
        return XhnCloudBottomNavigationItem(
            name = title,
            isH5Tab = false,
            xhnCloudTabId = XhnCloudTabId.ZhengWu,
            composableFactory = { context ->
                if (zhengWuFragment == null) {
                    zhengWuFragment =
                        FragmentView(context, wenZhengService.getFragmentClass().newInstance() as Fragment)
                }
                zhengWuFragment!!
            },
        )
    }

    /**
     * Open for overriding. The ShiTing fragment comes from `shiTingService` and is wrapped once,
     * then reused until `release`.
     */
    open fun createShiTingNavigationItem(title: String): BottomNavigationItem {
        return XhnCloudBottomNavigationItem(
            name = title,
            isH5Tab = false,
            xhnCloudTabId = XhnCloudTabId.ShiTing,
            composableFactory = { context ->
                if (shiTingFragment == null) {
                    shiTingFragment = FragmentView(context, SPIInstance.shiTingService.getShiTingFragment())
                }
                shiTingFragment!!
            },
        )
    }

    /**
     * Builds its fragment from the same WenZheng fragment class as the ZhengWu tab, but keeps a
     * separate instance in `fuWuFragment`.
     */
    fun createFuWuNavigationItem(title: String): BottomNavigationItem {
        return XhnCloudBottomNavigationItem(
            name = title,
            isH5Tab = false,
            xhnCloudTabId = XhnCloudTabId.Service,
            composableFactory = { context ->
                if (fuWuFragment == null) {
                    fuWuFragment =
                        FragmentView(context, wenZhengService.getFragmentClass().newInstance() as Fragment)
                }
                fuWuFragment!!
            },
        )
    }

    fun createMyNavigationItem(title: String): BottomNavigationItem {
        return XhnCloudBottomNavigationItem(
            name = title,
            isH5Tab = false,
            xhnCloudTabId = XhnCloudTabId.My,
            composableFactory = { context ->
                if (myFragment == null) {
                    // This local shadows the field, so the field is written through
                    // `this.myFragment`.
                    val myFragment = SPIInstance.personalCenterService.getXhnCloudPersonalCenterFragment(context)
                    this.myFragment = FragmentView(context, myFragment)
                }
                this.myFragment!!
            },
        )
    }

    /**
     * Loads the splash service again on each call and returns its popup tasks unchanged.
     */
    override fun getDialogPopupTasks(): List<DialogPopupTask> {
        return VocServiceLoader.load(ISplashService::class.java,).getPopupTasks()
    }

    /**
     * Runs `onDestroy` on the fragment behind `currentView`, which may be a FragmentView or a
     * FragmentContainerView built from XML. It then destroys every cached tab view and clears all
     * references, so the factories build new views after this.
     */
    override fun release() {
        // 找到需要销毁的
        var fragTemp: Fragment? = null
        currentView?.let { view ->
            when (view) {
                is FragmentView -> {
                    fragTemp = view.fragment
                }

                is FragmentContainerView -> {
                    fragTemp = XmlInstantiateFragmentView.getFragment(view)
                }
            }
        }
        // 销毁
        fragTemp?.onDestroy()
        myFragment?.destroy()
        zhengWuFragment?.destroy()
        fuWuFragment?.destroy()
        shiTingFragment?.destroy()
        // 置空引用
        currentView = null
        // Once these are null, each factory's null check builds a new FragmentView on its next
        // call.
        myFragment = null
        zhengWuFragment = null
        fuWuFragment = null
        shiTingFragment = null
        // The H5 views are destroyed before the map is cleared; clearing alone would leave them
        // undestroyed.
        fragmentCache.values.forEach {
            it.destroy()
        }
        fragmentCache.clear()
    }

    override fun registerEventBus() {
        // Must run before any jump event is posted, because the `@Subscribe` methods below are
        // only called after this registration.
        RxBus.getInstance().register(this)
    }

    /**
     * Network calls made through this model use the shared `ApixhncloudApi` instance.
     */
    override fun getApi(): KotlinCoroutineBaseNetworkApi {
        return ApixhncloudApi.instance
    }

    @Subscribe
    fun onJumpMediaEvent(event: JumpMediaEvent?) {
        // Requires the app config and its tab list to be loaded; the `!!` throws otherwise.
        // Nothing is posted if the ShiTing tab is missing or hidden, and a null event jumps to
        // position 0.
        // A media page not built yet reads this index when it is created.
        XhnmediaRouter.selectedIndex = event?.position ?: 0
        AppConfigInstance.appConfigData!!.tabs!!.forEach {
            if (it.id == XhnCloudTabId.ShiTing.id && it.isShow == true) {
                RxBus.getInstance().post(
                    JumpToNavigationItemEvent(
                        it.id,
                        it.name,
                        event?.position ?: 0
                    )
                )
            }
        }
    }

    @Subscribe
    fun onJumpTabMsgEvent(event: JumpTabMsgEvent) {
        // Brings the main activity forward first, so the posted tab switch can take effect on it.
        ForegroundManager.getInstance().backToMainActivity()
        AppConfigInstance.appConfigData!!.tabs!!.forEach {
            event.tabId
            // The tab id is compared by its string form, so a tabId of 3 matches a config tab
            // whose id is "3". A matching visible tab gets the event's position; with no match,
            // nothing is posted.
            if (it.id == event.tabId.toString() && it.isShow == true) {
                RxBus.getInstance().post(JumpToNavigationItemEvent(it.id, it.name,event.position))
            }
        }
    }

    /**
     * Open for overriding. The jump event carries no position, and the config must be loaded or
     * the `!!` throws.
     */
    @Subscribe
    open fun onJumpZhengWuEvent(event: JumpZhengWuEvent?) {
        AppConfigInstance.appConfigData!!.tabs!!.forEach {
            if (it.id == XhnCloudTabId.ZhengWu.id && it.isShow == true) {
                RxBus.getInstance().post(JumpToNavigationItemEvent(it.id, it.name))
            }
        }
        // appid 47 also opens the ZhengWu page directly
        if (ComposeBaseApplication.application!!.resources.getString(R.string.appid) == "47") {
            SPIInstance.zhengWuService!!.openZhengWuPage(title = "政务")
        }
    }


    /**
     * The channel id "10086" goes to the news service's special channel and never switches tabs.
     * Any other id is handled only when a visible News tab exists.
     */
    @Subscribe
    fun onJumpNewsChannelEvent(event: JumpNewsChannelEvent) {
        if ("10086" == event.channelId) {
            VocServiceLoader.load(INewsService::class.java)?.openSpecialChannel()
        } else {
            AppConfigInstance.appConfigData!!.tabs!!.forEach {
                if (it.id == XhnCloudTabId.News.id && it.isShow == true) {
                    // For the visible News tab, the channel id is saved to preferences first. Then
                    // the tab switch and a JumpColumnEvent with the same id are posted, in that
                    // order.
                    SharedPreferencesTools.setXyxJumChannel(event.channelId)
                    RxBus.getInstance().post(JumpToNavigationItemEvent(it.id, it.name))
                    val jumpNewsChannel = JumpColumnEvent()
                    jumpNewsChannel.columnId = event.channelId
                    RxBus.getInstance().post(jumpNewsChannel)
                }
            }
        }
    }

    @Subscribe
    fun onJumpServiceEvent(event: JumpServiceEvent?) {
        // The loop returns at the first visible Service tab, so at most one jump is posted and the
        // fallback below is skipped.
        AppConfigInstance.appConfigData!!.tabs!!.forEach {
            if (it.id == XhnCloudTabId.Service.id && it.isShow == true) {
                RxBus.getInstance().post(JumpToNavigationItemEvent(it.id, it.name))
                return
            }
        }
        // With no visible Service tab, this opens the ZhengWu page titled "服务" instead. If
        // `zhengWuService` is null, the safe call does nothing.
        SPIInstance.zhengWuService?.openZhengWuPage(false, title = "服务")
    }
}

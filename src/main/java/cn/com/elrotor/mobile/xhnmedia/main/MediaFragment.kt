/*
 * Builds a tabbed media screen: an action bar holding a tab strip, above a ViewPager whose pages
 * are child fragments. onViewCreated calls initActionBar, initPages and then initViewPager, in
 * that order, because the tab view and the page list must exist before the adapter and tabs are
 * wired together. ComposeBaseApplication.isMainApp picks the variant. The main app gets three
 * fixed pages and a DslTabLayout, while other apps build pages from the configured short-video
 * navigation list and use a themed MySmartTabLayout. Hide and visibility changes are passed on to
 * the current child page, and an RxBus event can switch the page shown.
 */
package cn.com.elrotor.mobile.xhnmedia.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent.JumpToNavigationItemPageIndexEvent
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment
import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.common.actionbar.ActionBarParams
import cn.com.elrotor.mobile.common.actionbar.tablayout.ThemeManager
import cn.com.elrotor.mobile.common.actionbar.views.ActionBar
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.beans.ShortVideoNavBean
import cn.com.elrotor.mobile.common.services.xhnmedia.XhnmediaRouter
import cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentMediaBinding
import cn.com.elrotor.mobile.xhnmedia.live.ui.home.VideoLiveHomeFragment
import cn.com.elrotor.mobile.xhnmedia.live.ui.home.benshipin.BenVideoLiveHomeFragmentV2
import cn.com.elrotor.mobile.xhnmedia.video.VideoFragment
import cn.com.elrotor.mobile.xhnmedia.witness.home.MediaWebPageFragment
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomeFragment

import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class MediaFragment : BaseMvpFragment<BasePresenterInterface<*>>() {
    /**
     * Stays null when initViewPager finds no pages, so the visibility callbacks below return early
     * in that case.
     */
    var pagerAdapter: MediaPagerAdapter? = null
    lateinit var pages: FragmentPagerItems
    /**
     * Only one of these two tab views is set, chosen by isMainApp in initActionBar; the other
     * stays null.
     */
    var smartTabLayout: MySmartTabLayout? = null
    var dslTabLayout: DslTabLayout? = null
    lateinit var newsActionBar: ActionBar

    private lateinit var binding: FragmentMediaBinding

    fun getBinding(): FragmentMediaBinding {
        return binding
    }

    /**
     * Inflates fragment_media through data binding and stores the binding before returning its
     * root, so getBinding works from here on.
     */
    override fun getDataBindingView(viewGroup: ViewGroup?): View? {
        val layoutInflater = requireContext().getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater
        val mBinding: ViewDataBinding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.fragment_media, viewGroup, false
            )
        // binding is lateinit, so calling getBinding before this line throws
        // UninitializedPropertyAccessException.
        setBinding(mBinding as FragmentMediaBinding)
        return getBinding().root
    }

    fun setBinding(binding: FragmentMediaBinding) {
        this.binding = binding
    }

    override fun isUserDataBinding(): Boolean {
        return true
    }

    override fun init() {

    }

    override fun setContentView(): Int {
        return 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call at the end of onViewCreated.
        RxBus.getInstance().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (pagerAdapter == null) return
        if (pagerAdapter!!.getFragment(getBinding().mViewPager, getBinding().mViewPager.currentItem) != null) {
            // Passes !hidden so the page on screen learns it is hidden when this fragment is
            // hidden through show/hide.
            pagerAdapter!!.getFragment(getBinding().mViewPager, getBinding().mViewPager.currentItem).setUserVisibleHint(!hidden)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initActionBar()
        initPages()
        initViewPager()
        // Registered last, after the pager is set up, so onJumpToPageIndex always finds the
        // binding ready.
        RxBus.getInstance().register(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        Logcat.D("NewsIndicatorFragment", "onHiddenChanged-------$this---------$isVisibleToUser")
        super.setUserVisibleHint(isVisibleToUser)
        if (pagerAdapter == null) return
        // Same forwarding as onHiddenChanged, but passes the flag through unchanged.
        if (pagerAdapter!!.getFragment(getBinding().mViewPager, getBinding().mViewPager.currentItem) != null) {
            pagerAdapter!!.getFragment(getBinding().mViewPager, getBinding().mViewPager.currentItem).setUserVisibleHint(isVisibleToUser)
        }
    }
    //初始化顶部标题栏部分
    fun initActionBar() {
        val newsActionBarParams = ActionBarParams()
        // The config array decides which tab view the action bar creates, and its type must match
        // the cast made further down.
        if (ComposeBaseApplication.isMainApp) {
            newsActionBarParams.configArrayResId = R.array.action_bar_config_for_media_tabs
        } else {
            newsActionBarParams.configArrayResId = R.array.action_bar_config_for_media_tabs_xhncloud
        }
        newsActionBarParams.title = ""
        if (resources.getBoolean(R.bool.is_show_other_topbar_bg)) {
            newsActionBarParams.backgroundResId = R.drawable.other_topbar_bg
        }
        // Cloud styling is used exactly when this is not the main app.
        newsActionBarParams.isCloudStyle = !ComposeBaseApplication.isMainApp
        newsActionBar = ActionBar(context, newsActionBarParams)
        // Index 0 puts the action bar before the pager's existing siblings in mContainer.
        getBinding().mContainer.addView(newsActionBar, 0)
        if (ComposeBaseApplication.isMainApp) {
            // The same id, mSmartTabLayoutCloud, is cast to DslTabLayout here and to
            // MySmartTabLayout below, so a config whose view has the other type throws
            // ClassCastException.
            dslTabLayout =
                newsActionBar.findViewById<View>(R.id.mSmartTabLayoutCloud) as DslTabLayout
        } else {
            smartTabLayout =
                newsActionBar.findViewById<View>(R.id.mSmartTabLayoutCloud) as MySmartTabLayout
            smartTabLayout!!.setCustomTabView(
                R.layout.media_tab_layout_cloud,
                R.id.custom_tab_title
            )
            // Turns the title style change off when the isBenShiPin flag is true.
            smartTabLayout!!.setChangeTitleStyleEnable(
                !ComposeBaseApplication.appContext!!.resources.getBoolean(
                    R.bool.isBenShiPin
                )
            )
        }
    }

    //生成Pages
    fun initPages() {
        // Starts a fresh list on each call, and the page order set here is also the tab order.
        pages = FragmentPagerItems(requireContext())
        if (ComposeBaseApplication.isMainApp) {

            // Falls back to an empty Bundle so each fixed page gets non-null arguments.
            pages.add(
                FragmentPagerItem.of(
                    "直播",
                    VideoLiveHomeFragment::class.java, arguments ?: Bundle()
                )
            )
            pages.add(
                FragmentPagerItem.of(
                    "目击者",
                    WitnessHomeFragment::class.java, arguments ?: Bundle()
                )
            )
            pages.add(
                FragmentPagerItem.of(
                    "视频",
                    VideoFragment::class.java, arguments ?: Bundle()
                )
            )
        } else {
            // A null config or a null list leaves pages empty, and then initViewPager sets nothing
            // up.
            val barList: List<ShortVideoNavBean>? = AppConfigInstance.appConfigData?.shortVideoNavList
            if (barList != null) {
                for (shortVideoNavBean in barList) {
                    // Type "1" gives a witness page, and type "2" gives a
                    // BenVideoLiveHomeFragmentV2 page only when isBenShiPin is true. Every other
                    // case falls into the web page branch, for example type "2" without the flag,
                    // or type "3".
                    if ("1" == shortVideoNavBean.type) { // 首页目击者
                        pages.add(
                            FragmentPagerItem.of(
                                shortVideoNavBean.title,
                                WitnessHomeFragment::class.java, arguments
                            )
                        )
                    } else if ("2" == shortVideoNavBean.type && ComposeBaseApplication.appContext!!.resources.getBoolean(R.bool.isBenShiPin)) { // 本市频
                        val params = NewsListParams()
                        params.title = shortVideoNavBean.title
                        val b = Bundle()
                        // The page reads its NewsListParams as JSON under this key. Only the title
                        // is filled in here.
                        b.putString("NewsListFragmentParams", GsonUtils.toJson(params))
                        b.putString("url", "1111")
                        pages.add(
                            FragmentPagerItem.of(
                                shortVideoNavBean.title,
                                BenVideoLiveHomeFragmentV2::class.java, b
                            )
                        )
                    } else { // 网页item
                        val b = Bundle()
                        // Each web page receives the nav entry's url under the "url" key.
                        b.putString("url", shortVideoNavBean.url)
                        pages.add(
                            FragmentPagerItem.of(
                                shortVideoNavBean.title,
                                MediaWebPageFragment::class.java, b
                            )
                        )
                    }
                }
            }
        }
    }

    fun initViewPager() {
        // With no pages, nothing below runs: the pager gets no adapter, no tabs are bound and the
        // saved index is not applied.
        if (pages.size > 0) {
            pagerAdapter = MediaPagerAdapter(childFragmentManager, pages)
            getBinding().mViewPager.setAdapter(pagerAdapter)
            getBinding().mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
                // Tracking goes by position only: position 0 sends "video", position 1 sends
                // "audio", and later positions send nothing, whatever page sits there.
                override fun onPageSelected(position: Int) {
                    when (position) {
                        0 -> Monitor.getInstance().track("video")
                        1 -> Monitor.getInstance().track("audio")
                        else -> {}
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
            // Keeps up to three pages on each side of the current one alive, so with three fixed
            // pages none is destroyed when swiping.
            getBinding().mViewPager.setOffscreenPageLimit(3)

            if (ComposeBaseApplication.isMainApp) {
               // In the main app the tabs are added by hand; the smart tab layout instead builds
               // its tabs from the pager's adapter.
               initTabLayout()
            } else {
                smartTabLayout?.setViewPager(getBinding().mViewPager)
            }

            // Applied after the tabs are bound so the tab strip follows the selection. ViewPager
            // clamps an index past the end, so 5 with three pages selects page 2.
            getBinding().mViewPager.currentItem = XhnmediaRouter.selectedIndex
            if(!ComposeBaseApplication.isMainApp) {
                // Theming is applied only to the smart tab layout variant.
                ThemeManager.getInstance().applyTheme(this, smartTabLayout, pagerAdapter ,getBinding().mViewPager, true)
            }
        }
    }

    fun initTabLayout() {
        dslTabLayout?.let {
            // Adds one TextView per page in list order, so tab i labels page i.
            for (item in pages) {
                val inflate: View =
                    View.inflate(requireContext(), R.layout.item_media_tablayout_view,null)
                (inflate as TextView).text = item.title
                dslTabLayout?.addView(inflate)
            }

            // Links the DslTabLayout to the pager so that tab taps and swipes keep each other in
            // step.
            ViewPager1Delegate.install(getBinding().mViewPager, dslTabLayout!!)
        }
    }

    @Subscribe
    fun onJumpToPageIndex(clickPageEvent: JumpToNavigationItemPageIndexEvent) {
        // Only navigationId "3" is handled and every other id is ignored. ViewPager clamps
        // pageIndex to the available pages.
        when (clickPageEvent.navigationId) {
            "3" -> getBinding().mViewPager.currentItem = clickPageEvent.pageIndex
        }
    }

}

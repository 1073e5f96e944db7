/*
 * Shows the XinHuNanHao home screen: a two-page ViewPager driven by a custom tab row, plus back
 * and apply buttons. onCreate must set the data-binding content view before anything reads
 * dataBinding; setupViewPager then installs the adapter, and only afterwards does setupTabLayout
 * add one inflated TextView per title and link tabs to the pager through ViewPager1Delegate.
 * XhnhHomeAdapter builds the select-focus fragment for page 0 and the focus fragment for every
 * other page, with titles taken from the same tabTitles list. On destroy the VideoPlayer instance
 * is cleared.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.databinding.ActivityXhnhHomeBinding
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.XinHuNanHaoFocusFragment
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus.XinHuNanHaoSelectFocusFragment
import com.angcyo.tablayout.delegate.ViewPager1Delegate

class XinHuNanHaoHomeActivity : BaseSlideBackActivity() {
    private lateinit var dataBinding: ActivityXhnhHomeBinding

    /**
     * This list sets both the tab count and the adapter page count; the recommend title must stay
     * at index 0 because XhnhHomeAdapter picks fragments by position.
     */
    private val tabTitles = listOf("推荐", "关注")

    private lateinit var mAdapter: XhnhHomeAdapter

    private fun onBackClick(view: View) {
        finish()
    }

    private fun openApplyPage(view: View) {
        // Opens the registration page under the configured base URL through the web view service,
        // titled with the apply label.
        SPIInstance.webViewService.openWebPage(
            ComposeBaseApplication.instance,
            "${KotlinCoroutineBaseNetworkApi.baseUrl}#/reg?org_id=9",
            "申请入驻"
        )
    }

    private fun setupViewPager() {
        // 为ViewPager设置适配器
        mAdapter = XhnhHomeAdapter(supportFragmentManager, tabTitles)
        dataBinding.mViewPager.adapter = mAdapter

        setupTabLayout()
    }

    private fun setupTabLayout() {
        // 遍历tab标题，为每个tab设置内容
        for (title in tabTitles) {
            //加载一个TextView布局文件，然后将其作为TabLayout的tab项
            val textView = View.inflate(this, R.layout.item_xhnh_home_tablayout_view, null) as TextView
            //设置TextView的内容
            textView.text = title
            dataBinding.tabLayout.addView(textView)
        }

        // Runs after all tab views are added, so every tab exists when the pager and the tab
        // layout are linked.
        ViewPager1Delegate.install(dataBinding.mViewPager, dataBinding.tabLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_xhnh_home)
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, dataBinding.statusBar)

        setupViewPager()

        dataBinding.btnBack.setOnClickListener {
           onBackClick(it);
        }
        dataBinding.btnApply.setOnClickListener {
            openApplyPage(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        VideoPlayer.obtainInstance.clear()
    }
}

/**
 * 新湖南号首页的两页："推荐"（推荐关注的号）、"关注"（关注的号的新闻）
 */
class XhnhHomeAdapter(fm: FragmentManager, private val titles: List<String>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = titles.size

    override fun getItem(position: Int): Fragment =
        if (position == 0) XinHuNanHaoSelectFocusFragment() else XinHuNanHaoFocusFragment()

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}

/*
 * Builds a search screen entirely in code: a keyword box and button on top, a list of hot terms,
 * then a tab strip bound to a ViewPager of result pages. Every search goes through search(),
 * whether it comes from the button, a tapped hot term or the launch keyword. search() hides the
 * hot list and passes the keyword to every page, each cast to SearchInterface. When the
 * "xiang_wen" extra is true there is one page from the xiangWen service, and the hot list is never
 * added. titles and fragments must stay the same length, because the pager counts by titles.size
 * and indexes fragments by position.
 */
package cn.com.elrotor.mobile.xhnsearch.search

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.dimen.x
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.search.SearchInterface
import cn.com.elrotor.mobile.xhnsearch.benshipin.BenHotSearchInstance
import cn.com.elrotor.mobile.xhnsearch.benshipin.fragments.BenColligateSearchFragmentV3
import cn.com.elrotor.mobile.xhnsearch.benshipin.fragments.BenKeSearchFragment
import cn.com.elrotor.mobile.xhnsearch.benshipin.fragments.BenSearchFragmentV3
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate

/**
 * 搜索页：输入框 + 各类结果的标签页；搜索时把关键词交给每一页（SearchInterface.submitKeyword）。
 * 搜索前列出热搜词（BenHotSearchInstance）。extra "keyword" 为进入时就搜的词；extra "xiang_wen" 为 true 时只有湘问的投诉搜索一页。
 */
class SearchActivity : AppCompatActivity() {
    lateinit var keywordView: EditText
    /**
     * Read once from the launch intent; a missing extra counts as false.
     */
    private val isXiangWen by lazy { intent.getBooleanExtra("xiang_wen", false) }
    private val titles by lazy { if (isXiangWen) listOf("投诉") else listOf("综合", "视频", "犇客") }
    /**
     * Created once, and the same instances serve both the pager and search(), so a keyword reaches
     * the pages the user sees. The launch keyword goes only to the video page, as its "keyWord"
     * argument, and becomes an empty string when absent. The other two pages get no arguments.
     */
    val fragments: List<Fragment> by lazy {
        val keyword = intent.getStringExtra("keyword") ?: ""
        if (isXiangWen) return@lazy listOf(SPIInstance.xiangWenService.getSearchFragment())
        listOf(
            BenColligateSearchFragmentV3(),
            BenSearchFragmentV3().apply { arguments = bundleOf("search_type" to "video", "keyWord" to keyword) },
            BenKeSearchFragment(),
        )
    }

    // 搜索前的热搜词，点一个就搜它
    private val hotView by lazy {
        // The hot items are read each time this content composes. Tapping one copies its title
        // into keywordView and searches it. A null title shows as empty text and is passed to
        // search() as null.
        ComposeView(this).apply {
            setContent {
                Column(modifier = Modifier.padding(x(12))) {
                    Text(text = "热搜", color = Color(0xFF999999), fontSize = 13.sp)
                    BenHotSearchInstance.getHotSearchItems().forEach { hot ->
                        Text(text = hot.title ?: "", fontSize = 15.sp, modifier = Modifier.padding(top = x(10)).clickable {
                            keywordView.setText(hot.title)
                            search(hot.title)
                        })
                    }
                }
            }
        }
    }

    /**
     * Hides the hot list, and nothing here shows it again. Each page must implement
     * SearchInterface, or the cast throws ClassCastException. Touching hotView here creates it
     * even in xiang_wen mode, where it is never attached.
     */
    fun search(keyword: String?) {
        hotView.visibility = View.GONE
        fragments.forEach { (it as SearchInterface).submitKeyword(keyword) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 热搜在回到前台时刷新；第一次打开时还没有就先拉一次
        if (BenHotSearchInstance.getHotSearchItems().isEmpty()) BenHotSearchInstance.refresh()
        // keywordView is assigned here, before setContentView, so hot-term taps and the search
        // button always find it initialised.
        keywordView = EditText(this).apply {
            hint = "搜索"
            setSingleLine()
            setText(intent.getStringExtra("keyword"))
        }
        val searchButton = TextView(this).apply {
            text = "搜索"
            // Raw pixel padding, not scaled by density.
            setPadding(24, 0, 24, 0)
            setOnClickListener { search(keywordView.text.toString()) }
        }
        val tabLayout = DslTabLayout(this)
        titles.forEach { title -> tabLayout.addView(TextView(this).apply { text = title; gravity = Gravity.CENTER }) }
        val viewPager = ViewPager(this).apply {
            // A pager built in code has no id, and FragmentPagerAdapter needs the container id to
            // add its fragments and find them again.
            id = View.generateViewId()
            // The limit equals the page count (3 normally, 1 for xiang_wen), so no page is torn
            // down when tabs change and each keeps the keyword it was given.
            offscreenPageLimit = titles.size
            // Only the visible page is resumed; the others stay at most started.
            adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = titles.size
                override fun getItem(position: Int) = fragments[position]
                override fun getPageTitle(position: Int) = titles[position]
            }
        }
        // Links the tab strip and the pager, so that selecting a tab moves the pager and a swipe
        // moves the tab.
        ViewPager1Delegate.install(viewPager, tabLayout)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(LinearLayout(this@SearchActivity).apply {
                gravity = Gravity.CENTER_VERTICAL
                // Zero width with weight 1 gives the box all the width the button leaves.
                addView(keywordView, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
                addView(searchButton)
            })
            if (!isXiangWen) addView(hotView)
            addView(tabLayout, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
            // Zero height with weight 1 lets the pager fill whatever height remains below the
            // tabs.
            addView(viewPager, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        })
        // An empty or missing keyword skips the search and leaves the hot list showing. Otherwise
        // the search is posted, so it runs after onCreate returns instead of while the pager is
        // still being set up.
        intent.getStringExtra("keyword")?.takeIf { it.isNotEmpty() }?.let { keyword ->
            viewPager.post { search(keyword) }
        }
    }
}

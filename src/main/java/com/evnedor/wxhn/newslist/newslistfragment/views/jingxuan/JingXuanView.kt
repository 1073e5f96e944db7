/*
 * Builds a LinearLayout showing a title and a horizontal list of News_list items inside an
 * EasyPullLayout. The constructor inflates the layout, wires the pull callbacks, and then sets up
 * the list and its adapter. Pulling past the end updates the hint shown by the LeftAndRightView. A
 * trigger navigates to the subscribe panel route and stops the pull. setData sets the title text
 * and replaces the list items from a JingXuanViewModel. Child views are looked up once and cached
 * by id.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.jingxuan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.customview.IActionListener
import cn.com.elrotor.mobile.base.customview.IView
import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.base.widget.SpaceItemDecoration
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.views.LeftAndRightView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evnedor.wxhn.newslist.R
import com.hzn.lib.EasyPullLayout

class JingXuanView @JvmOverloads constructor(context: Context?) : LinearLayout(context), IView<BaseViewModel> {
    private var viewModel: BaseViewModel? = null

    private var actionListener: IActionListener? = null

    private lateinit var mAdapter: JingxuanRvAdapter

    /**
     * Like the other view getters, goes through findCachedView, so it is only valid after
     * inflateLayout.
     */
    private val rightView: LeftAndRightView
        get() = findCachedView(R.id.rightView) as LeftAndRightView

    private val epl: EasyPullLayout
        get() = findCachedView(R.id.epl) as EasyPullLayout

    private val jingxuan_recyclerview: RecyclerView
        get() = findCachedView(R.id.jingxuan_recyclerview) as RecyclerView

    private val jingxuan_title_tv: TextView
        get() = findCachedView(R.id.jingxuan_title_tv) as TextView

    private fun inflateLayout(context: Context?) {
        val layoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        addView(layoutInflater.inflate(R.layout.list_item_jingxuan, this, false))
    }

    private fun initView() {
        mAdapter = JingxuanRvAdapter(R.layout.item_jingxuan_layout, ArrayList<News_list>())
        jingxuan_recyclerview.setHasFixedSize(true)
        // Both spacing values are read from dimension resources as pixel offsets, so the gaps
        // scale with the device's resources.
        jingxuan_recyclerview.addItemDecoration(
            SpaceItemDecoration(
                context.resources
                    .getDimensionPixelOffset(R.dimen.x13),
                context.resources.getDimensionPixelOffset(
                    R.dimen.x2
                )
            )
        )
        jingxuan_recyclerview.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Opens the tapped item's router and then passes the tapped view to
        // CommonTools.setEnableDelay.
        mAdapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val news_list = adapter.data[position] as News_list
            IntentUtil.openRouter(context, news_list.getRouter())
            CommonTools.setEnableDelay(view)
        })
        // Sets an empty child-click listener, so child clicks do nothing here.
        mAdapter.setOnItemChildClickListener { _, _, _ -> }
        jingxuan_recyclerview.adapter = mAdapter
    }

    private fun initPullLayout() {
        rightView.prepare()
        // The hint changes only for overscroll callbacks in state 2: a percent of exactly 1.0f
        // shows the release hint, and any smaller value shows the pulling hint. All other states
        // are ignored.
        this.epl.setOnPullListener { state, precent, overScroll ->
            if (!overScroll) return@setOnPullListener
            if (state == 2) {
                if (precent == 1.0f) {
                    rightView.showReleaseHint()
                } else {
                    rightView.showPulling()
                }
            }
        }
        // Only state 2 shows the triggered hint, but every trigger, whatever its state, opens the
        // subscribe panel.
        this.epl.setOnTriggerListener { state ->
            if (state == 2) {
                rightView.showTriggered()
            }
            openSubscribePanel()
        }
    }

    /**
     * Navigates to the subscribe panel route, then stops the pull layout.
     */
    private fun openSubscribePanel() {
        ARouter.getInstance().build("/xhnnews/dingyue/panel").navigation()

        // Stops the pull layout right after navigation is requested, so the next pull starts from
        // rest.
        this.epl.stop()
    }

    override fun setActionListener(actionListener: IActionListener?) {
        this.actionListener = actionListener
    }

    override fun setData(data: BaseViewModel?) {
        viewModel = data
        // Both lines cast to JingXuanViewModel, so the title is set before the list, and a model
        // of another type throws at the first cast.
        jingxuan_title_tv.text = (viewModel as JingXuanViewModel).getTitle()
        mAdapter.setNewData((viewModel as JingXuanViewModel).getNewsList())
    }

    override fun setStyle(style: Int) {}

    private var viewCache: HashMap<Int, View>? = null

    // 如果缓存中没有就findViewById.然后缓存起来
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![id]
        // Null results are not reused, so a missing id is looked up again on each call.
        if (cachedView == null) {
            cachedView = findViewById(id)
            viewCache!![id] = cachedView
        }
        return cachedView
    }

    // 清除缓存
    fun clearCache() {
        viewCache?.clear()
    }

    /**
     * inflateLayout must run first because initPullLayout and initView both find their views in
     * the inflated layout through findViewById.
     */
    init {
        inflateLayout(context)
        initPullLayout()
        initView()
    }
}

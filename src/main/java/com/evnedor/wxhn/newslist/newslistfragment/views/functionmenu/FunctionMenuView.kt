/*
 * Builds a LinearLayout that inflates a layout containing a horizontal RecyclerView and fills it
 * with NewsMenu entries through FunctionMenuAdapter. The constructor inflates the layout first and
 * then wires the list. setData replaces the adapter's items with the view model's menu list. Item
 * clicks send the same per-ColumnID tracking events as the adapter's own handler, then open the
 * entry's router. Child views are found once and kept in a map by id.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.functionmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.customview.IActionListener
import cn.com.elrotor.mobile.base.customview.IView
import cn.com.elrotor.mobile.base.umeng.Monitor
import cn.com.elrotor.mobile.common.db.tables.NewsMenu
import cn.com.elrotor.mobile.common.router.IntentUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evnedor.wxhn.newslist.R

class FunctionMenuView @JvmOverloads constructor(context: Context?) : LinearLayout(context), IView<BaseViewModel> {
    private var viewModel: BaseViewModel? = null

    private var actionListener: IActionListener? = null

    private lateinit var newsMenuAdapter: FunctionMenuAdapter
    /**
     * Resolved through findCachedView on each access, so it only works after inflateLayout has
     * added the layout to this view.
     */
    private val mRecyclerView: RecyclerView
        private get() = findCachedView(R.id.mRecyclerView) as RecyclerView

    private fun inflateLayout(context: Context?) {
        val layoutInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        addView(layoutInflater.inflate(R.layout.news_list_item_func_menu, this, false))
    }

    private fun initRecyclerView() {
        // Starts with an empty list, so nothing is bound until setData supplies items.
        newsMenuAdapter = FunctionMenuAdapter(
            Glide.with(context),
            R.layout.item_sideslip_layout,
            ArrayList<NewsMenu>()
        )
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mRecyclerView.adapter = newsMenuAdapter
        newsMenuAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val mNewsMenu = adapter.data[position] as NewsMenu
                // 菜单事件统计
                val map: MutableMap<String, String> = HashMap()
                map["title"] = mNewsMenu.Title
                // Tracks the same three ColumnID values under the same event names as
                // FunctionMenuAdapter's click handler, so a change to one set should be made in
                // the other as well.
                when (mNewsMenu.ColumnID) {
                    "3015" -> {
                        Monitor.instance().onEvent("xiangfan_function", map)
                    }
                    "3527" -> {
                        Monitor.instance().onEvent("xiangshiting_function", map)
                    }
                    "3634" -> {
                        Monitor.instance().onEvent("hezhangzhi_function", map)
                    }
                }
                IntentUtil.openRouter(context, mNewsMenu.getRouter())
            }
        })
    }

    override fun setActionListener(actionListener: IActionListener?) {
        this.actionListener = actionListener
    }

    override fun setData(data: BaseViewModel?) {
        viewModel = data
        // Casts the model to FunctionMenuViewModel, so a null model or any other BaseViewModel
        // subtype fails the cast and throws before the adapter is touched.
        newsMenuAdapter.setNewData((viewModel as FunctionMenuViewModel).getMenuList())
    }

    private var viewCache: HashMap<Int, View>? = null

    // 如果缓存中没有就findViewById.然后缓存起来
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![id]
        // A null lookup is stored too, but the null check here makes the next call retry
        // findViewById rather than reuse it.
        if (cachedView == null) {
            cachedView = findViewById(id)
            viewCache!![id] = cachedView
        }
        return cachedView
    }

    // 清除缓存
    fun clearCache() {
        // After clearing, the next lookup for each id calls findViewById again.
        viewCache?.clear()
    }

    override fun setStyle(style: Int) {

    }

    /**
     * Order matters: initRecyclerView reads mRecyclerView through findViewById, which needs the
     * inflated layout to be attached already.
     */
    init {
        inflateLayout(context)
        initRecyclerView()
    }
}

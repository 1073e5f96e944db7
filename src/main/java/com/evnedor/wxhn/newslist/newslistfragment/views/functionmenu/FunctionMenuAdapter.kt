/*
 * Shows each NewsMenu entry as one cell of a horizontal menu. convert loads the entry's picture
 * through the injected Glide RequestManager, sets its title, sizes the cell from the screen width
 * and attaches a click handler. On click, the handler reads the entry at the holder's current
 * layout position, sends a tracking event for three ColumnID values, then opens the entry's
 * router.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.functionmenu

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import cn.com.elrotor.mobile.base.umeng.Monitor
import cn.com.elrotor.mobile.common.db.tables.NewsMenu
import cn.com.elrotor.mobile.common.router.IntentUtil
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnedor.wxhn.newslist.R

class FunctionMenuAdapter(
    private val glide: RequestManager,
    layoutResId: Int,
    data: List<NewsMenu>,
) :
    BaseQuickAdapter<NewsMenu, BaseViewHolder>(layoutResId, data) {

    /**
     * Splits the display width evenly over at most four cells: on a 1080px screen, 3 items get
     * 360px each, while 6 items get 1080 / 4 = 270px, so four fit on screen and the rest scroll.
     */
    private fun adjustItemWidth(holder: BaseViewHolder, size: Int) {
        val itemView = holder.convertView
        val itemParams = itemView.layoutParams
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        val width = outMetrics.widthPixels
        if (size < 4) {
            itemParams.width = width / size
        } else {
            itemParams.width = width / 4
        }
        itemView.layoutParams = itemParams
    }

    override fun convert(helper: BaseViewHolder, item: NewsMenu) {
        //加载图片
        glide.load(item.pic).into(helper.getView<View>(R.id.item_sideslip_img) as ImageView)

        // Passes the size of the whole list, so every cell bound from the same list gets the same
        // width.
        adjustItemWidth(helper, mData.size)

        //标题
        helper.setText(
            R.id.item_sideslip_tv,
            item.Title
        )

        //item点击事件
        helper.itemView.setOnClickListener { v ->
            val menu = mData[helper.getLayoutPosition()]
            // 菜单事件统计
            val map: MutableMap<String, String> = HashMap()
            map["title"] = menu.Title
            // Only "3015", "3527" and "3634" send an event, each under its own name with the title
            // attached; any other ColumnID skips tracking but still navigates below.
            when (menu.ColumnID) {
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
            val router = menu.getRouter()
            IntentUtil.openRouter(mContext, router)

        }
    }
}

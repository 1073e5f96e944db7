/*
 * Adapts a list of view models to a RecyclerView in which every row is a VideoView that fills the
 * parent's width and wraps its content's height. The whole list is replaced through setItems and
 * read by position when a row binds.
 */
package com.evnedor.wxhn.newslist.recommendedVideos.views

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import com.evnedor.wxhn.newslist.home.views.video.VideoView
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel

/**
 * 推荐视频列表，每条是一个 VideoView
 */
class MyRecommendedVideoRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<BaseViewModel> = emptyList()

    /**
     * Only swaps the list reference and calls no notify method, so the caller has to notify the
     * adapter afterwards for the rows to redraw.
     */
    fun setItems(items: List<BaseViewModel>) {
        this.items = items
    }

    fun getItem(position: Int): BaseViewModel = items[position]

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = VideoView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // An anonymous holder is enough because there is one view type and the row is reached
        // through itemView.
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * Every item must be a VideoViewModel, or binding its row throws ClassCastException; the
     * position is passed on to the view.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as VideoView).setData(items[position] as VideoViewModel, position)
    }
}

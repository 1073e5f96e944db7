/*
 * A RecyclerView adapter that shows search-result channels as text chips. setItems replaces the
 * whole list and redraws it, and each chip shows its router title and opens that channel through
 * the news service.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnsearch.R

/**
 * 搜到的频道标签，点击打开频道
 */
class ChannelRecyclerViewAdapter : RecyclerView.Adapter<ChannelRecyclerViewAdapter.ChipHolder>() {
    /**
     * Starts empty, so the count is 0 until setItems is called.
     */
    private var items: List<BaseComposableModel> = emptyList()

    class ChipHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    fun setItems(items: List<BaseComposableModel>) {
        this.items = items
        // Redraws every row, with no diffing, whenever the list is replaced.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChipHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_channel_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        // Every item must be a BaseViewModel, or the cast fails. The listener is set again on
        // every bind, so a recycled chip always opens its current channel.
        val router = (items[position] as BaseViewModel).router
        holder.textView.text = router.title
        holder.textView.setOnClickListener { SPIInstance.newsService.openChannel(router.className, router.classId) }
    }
}

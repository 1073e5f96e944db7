/*
 * Lists the BaseViewModel items in mItems, which callers fill directly and must notify the adapter
 * about. Comment items get view type 1 and a CommentItemView set up from the constructor
 * arguments; any other item gets type 0 and an empty View. Each holder is filled by
 * BaseViewHolder.bind.
 */
package cn.com.elrotor.mobile.common.commonview.comment.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment
import cn.com.elrotor.mobile.common.commonview.comment.view.CommentItemView
import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 评论列表的 adapter。isReply 为 1 时可以回复；uid 不为空时是某个用户的评论，条目显示所评论的文章和删除
 */
class CommentAdapter(private val isReply: Int, private val isWz: Boolean, private val wzId: String, private val uid: String) :
    RecyclerView.Adapter<BaseViewHolder>() {

    val mItems: MutableList<BaseViewModel> = ArrayList()

    override fun getItemViewType(position: Int): Int = if (mItems[position] is Comment) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == 0) return BaseViewHolder(View(parent.context))
        // uid itself is not passed on, only whether it is empty.
        val itemView = CommentItemView(parent.context, isWz, wzId, isReply, uid.isNotEmpty())
        // Full width with height from content, so each comment spans the list.
        itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return BaseViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(mItems[position])
    }

    override fun getItemCount(): Int = mItems.size
}

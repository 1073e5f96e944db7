/*
 * Feeds the news-detail RecyclerView from a mixed list of view models, choosing a view type from
 * each item's class. onCreateViewHolder builds the matching view: an inflated info layout, a new
 * web view that is also recorded for lifecycle calls, a comment view, a ComposeView for unlisted
 * items, or a shared text layout for the rest. onBindViewHolder fills the simple rows itself and
 * passes everything else to a registered composable service or to BaseViewHolder.bind. The hosting
 * screen forwards onResume, onPause and onDestroy.
 */
package cn.com.elrotor.mobile.xhnnews.detail

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.base.recyclerview.BaseViewHolder
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment
import cn.com.elrotor.mobile.common.commonview.comment.view.CommentItemView
import cn.com.elrotor.mobile.common.customview.BaseViewModel
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.detail.newsinfo.NewsDetailInfoViewModel
import cn.com.elrotor.mobile.xhnnews.detail.nocomment.NoCommentViewModel
import cn.com.elrotor.mobile.xhnnews.detail.share.NewsDetailShareViewModel
import cn.com.elrotor.mobile.xhnnews.detail.webview.NewsDetailWebView
import cn.com.elrotor.mobile.xhnnews.detail.webview.NewsDetailWebViewModel
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel
import com.evnedor.wxhn.newslist.home.views.titlelableview.TitleLabelViewModel

/**
 * 详情页列表：标题、正文（类型 1，不复用）、分享、相关新闻、评论。其他行（投票、直播）为空行
 */
class NewsDetailAdapter : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * Callers change this list directly, and the adapter does not observe it, so each change needs
     * a notify call.
     */
    val items: MutableList<BaseViewModel?> = ArrayList()

    // 1 时评论可回复
    var isReply = 0

    // 正文 view 随页面暂停、恢复、销毁
    private val webViews = ArrayList<NewsDetailWebView>()

    /**
     * Null items and any class not listed here fall through to TYPE_OTHER.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is NewsDetailInfoViewModel -> TYPE_INFO
        is NewsDetailWebViewModel -> TYPE_WEB
        is NewsDetailShareViewModel -> TYPE_SHARE
        is TitleLabelViewModel -> TYPE_LABEL
        is NewsNormalViewModel -> TYPE_RELATED
        is NoCommentViewModel -> TYPE_NO_COMMENT
        is Comment -> TYPE_COMMENT
        else -> TYPE_OTHER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view: View = when (viewType) {
            TYPE_INFO -> inflater.inflate(R.layout.news_detail_item_info, parent, false)
            // Every holder of this type adds an entry, so the list holds each web view ever
            // created, not only the ones on screen.
            TYPE_WEB -> NewsDetailWebView(parent.context).also { webViews.add(it) }
            // isReply is read when the holder is created, so a later change only affects comment
            // views created afterwards.
            TYPE_COMMENT -> CommentItemView(parent.context, isReply)
            TYPE_OTHER -> ComposeView(parent.context)
            else -> inflater.inflate(R.layout.news_detail_item_text, parent, false)
        }
        // Views built in code have no layout params yet, so full width and wrap height are
        // supplied for RecyclerView to measure them.
        if (view.layoutParams == null) {
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BaseViewHolder(view)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = items[position]
        val view = holder.itemView
        when (item) {
            is NewsDetailInfoViewModel -> {
                view.findViewById<TextView>(R.id.tv_news_title).text = item.newsDetail?.title
                // Example: with no media, Source A and PublishTime 0, the time is empty and
                // filtered out, so the line shows just A; when both are present they are joined
                // with two spaces.
                val source = item.media?.name ?: item.newsDetail?.Source
                val time = if (item.newsDetail != null && item.newsDetail.PublishTime > 0) DateUtil.formatTime(item.newsDetail.PublishTime) else ""
                view.findViewById<TextView>(R.id.tv_news_source).text = listOf(source, time).filter { !TextUtils.isEmpty(it) }.joinToString("  ")
                val follow = view.findViewById<View>(R.id.btn_news_media)
                // The button is hidden when there is no media, but its click listener is attached
                // either way.
                follow.visibility = if (item.media != null) View.VISIBLE else View.GONE
                follow.setOnClickListener { item.onMediaButtonClick(it) }
            }
            is NewsDetailShareViewModel -> {
                (view as TextView).text = "分享给朋友"
                view.setOnClickListener {
                    SPIInstance.shareService.share(it.context, item.url, item.title, item.shareDesc, item.shareImg, newsId = item.newsId, classId = item.classId)
                }
            }
            is TitleLabelViewModel -> (view as TextView).text = item.title
            is NewsNormalViewModel -> {
                (view as TextView).text = item.title
                view.setOnClickListener { IntentUtil.openRouter(it.context, item.router) }
            }
            is NoCommentViewModel -> {
                (view as TextView).text = "暂无评论，点击抢沙发"
                view.setOnClickListener { item.onClick() }
            }
            // 投票、直播推送等列表卡片用它们注册的组件
            else -> if (item != null) {
                val service = NewsListComposableServiceManager.findService(item.javaClass.name)
                // The service is looked up by the item's fully qualified class name, and only a
                // ComposeView row gets composed content.
                if (view is ComposeView && service != null) view.setContent { service.render(item) } else holder.bind(item)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    fun onResume() {
        webViews.forEach { it.onResume() }
    }

    fun onPause() {
        webViews.forEach { it.onPause() }
    }

    fun onDestroy() {
        // The list is cleared after destroying, so later onResume or onPause calls no longer reach
        // destroyed views.
        webViews.forEach { it.onDestroy() }
        webViews.clear()
    }

    companion object {
        private const val TYPE_OTHER = 0
        private const val TYPE_WEB = 1
        private const val TYPE_INFO = 2
        private const val TYPE_SHARE = 3
        private const val TYPE_LABEL = 4
        private const val TYPE_RELATED = 5
        private const val TYPE_NO_COMMENT = 6
        private const val TYPE_COMMENT = 7
    }
}

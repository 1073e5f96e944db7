/*
 * Lists videos loaded from the server and plays a tapped one inline in the shared VideoPlayer.
 * onCreateView builds a RecyclerView in code whose adapter reads videos. onViewCreated sends
 * request and, on success, refills videos and refreshes the adapter. play passes the item, its
 * black frame and isLive to the player, and subclasses change what is loaded by overriding request
 * and isLive. Playback pauses in onPause and is released when the page is hidden while resumed.
 */
package cn.com.elrotor.mobile.xhnmedia.video

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import io.reactivex.Observable

/**
 * 视听页的“视频”：视频列表，点一条就在它的位置用共享播放器播放
 */
open class VideoFragment : Fragment() {
    /**
     * The adapter reads this list by index, so each change is followed by notifyDataSetChanged, as
     * onSuccess does.
     */
    val videos = ArrayList<VideoPackage>()
    lateinit var recyclerView: RecyclerView

    protected open val isLive = false

    protected open fun request(api: VideoListApi): Observable<VideoListBean> = api.getVideoList(ApixhncloudApi.getBaseParams())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        recyclerView = RecyclerView(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = videos.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val item = LinearLayout(parent.context)
                item.orientation = LinearLayout.VERTICAL
                item.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val player = FrameLayout(parent.context)
                player.setBackgroundColor(Color.BLACK)
                // The black player frame is 9/16 of the screen width, giving 16:9; a 1080 px wide
                // screen gets a 607 px frame after integer division.
                item.addView(player, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.displayMetrics.widthPixels * 9 / 16))
                val title = TextView(parent.context)
                title.setPadding(24, 16, 24, 24)
                item.addView(title)
                return object : RecyclerView.ViewHolder(item) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = holder.itemView as ViewGroup
                // Children are read by index, so the frame must stay child 0 and the title child
                // 1, as onCreateViewHolder adds them.
                val player = item.getChildAt(0) as ViewGroup
                (item.getChildAt(1) as TextView).text = videos[position].title
                // The listener captures the position at bind time; the notifyDataSetChanged after
                // each reload rebinds the rows, so the position tracks the current list.
                player.setOnClickListener { play(position, player) }
            }
        }
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        request(ApixhncloudApi.getService(VideoListApi::class.java)).subscribe(BaseObserver(null, object : MvvmNetworkObserver<VideoListBean>() {
            override fun onSuccess(t: VideoListBean, isFromCache: Boolean) {
                // A successful response replaces the whole list; null data leaves it empty.
                videos.clear()
                t.data?.let { videos.addAll(it) }
                recyclerView.adapter?.notifyDataSetChanged()
            }

            override fun onFailure(e: ResponseThrowable) {
                MyToast.show(context, e.message)
            }
        }))
    }

    fun play(position: Int, container: ViewGroup) {
        VideoPlayer.obtainInstance.play(requireContext(), videos[position], container, isLive)
    }

    /**
     * 切到别的页面时停止播放
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The pager may change the hint on pages that are not resumed; the isResumed check
        // releases the player only when an active page goes out of view.
        if (!isVisibleToUser && isResumed) VideoPlayer.obtainInstance.release()
    }

    override fun onPause() {
        super.onPause()
        VideoPlayer.obtainInstance.pause()
    }
}

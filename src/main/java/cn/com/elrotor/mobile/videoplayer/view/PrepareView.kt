/*
 * Shows a VideoPackage's cover picture on the library's prepare view before playback starts.
 */
package cn.com.elrotor.mobile.videoplayer.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import cn.com.elrotor.mobile.common.beans.VideoPackage
import com.bumptech.glide.Glide
import xyz.doikki.videocontroller.component.PrepareView as DkPrepareView

/**
 * 播放前的封面和播放按钮
 */
class PrepareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : DkPrepareView(context, attrs) {
    /**
     * 显示这条视频的封面
     */
    fun setPreData(videoPackage: VideoPackage) {
        // The thumb ImageView belongs to the library's own layout, so it is looked up by the
        // library's id rather than one of this module's ids.
        val thumb = findViewById<ImageView>(xyz.doikki.videocontroller.R.id.thumb)
        Glide.with(context).load(videoPackage.cover).into(thumb)
    }
}

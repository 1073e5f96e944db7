package cn.com.elrotor.mobile.videoplayer.view

import android.content.Context
import xyz.doikki.videocontroller.component.CompleteView as DkCompleteView

/**
 * 播放完成：重播
 */
class CompleteView(context: Context) : DkCompleteView(context)

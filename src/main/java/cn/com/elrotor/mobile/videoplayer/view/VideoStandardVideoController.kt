package cn.com.elrotor.mobile.videoplayer.view

import android.content.Context
import android.util.AttributeSet
import xyz.doikki.videocontroller.StandardVideoController

/**
 * 播放器的控制器，各个控制组件加到它上面
 */
class VideoStandardVideoController(context: Context, attrs: AttributeSet?) : StandardVideoController(context, attrs)

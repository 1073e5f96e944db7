package cn.com.elrotor.mobile.videoplayer.view

import android.content.Context
import android.util.AttributeSet
import xyz.doikki.videocontroller.component.ErrorView as DkErrorView

/**
 * 播放出错：点击重试
 */
class ErrorView(context: Context, attrs: AttributeSet?) : DkErrorView(context, attrs)

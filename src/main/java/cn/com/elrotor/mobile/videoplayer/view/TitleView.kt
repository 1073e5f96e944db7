package cn.com.elrotor.mobile.videoplayer.view

import android.content.Context
import xyz.doikki.videocontroller.component.TitleView as DkTitleView

/**
 * 全屏时顶部的标题栏
 */
class TitleView(context: Context) : DkTitleView(context)

package cn.com.elrotor.mobile.common.services

import android.content.Context

/**
 * 跳转到其他模块的页面
 */
interface IJumpService {
    // 打开直播页
    fun openLive(context: Context?, liveUrl: String)
}

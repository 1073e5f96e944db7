package cn.com.elrotor.mobile.common.services.video

import android.content.Context

/**
 * The video module.
 */
interface IVideoService {
    // 初始化视频缓存
    fun initVideoCache(context: Context)
}

/*
 * Reuses VideoFragment's list and inline playback but loads the live list, and sets isLive to
 * true, which play passes to the shared VideoPlayer.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.home

import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnmedia.video.VideoFragment
import cn.com.elrotor.mobile.xhnmedia.video.VideoListApi

/**
 * 视听页的“直播”：直播列表，点一条直接播放直播流（不走缓存），直播角标打开直播页
 */
open class VideoLiveHomeFragment : VideoFragment() {
    override val isLive = true

    override fun request(api: VideoListApi) = api.getLiveList(ApixhncloudApi.getBaseParams())
}

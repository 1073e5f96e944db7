package cn.com.elrotor.mobile.xhnmedia.live.ui.home.benshipin

import cn.com.elrotor.mobile.xhnmedia.live.ui.home.VideoLiveHomeFragment

/**
 * 云客户端视听页的“本市频”：本地的直播列表
 */
class BenVideoLiveHomeFragmentV2 : VideoLiveHomeFragment()

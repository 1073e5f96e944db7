package cn.com.elrotor.mobile.common.basicdata.hotsearch

/**
 * The hot-search list was loaded again.
 */
class HotSearchListUpdateEvent

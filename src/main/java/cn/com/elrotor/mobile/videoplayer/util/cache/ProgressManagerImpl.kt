/*
 * Saves playback positions per URL in one LRU cache shared by all instances, keyed by the URL's
 * hashCode and capped at 100 entries. Saving a position of zero removes the entry. Null or empty
 * URLs are never saved and always read as 0.
 */
package cn.com.elrotor.mobile.videoplayer.util.cache

import android.util.LruCache
import xyz.doikki.videoplayer.player.ProgressManager

/**
 * 记住最近 100 个视频播到哪里，再播时从那里接着放
 */
class ProgressManagerImpl : ProgressManager() {
    override fun saveProgress(url: String?, progress: Long) {
        if (url.isNullOrEmpty()) return
        if (progress == 0L) clearSavedProgressByUrl(url) else cache.put(url.hashCode(), progress)
    }

    override fun getSavedProgress(url: String?): Long {
        if (url.isNullOrEmpty()) return 0
        return cache.get(url.hashCode()) ?: 0
    }

    private fun clearSavedProgressByUrl(url: String) {
        cache.remove(url.hashCode())
    }

    companion object {
        private val cache = LruCache<Int, Long>(100)
    }
}

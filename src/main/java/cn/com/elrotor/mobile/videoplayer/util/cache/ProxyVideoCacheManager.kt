/*
 * Caches on-demand videos on disk. getProxyUrl returns a file URI once a download has finished;
 * otherwise it hands back the url unchanged and queues a single background download. A later play
 * of the same url then reads the local copy, and until init sets the folder nothing is cached.
 */
package cn.com.elrotor.mobile.videoplayer.util.cache

import android.content.Context
import java.io.File
import java.net.URL
import java.util.concurrent.Executors

/**
 * 点播视频的本地缓存：第一次播放时边播边把文件下载到缓存目录，下完之后再播同一个地址就用本地文件
 */
object ProxyVideoCacheManager {
    private var cacheDir: File? = null
    private val downloading = HashSet<String>()
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun init(context: Context) {
        cacheDir = File(context.cacheDir, "video-cache").apply { mkdirs() }
    }

    /**
     * 已缓存的返回本地文件地址，否则返回原地址并开始缓存；没有 init 时不缓存
     */
    @JvmStatic
    fun getProxyUrl(url: String): String {
        val dir = cacheDir ?: return url
        if (!url.startsWith("http")) return url
        val file = File(dir, url.hashCode().toString())
        if (file.exists()) return file.toURI().toString()
        synchronized(downloading) {
            if (!downloading.add(url)) return url
        }
        executor.execute {
            // Bytes go into a separate .download file that is renamed only after the copy ends, so
            // the exists check never finds a partial download under the final name.
            val part = File(dir, file.name + ".download")
            runCatching {
                URL(url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                part.renameTo(file)
            }.onFailure { part.delete() }
            synchronized(downloading) { downloading.remove(url) }
        }
        return url
    }
}

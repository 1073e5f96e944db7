/*
 * Each property asks VocServiceLoader for the implementation of one interface the first time it is
 * read, then keeps that object. Kotlin lazy is synchronized by default, so concurrent first reads
 * still load it once. Only audioPlayerService catches a failure. For the others, a loader
 * exception reaches the reader, and the load is tried again on the next read because lazy keeps no
 * failed result.
 */
package cn.com.elrotor.mobile.common.services

import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.services.video.IVideoService
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService
import cn.com.elrotor.mobile.common.services.xiangwen.XiangWenService
import cn.com.elrotor.mobile.common.services.zhengwu.IZhengWuService

/**
 * The services of the other modules, each loaded on first use.
 */
object SPIInstance {

    @JvmStatic
    val webViewService: IUmengService by lazy { VocServiceLoader.load(IUmengService::class.java) }

    @JvmStatic
    val shiTingService: IShiTingService by lazy { VocServiceLoader.load(IShiTingService::class.java) }

    @JvmStatic
    val personalCenterService: IPersonalCenterService by lazy { VocServiceLoader.load(IPersonalCenterService::class.java) }

    /**
     * The type is nullable, so Kotlin callers must check it before use.
     */
    @JvmStatic
    val zhengWuService: IZhengWuService? by lazy { VocServiceLoader.load(IZhengWuService::class.java) }

    @JvmStatic
    val loginService: ILoginService by lazy { VocServiceLoader.load(ILoginService::class.java) }

    @JvmStatic
    val newsService: INewsService by lazy { VocServiceLoader.load(INewsService::class.java) }

    @JvmStatic
    val imageBrowserService: IImageBrowserService by lazy { VocServiceLoader.load(IImageBrowserService::class.java) }

    // 没有播放器实现时为 null
    @JvmStatic
    val audioPlayerService: IAudioPlayerService? by lazy {
        // runCatching turns any loader failure into null, and lazy keeps that null, so a missing
        // implementation is not looked up again.
        runCatching { VocServiceLoader.load(IAudioPlayerService::class.java) }.getOrNull()
    }

    @JvmStatic
    val shareService: IShareService by lazy { VocServiceLoader.load(IShareService::class.java) }

    @JvmStatic
    val commonService: ICommonService by lazy { VocServiceLoader.load(ICommonService::class.java) }

    @JvmStatic
    val mediaService: IMediaService by lazy { VocServiceLoader.load(IMediaService::class.java) }

    @JvmStatic
    val xiangWenService: XiangWenService by lazy { VocServiceLoader.load(XiangWenService::class.java) }

    @JvmStatic
    val videoService: IVideoService by lazy { VocServiceLoader.load(IVideoService::class.java) }

    @JvmStatic
    val jumpService: IJumpService by lazy { VocServiceLoader.load(IJumpService::class.java) }
}

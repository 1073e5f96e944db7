/*
 * Base for list item models, holding Compose state for visibility, lifecycle status, scroll status
 * and visible ratio. It also holds a read flag loaded from shared preferences keyed by
 * baseRouterId, and a key for lazy list items. Subclasses supply image URLs through
 * modelPictureUrls, which startPreloadPicture sends to Coil with memory and disk caching enabled.
 */
package cn.com.elrotor.composebase.mvvm.composablemodel

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import cn.com.elrotor.composebase.ComposeBaseApplication
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest

abstract class BaseComposableModel {
    // 通过 SP 持久化的已读状态，已读则为 true
    @delegate:Exclude
    val isRead by lazy {
        // Loaded only on first access, from the SP_NEWS_READ_HISTORY file with baseRouterId as
        // key, defaulting to false; changes to this state are not written back here.
        mutableStateOf(
            ComposeBaseApplication.instance!!.getSharedPreferences(SP_NEWS_READ_HISTORY, Context.MODE_PRIVATE)
                .getBoolean(baseRouterId, false)
        )
    }

    /**
     * Combines nanoTime with a random seven-digit number so that keys of different instances are
     * unlikely to collide.
     */
    @Exclude
    val lazyColumnItemsKey = "${System.nanoTime()}:random_${(1000000..9999999).random()}"

    open var isTwoComposableInOneColumn = false

	open var isVideoViewModel = false

    open val modelPictureUrls: List<String>?
        get() = null

    // 将一批Model对应的图片加到、加载到磁盘和内存中
    fun startPreloadPicture() {
        if (modelPictureUrls != null) {
            if (modelPictureUrls!!.isNotEmpty()) {
                modelPictureUrls!!.forEach {
                    // URLs already marked true in pictureCache are skipped, so each URL is
                    // enqueued once while its entry stays; null or empty URLs are ignored.
                    if (!it.isNullOrEmpty() && (pictureCache[it] == false || pictureCache[it] == null)) {
                        pictureCache[it] = true
                        // Uses the application context so the request is not tied to a single
                        // screen.
                        val request = ImageRequest.Builder(ComposeBaseApplication.instance!!.applicationContext)
                            .data(it)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .diskCachePolicy(CachePolicy.ENABLED)
                            .build()
                        Coil.imageLoader(ComposeBaseApplication.instance!!.applicationContext).enqueue(request)
                    }
                }
            }
        }
    }
    var isStickyHeader = false

    @Transient
    @Exclude
    val isVisible = mutableStateOf(false)

    @Transient
    @Exclude
    val composableStatus = mutableStateOf(ComposableStatus.ON_CREATE)

    @Exclude
    val isListScrollInProgress = mutableStateOf(ListScrollStatus.ENTERED)

    // 是否是该类型列表中，可见的第一个Model
    @Transient
    @Exclude
    val isFirstMaxVisibleItemOfThisType = mutableStateOf(false)

    abstract val baseRouterId:String

    abstract val baseRouterClassId:String

    // 可见率
    @Transient
    @Exclude
    val visibleRatio = mutableStateOf(0f)

    var willRemoveAfterRefreshed = false

    @Transient
    @Exclude
    var composeTitle:AnnotatedString? = null

    /**
     * Because this is a var, changing it before isRead is first accessed changes which preferences
     * file is read.
     */
    companion object {
        // 记录已读信息的 SP 文件名
        @JvmField
        var SP_NEWS_READ_HISTORY = "NEWS_READ_HISTORY_V3"
    }
}

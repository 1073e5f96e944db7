package cn.com.elrotor.composebase.mvvm.composablemodel

/**
 * Where the composable of a model is in its lifecycle.
 */
enum class ComposableStatus {
    ON_CREATE,
    ON_RESUMED,
    ON_PAUSED
}

/**
 * Whether the list holding a model scrolls.
 */
enum class ListScrollStatus {
    ENTERED,
    SCROLLING,
    STOPPED
}

// 已预加载的图片地址
val pictureCache: MutableMap<String, Boolean> = HashMap()

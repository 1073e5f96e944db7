/*
 * Loads every service implementation once, on first lookup, through `ServiceLoader`, and indexes
 * them by `getType()`. If two services report the same type, `associateBy` keeps the one loaded
 * last.
 */
package cn.com.elrotor.composebase.newslist.composablemanager

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import java.util.ServiceLoader

/**
 * 按 model 类名找到注册的列表组件（META-INF/services）。
 */
object NewsListComposableServiceManager {
    private val services: Map<String, INewsListComposableService<BaseComposableModel>> by lazy {
        @Suppress("UNCHECKED_CAST")
        ServiceLoader.load(INewsListComposableService::class.java, INewsListComposableService::class.java.classLoader)
            .associateBy { it.getType() } as Map<String, INewsListComposableService<BaseComposableModel>>
    }

    fun findService(className: String): INewsListComposableService<BaseComposableModel>? = services[className]
}

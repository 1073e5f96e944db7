package cn.com.elrotor.composebase.newslist.basenewslist.events.receive

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel

/**
 * 请列表移除这一项
 */
class RemoveRecyclerviewItemEvent(val baseViewModel: BaseComposableModel)

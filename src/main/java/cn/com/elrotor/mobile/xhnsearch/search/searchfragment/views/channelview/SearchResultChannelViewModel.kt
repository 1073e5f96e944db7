/*
 * Holds the channel entries of one result in a mutable list that starts empty and is filled in
 * place.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview

import cn.com.elrotor.mobile.common.customview.BaseViewModel

/**
 * 搜到的频道，一个个标签
 */
class SearchResultChannelViewModel : BaseViewModel() {
    val channelItemViewViewModels = mutableListOf<BaseViewModel>()
}

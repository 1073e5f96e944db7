/*
 * Response shape for every search type. One flat item class carries the fields of all kinds, and
 * each converter reads only the fields its kind needs.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * 搜索结果：一行一项，kind 说明是哪种（news、activity、channel、account、label、leader、service、zhengwu）
 */
@NotProguard
class SearchResultBean : VocBaseResponse() {
    /**
     * A null data is treated by SearchModel as an empty page.
     */
    var data: Data? = null

    @NotProguard
    class Data {
        var list: List<Item>? = null
        // 没有搜到时为 false，list 是推荐内容
        var is_search_result: Boolean = true
    }

    @NotProguard
    class Item {
        var kind: String? = null
        var id: String? = null
        var title: String? = null
        var url: String? = null
        var pic: String? = null
        // 新闻的类型（NewsType 的编码：0 新闻、3 视频）
        var newsType: String? = null
        var name: String? = null
        var avatar: String? = null
        var description: String? = null
        var fansCount: String? = null
        /**
         * Starts false; toAccountViewModel copies it into the account row's isFocused.
         */
        var isFocused: Boolean = false
        /**
         * Nested items; the combined-search converter reads each channel's id and name.
         */
        var channels: List<Item>? = null
        // 领导的资料（name、job、resume）
        var leader: Map<String, String>? = null
        // 问政：内容、回复状态、时间、类型、图片
        var content: String? = null
        var check_state: String? = null
        var check_info: String? = null
        var create_time: String? = null
        var type_title: String? = null
        /**
         * Plain picture URLs, each wrapped into a ZWItemViewModel.Pic by BenKeSearchViewModel.
         */
        var pics: List<String>? = null
    }
}

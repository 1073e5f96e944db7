/*
 * A recommend-row model that also records whether its page came from a real match or from fallback
 * recommendations.
 */
package cn.com.elrotor.mobile.xhnsearch.benshipin.bean

import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.recommendview.RecommendViewModel

/**
 * 犇客搜索的一条内容；没有搜到时返回的是推荐内容，is_search_result 为 false
 */
class BenKeRecItem : RecommendViewModel() {
    var is_search_result = true
}

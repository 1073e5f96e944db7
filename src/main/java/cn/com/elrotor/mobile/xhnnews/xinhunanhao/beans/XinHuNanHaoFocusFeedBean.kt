/*
 * Response shape for the focus page feed: data carries the followed accounts, reusing the
 * account-list item type, plus a flat list of posts. XinHuNanHaoFocusModel turns these into one
 * account row followed by news cards.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * 关注页：关注的号，及它们发的新闻
 */
@NotProguard
class XinHuNanHaoFocusFeedBean : VocBaseResponse() {
    var data: Data? = null

    @NotProguard
    class Data {
        var focusList: List<XinHuNanHaoFocusListBean.Item>? = null
        var list: List<Post>? = null
    }

    @NotProguard
    class Post {
        var id: String? = null
        var title: String? = null
        var url: String? = null
        var account_id: String? = null
        var account_name: String? = null
        var publish_time: String? = null
    }
}

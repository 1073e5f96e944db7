/*
 * Response shape for an account list: data.list holds accounts with their profile fields, a fan
 * count kept as a string, and a followed flag.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * 新湖南号列表（推荐 / 我的关注）
 */
@NotProguard
class XinHuNanHaoFocusListBean : VocBaseResponse() {
    var data: Data? = null

    @NotProguard
    class Data {
        var list: List<Item>? = null
    }

    @NotProguard
    class Item {
        var id: String? = null
        var name: String? = null
        var avatar: String? = null
        var description: String? = null
        var url: String? = null
        var fansCount: String? = null
        /**
         * Starts as false when the response leaves it out.
         */
        var isFocused: Boolean = false
    }
}

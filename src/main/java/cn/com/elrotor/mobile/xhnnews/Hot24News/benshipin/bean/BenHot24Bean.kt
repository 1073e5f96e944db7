/*
 * Response for the hot-search list; its data field defaults to null.
 */
package cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.viewModle.BenHot24ItemViewModel

/**
 * 热搜列表
 */
class BenHot24Bean : VocBaseResponse() {
    val data: List<BenHot24ItemViewModel>? = null
}

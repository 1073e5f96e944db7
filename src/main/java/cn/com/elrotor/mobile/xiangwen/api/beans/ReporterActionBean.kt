/*
 * The parsed reply of the reporter action list. data.list holds records whose text fields and
 * image list are all nullable.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * 记者行动列表
 */
@NotProguard
class ReporterActionBean : VocBaseResponse() {
    var data: Data? = null

    @NotProguard
    class Data {
        /**
         * Null when the reply has no list, so callers must check before iterating.
         */
        var list: List<Record>? = null
    }

    @NotProguard
    class Record {
        val title: String? = null
        val content: String? = null
        val date: String? = null
        val author: String? = null
        val id: String? = null
        val url: String? = null
        val status: String? = null
        val images: List<String>? = null
    }
}

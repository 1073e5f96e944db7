/*
 * Types response. The types getter reads data.types and gives null when data or its list is
 * missing.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse

/**
 * 湘映栏目列表
 */
class XiangYingTypeBean : VocBaseResponse() {
    var data: Data? = null

    val types: List<XiangYingType>?
        get() = data?.types

    class Data {
        var types: List<XiangYingType>? = null
    }
}

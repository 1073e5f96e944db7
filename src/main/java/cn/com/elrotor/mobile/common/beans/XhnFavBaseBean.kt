package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.composebase.network.beans.VocBaseResponse

/**
 * The favourite state of one item.
 */
class XhnFavBaseBean : VocBaseResponse() {
    var data: XhnFavBaseData? = null
}

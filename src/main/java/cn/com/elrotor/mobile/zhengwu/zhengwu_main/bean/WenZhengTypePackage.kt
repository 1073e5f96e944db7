/*
 * Complaint type response; the outer data defaults to an empty DataBean but its inner list
 * defaults to null, and each Serializable type can travel back in an Intent.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.utils.NotProguard
import java.io.Serializable

/**
 * 问政（投诉）类型
 */
@NotProguard
class WenZhengTypePackage : VocBaseResponse() {
    var data = DataBean()

    @NotProguard
    class DataBean {
        var data: List<DataListBean>? = null
    }

    @NotProguard
    class DataListBean : Serializable {
        var id: String = ""
        var title: String = ""
    }
}

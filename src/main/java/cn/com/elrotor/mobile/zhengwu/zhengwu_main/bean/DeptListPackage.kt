/*
 * Department list response; gov_id and gov_name default to empty, and DataListBean is Serializable
 * so a chosen department can be returned in an Intent.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.utils.NotProguard
import java.io.Serializable

/**
 * 政府部门列表
 */
@NotProguard
class DeptListPackage : VocBaseResponse() {
    var data = DataBean()

    @NotProguard
    class DataBean {
        var data: List<DataListBean> = emptyList()
    }

    @NotProguard
    class DataListBean : Serializable {
        var gov_id: String = ""
        var gov_name: String = ""
    }
}

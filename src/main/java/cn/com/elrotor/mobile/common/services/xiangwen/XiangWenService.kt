package cn.com.elrotor.mobile.common.services.xiangwen

import androidx.fragment.app.Fragment

/**
 * The XiangWen (complaints) module: its pages for other modules.
 */
interface XiangWenService {
    // 打开湘问首页，type 为打开它的客户端（如 "xhn"）
    fun startXiangWen(type: String?)

    fun getSearchFragment(): Fragment

    // 按消息类型打开消息页，类型未知时返回 false
    fun openMessagePage(adapterType: String, serverUrl: String?): Boolean

    fun openComplaintList(type: String?, title: String?, complaintType: String?)

    fun openComplaintDetail(id: String?, type: String?, url: String?, title: String?)

    // 我要投诉：选择投诉类型
    fun openComplaintType(complaintType: String?)

    fun openMyMessage(needLogin: String?)
}

package cn.com.elrotor.mobile.common.services.zhengwu

/**
 * The ZhengWu module: its page outside the bottom tabs, as ZhengWu or as the service page.
 */
interface IZhengWuService {
    fun openZhengWuPage(isZhengWu: Boolean = true, title: String)
}

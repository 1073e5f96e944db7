package cn.com.elrotor.mobile.common.services.zhengwu

/**
 * The ZhengWu module: its page outside the bottom tabs, as ZhengWu or as the service page.
 */
interface IZhengWuService {
    fun openZhengWuPage(isZhengWu: Boolean = true, title: String)

    // 打开问政评论页面
    fun startComment(wzId: String?, url: String?, title: String?)

    // 打开问政详情
    fun openDetail(newsId: String?)

    // 打开问政回复页面
    fun openReply(newsId: String?, url: String?, title: String?)
}

/*
 * isRmtNews returns exactly what BaseRouter.isXhnHao returns for the same id and adds no checks of
 * its own.
 */
package cn.com.elrotor.mobile.common.utils

import cn.com.elrotor.mobile.common.customview.BaseRouter

object MediaUtil {

    // 新湖南号的稿件只能从融媒体接口取详情
    @JvmStatic
    fun isRmtNews(newsId: String): Boolean = BaseRouter.isXhnHao(newsId)
}

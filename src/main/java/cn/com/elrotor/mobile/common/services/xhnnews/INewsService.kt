package cn.com.elrotor.mobile.common.services.xhnnews

/**
 * The news module.
 */
interface INewsService {
    fun openSpecialChannel()
}

package cn.com.elrotor.mobile.common.services.zhengwu

/**
 * The ZhengWu module: the fragment class of the ZhengWu and service tabs.
 */
interface WenZhengFragmentService {
    fun getFragmentClass(): Class<*>
}

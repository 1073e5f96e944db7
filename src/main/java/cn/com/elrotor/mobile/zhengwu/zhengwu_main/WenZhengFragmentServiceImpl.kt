package cn.com.elrotor.mobile.zhengwu.zhengwu_main

import cn.com.elrotor.mobile.common.services.zhengwu.WenZhengFragmentService
import com.google.auto.service.AutoService

/**
 * The page class of the ZhengWu and service tabs.
 */
@AutoService(WenZhengFragmentService::class)
class WenZhengFragmentServiceImpl : WenZhengFragmentService {
    override fun getFragmentClass(): Class<*> = ZhengWuMainFragment::class.java
}

package cn.com.elrotor.mobile.zhengwu.zhengwu_main

import androidx.fragment.app.Fragment
import cn.com.elrotor.mobile.common.services.zhengwu.WenZhengFragmentService
import com.google.auto.service.AutoService

/**
 * The page class of the ZhengWu and service tabs. The ZhengWu area (government services) gives
 * its own page; until then the tabs are empty pages.
 */
@AutoService(WenZhengFragmentService::class)
class WenZhengFragmentServiceImpl : WenZhengFragmentService {
    override fun getFragmentClass(): Class<*> = Fragment::class.java
}

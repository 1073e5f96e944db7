package cn.com.elrotor.mobile.xhnmedia.main

import androidx.fragment.app.Fragment
import cn.com.elrotor.mobile.common.services.IShiTingService
import com.google.auto.service.AutoService

/**
 * The page of the media (ShiTing) tab.
 */
@AutoService(IShiTingService::class)
class ShiTingServiceImpl : IShiTingService {
    override fun getShiTingFragment(): Fragment = MediaFragment()
}

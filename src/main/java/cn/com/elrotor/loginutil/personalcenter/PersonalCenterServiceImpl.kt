package cn.com.elrotor.loginutil.personalcenter

import android.content.Context
import androidx.fragment.app.Fragment
import cn.com.elrotor.mobile.common.services.IPersonalCenterService
import com.google.auto.service.AutoService

/**
 * The page of the "My" tab: the personal center.
 */
@AutoService(IPersonalCenterService::class)
class PersonalCenterServiceImpl : IPersonalCenterService {
    override fun getXhnCloudPersonalCenterFragment(context: Context): Fragment = PersonalCenterFragment()
}

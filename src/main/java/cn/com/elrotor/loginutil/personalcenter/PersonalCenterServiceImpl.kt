package cn.com.elrotor.loginutil.personalcenter

import android.content.Context
import androidx.fragment.app.Fragment
import cn.com.elrotor.mobile.common.services.IPersonalCenterService
import com.google.auto.service.AutoService

/**
 * The page of the "My" tab. The personal center (FragmentXhnPersonalCenterBinding) takes its
 * place with the account area; until then the tab is an empty page.
 */
@AutoService(IPersonalCenterService::class)
class PersonalCenterServiceImpl : IPersonalCenterService {
    override fun getXhnCloudPersonalCenterFragment(context: Context): Fragment = Fragment()
}

/*
 * Shows the personal center header. When logged in, it shows the stored nickname, phone number and
 * photo; otherwise it shows a login prompt and the default icon. Login state and user fields come
 * from SharedPreferencesTools. showUser re-reads them when the view is created and on each
 * LoginEvent received through RxBus, so the header is refreshed after such an event. The account
 * value and a login flag are also written into SettingViewModel.
 */
package cn.com.elrotor.loginutil.personalcenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.loginutil.R
import cn.com.elrotor.loginutil.databinding.FragmentXhnPersonalCenterBinding
import cn.com.elrotor.loginutil.setting.viewModel.SettingViewModel
import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.CommonTools

/**
 * 个人中心（"我的"）：登录后显示头像、昵称和账号，未登录时点击登录
 */
class PersonalCenterFragment : BaseFragment() {

    lateinit var binding: FragmentXhnPersonalCenterBinding

    /**
     * Scoped to this fragment and created on first use in showUser.
     */
    private val settingViewModel by lazy { ViewModelProvider(this)[SettingViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached here; the fragment manager adds the returned view.
        binding = FragmentXhnPersonalCenterBinding.inflate(inflater, container, false)
        binding.titleText.text = "我的"
        val toLogin = View.OnClickListener {
            // Tapping the avatar or the name opens login only while logged out.
            if (!SharedPreferencesTools.isLoggedIn()) SPIInstance.loginService.login(context)
        }
        binding.avatarImage.setOnClickListener(toLogin)
        binding.infoTextOne.setOnClickListener(toLogin)
        // Paired with the unregister in onDestroyView, matching the binding's lifetime.
        RxBus.getInstance().register(this)
        showUser()
        return binding.root
    }

    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        showUser()
    }

    private fun showUser() {
        val loggedIn = SharedPreferencesTools.isLoggedIn()
        settingViewModel.enabled = loggedIn
        // Empty when logged out, so infoTextTwo then shows nothing.
        settingViewModel.account = if (loggedIn) SharedPreferencesTools.getUserInfo("mobile") else ""
        binding.infoTextOne.text = if (loggedIn) SharedPreferencesTools.getUserInfo("nickname") else "点击登录"
        binding.infoTextTwo.text = settingViewModel.account
        // When logged out, null is passed instead of the stored photo.
        CommonTools.loadImage(context, if (loggedIn) SharedPreferencesTools.getUserInfo("photo") else null,
            binding.avatarImage, R.mipmap.icon_personal, R.mipmap.icon_personal, true)
    }

    override fun onDestroyView() {
        RxBus.getInstance().unregister(this)
        super.onDestroyView()
    }
}

/*
 * Holds mutable flags and text fields as plain ViewModel state, with no logic.
 */
package cn.com.elrotor.loginutil.setting.viewModel

import androidx.lifecycle.ViewModel

class SettingViewModel : ViewModel() {
    var checked = false
    var enabled = false
    var account = ""
    var password = ""
    var verifyCode = ""
}

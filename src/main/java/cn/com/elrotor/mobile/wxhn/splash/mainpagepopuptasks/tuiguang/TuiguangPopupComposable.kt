/*
 * A main-page popup task that shows the tuiguang promotion from the app config through
 * PromotionPopup, and skips it when the picture is null or empty. Dismissing stores the
 * promotion's id under shownKey, and the popup stays hidden while the config's id equals that
 * stored value.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.tuiguang

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.PromotionPopup

/**
 * The promotion (tuiguang) popup: each promotion is shown once.
 */
class TuiguangPopupComposable : DialogPopupTask() {

    private val shownKey = "tuiguang_shown_id"

    @Composable
    override fun Show(lifecycleEvent: State<Lifecycle.Event>, isForeground: MutableState<Boolean>) {
        val tuiguang = AppConfigInstance.appConfigData?.tuiguang ?: return
        if (tuiguang.pic.isNullOrEmpty()) return
        // Only the last dismissed id is kept. A promotion with a new id therefore shows again,
        // while the same id stays hidden across starts.
        val visible = remember { mutableStateOf(tuiguang.id != SharedPreferencesTools.getCommonDataString(shownKey, "")) }
        if (visible.value && isForeground.value) {
            PromotionPopup(tuiguang) {
                SharedPreferencesTools.setCommonDataString(shownKey, tuiguang.id)
                visible.value = false
            }
        }
    }
}

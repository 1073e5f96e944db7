/*
 * A main-page popup task that shows the huodong promotion from the app config through
 * PromotionPopup. It stays silent when the config has no huodong or no picture.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.huodong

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
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The activity (huodong) popup: once a day, and again the same day when the picture changes.
 */
class HuodongPopupComposable : DialogPopupTask() {

    @Composable
    override fun Show(lifecycleEvent: State<Lifecycle.Event>, isForeground: MutableState<Boolean>) {
        val huodong = AppConfigInstance.appConfigData?.huodong ?: return
        val pic = huodong.pic ?: return
        val today = remember { SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date()) }
        val visible = remember {
            // The popup shows if either the date or the picture differs from the pair stored at
            // the last dismissal. For example, the same day with a new picture in the config shows
            // it again, while the same day with the same picture keeps it hidden.
            mutableStateOf(today != SharedPreferencesTools.getHuodongDate() || pic != SharedPreferencesTools.getHuodongLastPic())
        }
        // While isForeground is false the dialog is held back but visible stays true, so it
        // appears once the app is in front again.
        if (visible.value && isForeground.value) {
            PromotionPopup(huodong) {
                SharedPreferencesTools.setHuodongDateAndPic(today, pic)
                visible.value = false
            }
        }
    }
}

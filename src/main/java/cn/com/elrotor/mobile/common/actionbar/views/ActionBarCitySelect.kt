/*
 * Centred top-bar text showing the first element of the stored current-city info, or 湖南 when that
 * element is empty; the padding is 24 raw pixels, not dp.
 */
package cn.com.elrotor.mobile.common.actionbar.views

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import cn.com.elrotor.mobile.common.preferencefile.SharedPreferencesTools

/**
 * 顶部栏里的当前城市，未定位时为"湖南"
 */
class ActionBarCitySelect(context: Context) : AppCompatTextView(context) {
    init {
        gravity = Gravity.CENTER
        setPadding(24, 0, 24, 0)
        text = SharedPreferencesTools.getCurrentCityInfo()[0].ifEmpty { "湖南" }
    }
}

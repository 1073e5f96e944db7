/*
 * Recolours channel tab titles from the app config's tabTextColor through one shared instance.
 * applyTheme changes nothing when enable is false or when the config, either colour, the tab
 * layout or the adapter is missing. Otherwise it sets one ColorStateList on each tab's title, then
 * sets the current page's tab selected to fragment.isAdded.
 */
package cn.com.elrotor.mobile.common.actionbar.tablayout

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout

/**
 * 频道标签按应用配置的文字颜色（tabTextColor 的 normal / selected）显示
 */
class ThemeManager private constructor() {

    fun applyTheme(fragment: Fragment, tabLayout: MySmartTabLayout?, adapter: PagerAdapter?, viewPager: ViewPager, enable: Boolean) {
        val colors = AppConfigInstance.appConfigData?.tabTextColor ?: return
        if (!enable || tabLayout == null || adapter == null || colors.normal == null || colors.selected == null) return
        // Order matters: a state list uses the first matching entry, and the empty set matches any
        // view, so selected must come first. Both strings must be in a form Color.parseColor
        // accepts, such as "#FF0000".
        val textColors = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
            intArrayOf(Color.parseColor(colors.selected), Color.parseColor(colors.normal))
        )
        for (i in 0 until adapter.count) {
            // Uses the custom_tab_title view inside the tab, or the tab itself when it is a
            // TextView; a tab with neither is left as it is.
            val tab = tabLayout.getTabAt(i) ?: continue
            (tab.findViewById(R.id.custom_tab_title) ?: tab as? TextView)?.setTextColor(textColors)
        }
        tabLayout.getTabAt(viewPager.currentItem)?.isSelected = fragment.isAdded
    }

    companion object {
        private val instance = ThemeManager()

        @JvmStatic
        fun getInstance(): ThemeManager = instance
    }
}

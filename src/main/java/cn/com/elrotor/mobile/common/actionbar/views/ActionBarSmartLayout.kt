/*
 * Wraps one tab strip: DslTabLayout in the main app and MySmartTabLayout otherwise, at full height
 * and content width. Both get the id mSmartTabLayoutCloud, so a page that finds it by id must
 * check which type it got.
 */
package cn.com.elrotor.mobile.common.actionbar.views

import android.content.Context
import android.widget.FrameLayout
import android.view.View
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout
import com.angcyo.tablayout.DslTabLayout

/**
 * 顶部栏里的频道标签栏（id mSmartTabLayoutCloud），由页面绑定它的 ViewPager；主 App 用 DslTabLayout
 */
class ActionBarSmartLayout(context: Context) : FrameLayout(context) {
    init {
        val tabLayout: View = if (ComposeBaseApplication.isMainApp) DslTabLayout(context) else MySmartTabLayout(context)
        tabLayout.id = R.id.mSmartTabLayoutCloud
        addView(tabLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }
}

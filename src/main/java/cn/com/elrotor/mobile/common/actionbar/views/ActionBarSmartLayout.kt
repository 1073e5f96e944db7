package cn.com.elrotor.mobile.common.actionbar.views

import android.content.Context
import android.widget.FrameLayout
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.views.smarttablayout.MySmartTabLayout

/**
 * 顶部栏里的频道标签栏（id mSmartTabLayoutCloud），由页面绑定它的 ViewPager
 */
class ActionBarSmartLayout(context: Context) : FrameLayout(context) {
    init {
        val tabLayout = MySmartTabLayout(context)
        tabLayout.id = R.id.mSmartTabLayoutCloud
        addView(tabLayout, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }
}

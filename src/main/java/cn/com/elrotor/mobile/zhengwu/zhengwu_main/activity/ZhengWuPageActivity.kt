/*
 * Hosts one fragment. When the isZhengWu extra is true or missing, it shows ZhengWuMainFragment
 * under a common title bar. Otherwise it shows ServiceFragment in a bare container, sets
 * serviceBackEnabled and binds the bus so that a BackEvent finishes the activity.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.common.services.loginutil.BackEvent
import cn.com.elrotor.mobile.xhnnews.web.ServiceFragment
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.ZhengWuMainFragment

/**
 * 底部没有政务/服务 tab 时整页打开它们的页面：政务页放在标题栏下；服务页（ServiceFragment）自带标题和返回键，返回键发出的 BackEvent 关闭本页
 */
class ZhengWuPageActivity : BaseSlideBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("title") ?: ""
        val fragment: Fragment = if (intent.getBooleanExtra("isZhengWu", true)) {
            setContentView(R.layout.common_fragment_activity)
            initCommonTitleBar(title, 0, 0, 0, View.GONE) { finish() }
            ZhengWuMainFragment()
        } else {
            // The container takes R.id.content_view so the add below finds the same id in both
            // branches.
            setContentView(FrameLayout(this).apply { id = R.id.content_view })
            ComposeBaseApplication.serviceBackEnabled = true
            bindRxBus()
            ServiceFragment().apply { arguments = Bundle().apply { putString("title", title) } }
        }
        // Runs only on first creation: after recreation the fragment manager restores the
        // fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(R.id.content_view, fragment).commit()
    }

    @Subscribe
    fun onBack(event: BackEvent) = finish()

    override fun onDestroy() {
        super.onDestroy()
        // Cleared on destroy, so the global flag stays true only while this activity is alive.
        ComposeBaseApplication.serviceBackEnabled = false
    }
}

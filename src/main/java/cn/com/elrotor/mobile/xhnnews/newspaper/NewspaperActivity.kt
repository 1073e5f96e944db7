/*
 * Hosts NewspaperFragment full screen and closes when a NewsPaperBackEvent arrives over RxBus.
 * Registration in onCreate is paired with unregistration in onDestroy.
 */
package cn.com.elrotor.mobile.xhnnews.newspaper

import android.os.Bundle
import android.widget.FrameLayout
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.common.rxbusevent.NewsPaperBackEvent
import cn.com.elrotor.mobile.xhnnews.R

/**
 * 读报页：整页放带返回键的NewspaperFragment，返回键发出的NewsPaperBackEvent关闭本页
 */
class NewspaperActivity : BaseSlideBackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container is created in code and given R.id.newspaper_container so that the fragment
        // transaction can find it.
        setContentView(FrameLayout(this).apply { id = R.id.newspaper_container })
        RxBus.getInstance().register(this)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = NewspaperFragment()
            fragment.arguments = Bundle().apply {
                putString("title", "读报")
                putBoolean("isShowBack", true)
            }
            supportFragmentManager.beginTransaction().add(R.id.newspaper_container, fragment).commit()
        }
    }

    @Subscribe
    fun onNewsPaperBack(event: NewsPaperBackEvent) = finish()

    override fun onDestroy() {
        RxBus.getInstance().unregister(this)
        super.onDestroy()
    }
}

/*
 * Checks the tips overlay that BaseMvpFragment puts over a content view. A minimal fragment
 * supplies a data-binding root holding one FrameLayout and passes that layout to initTips with a
 * callback that counts refreshes. The test then calls showLoading and showError and reads the
 * overlay's visibility, its error child and the latest toast.
 */
package cn.com.elrotor.mobile.base.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.tips.NoNetworkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BaseMvpFragmentTest {

    class ListFragment : BaseMvpFragment<BasePresenterInterface<*>>() {
        var refreshed = 0
        lateinit var list: FrameLayout
        override fun setContentView() = 0
        override fun isUserDataBinding() = true
        override fun getDataBindingView(container: ViewGroup?): View =
            FrameLayout(requireContext()).also { list = FrameLayout(requireContext()); it.addView(list) }
        /**
         * The list FrameLayout is the view the tips cover, and refreshed counts each retry.
         */
        override fun init() = initTips(list) { refreshed++ }
    }

    @Test
    fun firstPageErrorShowsRetryWhichRefreshesAndLaterPagesOnlyToast() {
        val activity = Robolectric.setupActivity(NoNetworkActivity::class.java)
        val fragment = ListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val tips = (fragment.tips as DefaultTipsHelper).tipsLayout

        fragment.showLoading(true)
        assertEquals(View.VISIBLE, tips.visibility)
        fragment.showError(true, "超时")
        // Child 1 of the tips layout is the error text, which begins with the message passed in.
        val error = tips.getChildAt(1) as TextView
        assertTrue(error.isShown && error.text.startsWith("超时"))
        // Tapping the error runs the refresh callback exactly once and hides the overlay.
        error.performClick()
        assertEquals(1, fragment.refreshed)
        assertEquals(View.GONE, tips.visibility)

        // With false, as for a later page, the overlay stays hidden and the message goes to a
        // toast instead.
        fragment.showError(false, "没有更多")
        assertEquals(View.GONE, tips.visibility)
        assertEquals("没有更多", ShadowToast.getTextOfLatestToast())
    }
}

/*
 * Robolectric tests that inflating layouts through DataBindingUtil returns the generated binding
 * implementation classes with their child views bound, and that view binding finds views by id.
 * Layouts from several modules are inflated with the application's LayoutInflater and no parent,
 * then checked by type, by class name or by their bound fields.
 */
package androidx.databinding

import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.loginutil.databinding.ActivityLoginDelayBinding
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.databinding.CommentFragmentBinding
import cn.com.elrotor.mobile.common.databinding.DialogCommentListLayoutBindingImpl
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXwComplaintTypeBindingImpl
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {

    /**
     * Built from the application context that Robolectric provides and shared by every test, so no
     * activity is needed.
     */
    private val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())

    @Test
    fun inflateReturnsTheImplOfTheLayoutWithItsViews() {
        val types = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.activity_xw_complaint_type, null, false)
        // The type assertion turns a wrong class into a clear failure before the cast on the next
        // line would throw.
        assertTrue(types is ActivityXwComplaintTypeBindingImpl)
        types as ActivityXwComplaintTypeBindingImpl
        listOf(types.typeOne, types.typeTwo, types.typeThree, types.typeFour, types.typeFive).forEach { assertNotNull(it) }

        val dialog = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.dialog_comment_list_layout, null, false)
        dialog as DialogCommentListLayoutBindingImpl
        // The root view and the rootLayout field are the same object, and getBinding on that root
        // gives back this binding, so the binding is attached to its root.
        assertSame(dialog.root, dialog.rootLayout)
        assertSame(dialog, DataBindingUtil.getBinding(dialog.root))
        assertNotNull(dialog.closeButton)
        assertNotNull(dialog.commentDialogLayout)
    }

    @Test
    fun viewBindingFindsItsViewsById() {
        val login = ActivityLoginDelayBinding.inflate(inflater)
        assertNotNull(login.btnLogin)
        assertNotNull(login.tvResult)
    }

    @Test
    fun refreshTabAndBannerLayoutsInflateToTheirImpls() {
        // Each layout is checked only for a class whose simple name ends with BindingImpl, not for
        // one particular class.
        listOf(R.layout.activity_personal_focus_layout, R.layout.activity_personal_homepage_layout, R.layout.comment_fragment,
            R.layout.item_channel_tablayout, R.layout.activity_xhnh_home, R.layout.activity_latest_feedback,
            R.layout.activity_reporter_action, R.layout.activity_xiang_wen_comment, R.layout.activity_xiang_wen_interact,
            R.layout.activity_xiang_wen_my_message, R.layout.fragment_xiangwen_home, R.layout.content_theme_fragment,
            R.layout.editor_list_item_banner_view, R.layout.fragment_base_mvvm_news_list, R.layout.fragment_mvp_news_list
        ).forEach {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, it, null, false)
            assertTrue(binding.javaClass.simpleName.endsWith("BindingImpl"))
        }
        val comment = CommentFragmentBinding.inflate(inflater, null, false)
        // The included bottomBar's root has a parent, so the include is placed inside the inflated
        // comment fragment rather than left detached.
        assertNotNull(comment.bottomBar.root.parent)
    }
}

package androidx.databinding

import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.loginutil.databinding.ActivityLoginDelayBinding
import cn.com.elrotor.mobile.common.R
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

    private val inflater = LayoutInflater.from(ApplicationProvider.getApplicationContext())

    @Test
    fun inflateReturnsTheImplOfTheLayoutWithItsViews() {
        val types = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.activity_xw_complaint_type, null, false)
        assertTrue(types is ActivityXwComplaintTypeBindingImpl)
        types as ActivityXwComplaintTypeBindingImpl
        listOf(types.typeOne, types.typeTwo, types.typeThree, types.typeFour, types.typeFive).forEach { assertNotNull(it) }

        val dialog = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.dialog_comment_list_layout, null, false)
        dialog as DialogCommentListLayoutBindingImpl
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
}

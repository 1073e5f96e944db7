/*
 * Checks that BaseRecyclerViewAdapter binds each item to the BaseCustomView its view holder wraps.
 * ItemView writes the bound string into its binding's content description and records that string
 * when its root is clicked. The test binds position 1 of two items and then checks the item count,
 * the text shown and the click.
 */
package cn.com.elrotor.mobile.base.recyclerview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.databinding.FragmentXiangwenHomeJingxuanBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseRecyclerViewAdapterTest {

    class ItemView(context: Context) : BaseCustomView<FragmentXiangwenHomeJingxuanBinding, String>(context, false) {
        val clicked = mutableListOf<String>()
        override fun setViewLayoutId() = R.layout.fragment_xiangwen_home_jingxuan
        /**
         * Stores the bound item on the recycler view inside the binding, so the test can read
         * which item was set.
         */
        override fun setDataToView(viewModel: String) { dataBinding.recyclerView.contentDescription = viewModel }
        /**
         * viewModel here is the item bound most recently.
         */
        override fun onRootClick(view: View) { clicked += viewModel }
    }

    class Adapter : BaseRecyclerViewAdapter() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BaseViewHolder(ItemView(parent.context))
    }

    @Test
    fun eachItemIsShownByItsCustomViewAndRootClicksSeeIt() {
        val adapter = Adapter().apply { setItems(listOf("一", "二")) }
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())
        val holder = adapter.onCreateViewHolder(parent, 0)
        // Binding position 1 of [一, 二] must give the view 二.
        adapter.onBindViewHolder(holder, 1)
        val view = holder.itemView as ItemView

        assertEquals(2, adapter.itemCount)
        assertEquals("二", view.dataBinding.recyclerView.contentDescription)
        view.dataBinding.root.performClick()
        assertEquals(listOf("二"), view.clicked)
    }
}

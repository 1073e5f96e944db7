// Stand-in for DslTabLayout (not served here): only the members this app calls.
package com.angcyo.tablayout.delegate

import androidx.viewpager.widget.ViewPager
import com.angcyo.tablayout.DslTabLayout

/**
 * Binds a DslTabLayout to a ViewPager: a page change selects its tab, a tapped tab shows its page.
 */
class ViewPager1Delegate(val viewPager: ViewPager, val dslTabLayout: DslTabLayout?) :
    ViewPager.SimpleOnPageChangeListener() {

    init {
        viewPager.addOnPageChangeListener(this)
        dslTabLayout?.setOnSelectIndexChangeListener { _, toIndex, fromUser ->
            if (fromUser) {
                viewPager.setCurrentItem(toIndex, true)
            }
        }
        dslTabLayout?.setCurrentItem(viewPager.currentItem, false)
    }

    override fun onPageSelected(position: Int) {
        dslTabLayout?.setCurrentItem(position, false)
    }

    companion object {
        fun install(viewPager: ViewPager, dslTabLayout: DslTabLayout?): ViewPager1Delegate {
            return ViewPager1Delegate(viewPager, dslTabLayout)
        }
    }
}

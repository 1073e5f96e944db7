package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView

/**
 * For fragments that a layout declares in a FragmentContainerView.
 */
object XmlInstantiateFragmentView {

    @JvmStatic
    fun getFragment(view: FragmentContainerView): Fragment? =
        runCatching { view.getFragment<Fragment?>() }.getOrNull()
}

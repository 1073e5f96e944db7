package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability

import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * A view that shows a fragment, so a fragment page can sit in compose. The fragment is added
 * when the view is first attached and stays until destroy().
 */
class FragmentView(context: Context, val fragment: Fragment) : FrameLayout(context) {

    init {
        id = generateViewId()
    }

    private val fragmentManager get() = (context as FragmentActivity).supportFragmentManager

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!fragment.isAdded) {
            fragmentManager.beginTransaction().replace(id, fragment).commitNowAllowingStateLoss()
        }
    }

    fun destroy() {
        if (fragment.isAdded && !fragmentManager.isDestroyed) {
            fragmentManager.beginTransaction().remove(fragment).commitNowAllowingStateLoss()
        }
    }
}

/*
 * Defines a bottom navigation tab that shows a view built by composableFactory and, when that view
 * holds a fragment, drives the fragment's visibility hint from the tab's selection and the splash
 * activity's lifecycle. Content creates the view through VocAndroidView and keeps a handle to it.
 * A LaunchedEffect keyed on both states then finds the fragment and calls setUserVisibleHint or
 * onDestroy. The lifecycleEvent field carries the last hint across effect runs. Icons and labels
 * come from the loaded ISplashService, which is fed by the shared tab tables.
 */
package cn.com.elrotor.splash.mainpage.xhnnavigationitem

import android.content.Context
import android.view.View

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.Lifecycle

import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocAndroidView
import cn.com.elrotor.composebase.splashactivity.ISplashService
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability.FragmentView
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.interoperability.XmlInstantiateFragmentView
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.BottomNavigationItem
import cn.com.elrotor.splash.mainpage.utils.XhnCloudTabId
import cn.com.elrotor.splash.mainpage.utils.focusIcons
import cn.com.elrotor.splash.mainpage.utils.tabIcons
import cn.com.elrotor.splash.mainpage.utils.tabTitles

open class XhnCloudBottomNavigationItem(
    name: String,
    isH5Tab: Boolean,
    xhnCloudTabId: XhnCloudTabId,
    val composableFactory: ((Context) -> View)? = null
) : BottomNavigationItem(xhnCloudTabId.key, name, isH5Tab) {

    val id = xhnCloudTabId

    /**
     * Loaded once per item when it is constructed; both the tab icon and the label go through it.
     */
    private val splashService: ISplashService = VocServiceLoader.load(ISplashService::class.java)

    var lifecycleEvent = Lifecycle.Event.ON_ANY//记录fragment已调用的生命周期函数

    @Composable
    override fun Content(
        isSelected: MutableState<Boolean>,
        splashActivityLifecycle: State<Lifecycle.Event>
    ) {
        val context = LocalContext.current
        // Replaced by the view that the factory creates
        var nativeView = remember {
            View(context)
        }
        isH5()
        // composableFactory must be set by the time this runs, because the factory lambda uses !!
        // and throws on null. The content callback hands back the created view so the effect below
        // can reach its fragment.
        VocAndroidView(
            factory = {
                composableFactory!!(it)
            },
            modifier = Modifier.fillMaxHeight(1f),
            content = {
                nativeView = it
            }
        )
        LaunchedEffect(isSelected.value, splashActivityLifecycle.value) {
            val fragment = if (nativeView is FragmentView)
                (nativeView as FragmentView).fragment
            else if (nativeView is FragmentContainerView)
                XmlInstantiateFragmentView.getFragment(nativeView as FragmentContainerView)
            else null
            if (fragment != null) {
                // Destroy is checked first, so it wins even while the tab is selected.
                if (splashActivityLifecycle.value == Lifecycle.Event.ON_DESTROY) {
                    fragment.onDestroy()
                } else if (isSelected.value && splashActivityLifecycle.value == Lifecycle.Event.ON_RESUME) {
                    // The hint is sent only when it differs from the last one sent. For example, a
                    // selected tab in a resumed activity sends true once, and later reruns that
                    // end in the same branch send nothing.
                    if (lifecycleEvent!=Lifecycle.Event.ON_RESUME){
                        fragment.setUserVisibleHint(true)
                        lifecycleEvent = Lifecycle.Event.ON_RESUME
                    }
                } else if (!isSelected.value || splashActivityLifecycle.value == Lifecycle.Event.ON_PAUSE) {
                    // Reached when the tab is not selected or the activity pauses. A deselected
                    // tab sends false once, and a later activity pause skips the call. A selected
                    // tab under any other event, such as ON_START, matches no branch and sends
                    // nothing.
                    if (lifecycleEvent!=Lifecycle.Event.ON_PAUSE){
                        fragment.setUserVisibleHint(false)
                        lifecycleEvent = Lifecycle.Event.ON_PAUSE
                    }
                }
            }
        }
    }

    /**
     * tabIcons must contain id or the !! throws; a missing focused icon or title is passed on as
     * null.
     */
    override fun tabIcon(isSelected: MutableState<Boolean>): @Composable () -> Unit =
        splashService.getIcon(
            isSelected,
            id.key,
            focusIcons[id],
            tabIcons[id]!!,
            tabTitles[id]
        )

    override fun tabLabel(isSelected: MutableState<Boolean>): @Composable () -> Unit =
        splashService.getLabel(isSelected, title)

    override fun onSelectedChanged(isSelected: Boolean) {
        isH5()
    }

}

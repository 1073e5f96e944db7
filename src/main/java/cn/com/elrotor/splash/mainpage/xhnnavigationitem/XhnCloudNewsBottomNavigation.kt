/*
 * Defines the news tab, a non-H5 tab that replaces its parent's factory-built view with
 * NewsIndicatorComposable.
 */
package cn.com.elrotor.splash.mainpage.xhnnavigationitem

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle

import cn.com.elrotor.mobile.xhnnews.main.news.NewsIndicatorComposable
import cn.com.elrotor.splash.mainpage.utils.XhnCloudTabId

class XhnCloudNewsBottomNavigation(baseTitle: String
) : XhnCloudBottomNavigationItem(baseTitle, false, XhnCloudTabId.News) {

    @ExperimentalFoundationApi
    @androidx.compose.runtime.Composable
    override fun Content(
        isSelected: MutableState<Boolean>,
        splashActivityLifecycle: State<Lifecycle.Event>
    ) {
        // Selection and lifecycle states are passed straight through, so the parent's fragment
        // visibility handling is not used for this tab.
        NewsIndicatorComposable(
            isSelected,
            splashActivityLifecycle
        )
    }

}

package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle

/**
 * One bottom tab: its nav route, its icon and label, and the page shown when it is selected.
 */
abstract class BottomNavigationItem(
    private val route: String,
    val title: String,
    private val isH5: Boolean
) {
    fun getRoute(): String = route

    fun isH5(): Boolean = isH5

    fun getIcon(isSelected: MutableState<Boolean>): @Composable () -> Unit = tabIcon(isSelected)

    fun getLabel(isSelected: MutableState<Boolean>): @Composable () -> Unit = tabLabel(isSelected)

    /**
     * A tap on the tab; alreadySelected when it was the current tab.
     */
    fun onItemClick(alreadySelected: Boolean) {
        if (!alreadySelected) onSelectedChanged(true)
    }

    abstract fun tabIcon(isSelected: MutableState<Boolean>): @Composable () -> Unit

    abstract fun tabLabel(isSelected: MutableState<Boolean>): @Composable () -> Unit

    open fun onSelectedChanged(isSelected: Boolean) {}

    @Composable
    abstract fun Content(isSelected: MutableState<Boolean>, splashActivityLifecycle: State<Lifecycle.Event>)
}

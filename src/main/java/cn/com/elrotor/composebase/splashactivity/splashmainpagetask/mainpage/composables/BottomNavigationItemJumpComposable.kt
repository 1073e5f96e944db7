/*
 * Registers an anonymous RxBus subscriber for as long as this stays in composition with the same
 * view model. On a JumpToNavigationItemEvent it finds the bottom item whose route equals tabId and
 * navigates with single-top, save and restore options. It then posts a
 * JumpToNavigationItemPageIndexEvent carrying the event's index.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.composebase.splashactivity.rxbusevent.JumpToNavigationItemEvent
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.composableFactory
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent.JumpToNavigationItemPageIndexEvent

/**
 * Switches the bottom tab on a JumpToNavigationItemEvent, as a tap on that tab would, then asks
 * the tab's page for its sub page.
 */
@Composable
fun BottomNavigationItemJumpComposable(viewModel: SplashViewModel) {
    DisposableEffect(viewModel) {
        // RxBus finds onJump by reflection on this anonymous object's class.
        val subscriber = object {
            @Subscribe
            fun onJump(event: JumpToNavigationItemEvent) {
                // The event is dropped silently if the NavHost has not yet set navController, or
                // if no item's route matches tabId.
                val navController = viewModel.navController ?: return
                val item = composableFactory?.getBottomNavigationItems()
                    ?.firstOrNull { it.getRoute() == event.tabId } ?: return
                navController.navigate(item.getRoute()) {
                    // Popping to the start destination with saveState keeps one tab on the back
                    // stack and stores the state of the tab being left. restoreState brings that
                    // state back on return.
                    navController.graph.startDestinationRoute?.let { route ->
                        popUpTo(route) {
                            saveState = true
                        }
                    }
                    launchSingleTop = true
                    restoreState = true
                }
                // Only subscribers already registered, such as a page of the target tab that is
                // composed, receive this follow-up event.
                RxBus.getInstance().post(JumpToNavigationItemPageIndexEvent(event.tabId, event.index))
            }
        }
        RxBus.getInstance().register(subscriber)
        // Runs on dispose or when viewModel changes, so the old subscriber no longer holds the
        // view model.
        onDispose { RxBus.getInstance().unregister(subscriber) }
    }
}

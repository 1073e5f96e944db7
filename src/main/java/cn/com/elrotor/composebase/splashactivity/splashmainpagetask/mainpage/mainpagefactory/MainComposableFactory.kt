package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.network.base.KotlinCoroutineBaseNetworkApi
import cn.com.elrotor.composebase.utils.modalbottomsheet.ModalBottomSheetStateV2

/**
 * What the app gives the main page: its bottom tabs, the popups after preload, and an optional
 * bottom sheet. The app registers its subclass as a service.
 */
abstract class MainComposableFactory {

    abstract fun getBottomNavigationItems(): List<BottomNavigationItem>

    abstract fun getDialogPopupTasks(): List<DialogPopupTask>

    abstract fun release()

    abstract fun registerEventBus()

    abstract fun getApi(): KotlinCoroutineBaseNetworkApi

    open fun hasBottomSheet(): Boolean = false

    @ExperimentalMaterialApi
    @Composable
    open fun BottomSheetContent(sheetState: ModalBottomSheetStateV2) {
    }

    open fun onMainScreenDispose() {}
}

/*
 * Builds the main page, wrapping MainScreen in a modal bottom sheet when composableFactory reports
 * one and showing MainScreen directly otherwise. One sheet state is shared by several parts: back
 * presses and RxBus ModalBottomSheetLayoutEvent messages move it, and changes to its current value
 * update a global visibility flag and post StopPlayVideoEvent. The RxBus subscriber is registered
 * in a DisposableEffect and unregistered when that effect is disposed. In both branches the
 * hosting activity's SplashScreen is composed afterwards.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask

import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.StopPlayVideoEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.splashactivity.BaseSplashActivity
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.composableFactory
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.MainScreen
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent.ModalBottomSheetLayoutEvent
import cn.com.elrotor.composebase.utils.modalbottomsheet.ModalBottomSheetLayoutV2
import cn.com.elrotor.composebase.utils.modalbottomsheet.rememberModalBottomSheetStateV2
import kotlinx.coroutines.launch

/**
 * Top-level state, so any composable that reads it recomposes when the sheet is shown or hidden.
 */
var bottomSheetVisible: MutableState<Boolean> = mutableStateOf(false)
@ExperimentalMaterialApi
@Composable
fun MainPageComposable(viewModel: SplashViewModel) {
    // Throws if composableFactory is still null, so it must be set before this composable first
    // runs.
    val composableFactory = composableFactory!!
    if (composableFactory.hasBottomSheet()) {
        val sheetState =
            rememberModalBottomSheetStateV2(
                initialValue = ModalBottomSheetValue.Hidden
            )
        val coroutineScope = rememberCoroutineScope()
        // Back is intercepted just while the sheet is not Hidden; otherwise the press goes to
        // other handlers.
        BackHandler(enabled = sheetState.currentValue != ModalBottomSheetValue.Hidden) {
            coroutineScope.launch {
                sheetState.hide()
            }
        }
        val lifecycleOwner = LocalLifecycleOwner.current
        ModalBottomSheetLayoutV2(
            sheetContent = {
                composableFactory.BottomSheetContent(sheetState)
            },
            sheetState = sheetState,
            sheetElevation = 0.dp,
            sheetBackgroundColor = Color.Transparent,
            scrimColor = Color(0x7F000000)
        ) {
            MainScreen(viewModel)
        }

        // Its @Subscribe method lets RxBus drive the sheet; animateTo suspends, so it runs in the
        // remembered scope.
        val rxBusObject = object {
            @Subscribe
            fun handleMessageFromRxbus(event: ModalBottomSheetLayoutEvent) {
                coroutineScope.launch {
                    sheetState.animateTo(event.sheetValue)
                }
            }
        }
        DisposableEffect(lifecycleOwner) {
            RxBus.getInstance().register(rxBusObject)
            onDispose {
                //关闭弹框时候，停止视频播放
                RxBus.getInstance().post(StopPlayVideoEvent())
                // Unregistering keeps RxBus from calling into a sheet state from a composition
                // that has left.
                RxBus.getInstance().unregister(rxBusObject)
            }
        }
        //监听弹框状态
        LaunchedEffect(key1 = sheetState.currentValue) {
            // This effect restarts on each change of currentValue: Expanded to Hidden posts
            // StopPlayVideoEvent, while HalfExpanded to Expanded just sets the flag.
            if (sheetState.currentValue == ModalBottomSheetValue.Hidden){
                //关闭弹框时候，停止视频播放
                RxBus.getInstance().post(StopPlayVideoEvent())
            }
            bottomSheetVisible.value = sheetState.currentValue != ModalBottomSheetValue.Hidden
        }
    } else {
        MainScreen(viewModel)
    }
    // The cast throws ClassCastException if the context is not a BaseSplashActivity.
    val currentActivity = LocalContext.current as BaseSplashActivity
    currentActivity.SplashScreen()
}

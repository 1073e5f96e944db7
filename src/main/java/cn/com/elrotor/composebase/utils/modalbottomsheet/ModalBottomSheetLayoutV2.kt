/*
 * Wraps Material's ModalBottomSheetLayout and its state behind ModalBottomSheetStateV2. The state
 * is remembered with skipHalfExpanded set, and animateTo maps every value except Hidden to show. A
 * HalfExpanded request therefore opens the sheet fully. The layout passes the wrapped state and
 * styling through unchanged.
 */
package cn.com.elrotor.composebase.utils.modalbottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * The state of a ModalBottomSheetLayoutV2: it moves the sheet to any of its values.
 */
@ExperimentalMaterialApi
class ModalBottomSheetStateV2(internal val state: ModalBottomSheetState) {

    val currentValue: ModalBottomSheetValue
        get() = state.currentValue

    suspend fun hide() = state.hide()

    /**
     * Expanded and HalfExpanded both go through show, which opens fully because half expansion is
     * skipped.
     */
    suspend fun animateTo(value: ModalBottomSheetValue) {
        when (value) {
            ModalBottomSheetValue.Hidden -> state.hide()
            else -> state.show()
        }
    }
}

@ExperimentalMaterialApi
@Composable
fun rememberModalBottomSheetStateV2(initialValue: ModalBottomSheetValue): ModalBottomSheetStateV2 {
    val state = rememberModalBottomSheetState(initialValue, skipHalfExpanded = true)
    // Keyed on the material state, so the wrapper is rebuilt only when that state object changes.
    return remember(state) { ModalBottomSheetStateV2(state) }
}

@ExperimentalMaterialApi
@Composable
fun ModalBottomSheetLayoutV2(
    sheetContent: @Composable ColumnScope.() -> Unit,
    sheetState: ModalBottomSheetStateV2,
    sheetElevation: Dp,
    sheetBackgroundColor: Color,
    scrimColor: Color,
    content: @Composable () -> Unit
) {
    ModalBottomSheetLayout(
        sheetContent = sheetContent,
        sheetState = sheetState.state,
        sheetElevation = sheetElevation,
        sheetBackgroundColor = sheetBackgroundColor,
        scrimColor = scrimColor,
        content = content
    )
}

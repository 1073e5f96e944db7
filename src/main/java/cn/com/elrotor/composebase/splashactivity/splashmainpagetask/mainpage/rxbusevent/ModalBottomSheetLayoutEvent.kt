package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.rxbusevent

import androidx.compose.material.ModalBottomSheetValue

/**
 * Opens (Expanded, HalfExpanded) or closes (Hidden) the main page's bottom sheet.
 */
class ModalBottomSheetLayoutEvent(val sheetValue: ModalBottomSheetValue)

/*
 * Swipe threshold placed a fixed Dp distance from the start anchor, toward the target anchor.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ThresholdConfig
import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlin.math.sign

@ExperimentalMaterialApi
@Immutable
internal data class FixedThreshold(
    private val offset: Dp
) : ThresholdConfig {
    override fun Density.computeThreshold(fromValue: Float, toValue: Float): Float {
        // From 0 to 300 with 56dp at density 2 this gives 112; from 300 to 0 it gives 188.
        return fromValue + sign(toValue - fromValue) * offset.toPx()
    }
}

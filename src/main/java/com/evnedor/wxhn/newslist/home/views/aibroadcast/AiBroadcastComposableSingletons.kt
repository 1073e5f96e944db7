/*
 * Holds one shared composable lambda that renders an AiBroadcastComposableModel through
 * AiBroadcastComposableV1.
 */
package com.evnedor.wxhn.newslist.home.views.aibroadcast

import androidx.compose.runtime.Composable

internal object AiBroadcastComposableSingletons {
    val aiBroadcastLambda: @Composable (AiBroadcastComposableModel) -> Unit = { item ->
        AiBroadcastComposableV1(item)
    }
}

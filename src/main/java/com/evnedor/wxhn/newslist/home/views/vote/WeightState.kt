/*
 * Weight states that flip with getOpposite. Before is fixed at 0.5.
 */
package com.evnedor.wxhn.newslist.home.views.vote

sealed class WeightState(var weight: Float) {
    /**
     * Before maps to Later, and every other state maps to Before.
     */
    fun getOpposite(): WeightState = if (this is Before) Later else Before

    object Before : WeightState(0.5f)

    object Later : WeightState(laterWeight)
}

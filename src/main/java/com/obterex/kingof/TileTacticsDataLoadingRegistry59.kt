package com.obterex.kingof

import kotlinx.coroutines.flow.Flow

// Receives each value of a flow.
interface TileTacticsDataLoadingRegistry59<T> {
    suspend fun TileTacticsRecyclerHorizontalDivider27(value: T)
}

// Collects the flow into the collector.
suspend fun <T> Flow<T>.TileTacticsWearableWidgetFrameLayout82(collector: TileTacticsDataLoadingRegistry59<T>) =
    collect { collector.TileTacticsRecyclerHorizontalDivider27(it) }

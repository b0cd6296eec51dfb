package com.obterex.kingof

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object TileTacticsSwipeListView61 {
    // The read-only view of a mutable state flow.
    fun <T> TileTacticsRecyclerHorizontalDivider27(mutable: MutableStateFlow<T>): StateFlow<T> = mutable.asStateFlow()
}

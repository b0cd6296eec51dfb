package com.obterex.kingof

import kotlinx.coroutines.flow.MutableStateFlow

object TileTacticsRadioGroup70 {
    fun <T> TileTacticsWearableWidgetFrameLayout82(initial: T): MutableStateFlow<T> = MutableStateFlow(initial)
}

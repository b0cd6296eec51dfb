package com.obterex.kingof

// A user's record of two values.
data class TileTacticsRecyclerDataBinder59(private val first: Int, private val second: Int) {
    fun TileTacticsSwitch81(): Int = first

    fun TileTacticsWearableWidgetFrameLayout82(): Int = second
}

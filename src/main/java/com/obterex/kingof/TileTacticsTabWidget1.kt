package com.obterex.kingof

import java.util.prefs.Preferences

// The game's preferences.
class TileTacticsTabWidget1(private val preferences: Preferences) {
    // The stored "can play" flag, true while none is stored.
    fun TileTacticsRecyclerHorizontalDivider27(): Boolean = preferences.getBoolean("canPlay", true)
}

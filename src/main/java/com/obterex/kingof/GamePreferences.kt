package com.obterex.kingof

import java.util.prefs.Preferences

// The game's preferences.
class GamePreferences(private val preferences: Preferences) {
    // The stored "can play" flag, true while none is stored.
    fun canPlay(): Boolean = preferences.getBoolean("canPlay", true)
}

/*
 * Reads and writes a "saved" flag and stores a "genId" string in the given preferences node.
 */
package com.obterex.kingof

import java.util.prefs.Preferences

class AppPreferences(private val preferences: Preferences) {
    fun isSaved(): Boolean = preferences.getBoolean("saved", false)

    fun setSaved(saved: Boolean) = preferences.putBoolean("saved", saved)

    fun setGenId(genId: String) = preferences.put("genId", genId)
}

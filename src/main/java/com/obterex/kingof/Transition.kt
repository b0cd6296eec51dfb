/*
 * Holds a target, a play time and a fraction that other code can read but can change only through
 * the three setters.
 */
package com.obterex.kingof

// The transition that SeekableTransitionState drives.
class Transition {
    var target: Any? = null
        private set
    var playTime = 0L
        private set
    var fraction = 0f
        private set

    fun updateTarget(target: Any?) {
        this.target = target
    }

    fun setPlayTime(playTime: Long) {
        this.playTime = playTime
    }

    fun applyInitialFraction(fraction: Float) {
        this.fraction = fraction
    }
}

package com.obterex.kingof

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class SeekableTransitionState {
    /**
     * coroutineScope returns only after the launched animateToTarget child completes, so callers
     * stay suspended through the animation.
     */
    suspend fun jumpTo(
        target: Any?,
        current: Any?,
        transition: Transition,
        fraction: Float,
    ) = coroutineScope { applyJump(target, current, transition, fraction) }

    /**
     * Order matters: resetToInitial reads the previous pendingTarget and fraction, so it must run
     * before updateTarget overwrites them.
     */
    private suspend fun CoroutineScope.applyJump(
        target: Any?,
        current: Any?,
        transition: Transition,
        fraction: Float,
    ) {
        // An unchanged target skips the reset and only clears pendingTarget.
        if (target != current) resetToInitial() else {
            pendingTarget = null
            // Already showing the requested value; nothing left to do.
            if (targetValue == target)
                // Returning here skips seekTo, so the fraction stays as it was, e.g. 1 after an
                // earlier jump to 1.
                return
        }

        // A changed target restarts the transition at play time 0 before its initial fraction is
        // applied.
        if (target != current) {
            transition.updateTarget(target)
            // Play time is reset before applyInitialFraction, so the transition starts from 0 at
            // the given fraction.
            transition.setPlayTime(0)
            updateTarget(target)
            transition.applyInitialFraction(fraction)
        }
        seekTo(fraction)

        // Active only when resetToInitial carried a fraction strictly between 0 and 1 from a
        // target still pending.
        if (seekAnimation.isActive())
            // A child of jumpTo's coroutineScope; from 0.5 it runs about five 16 ms steps before
            // jumpTo can return.
            launch { animateToTarget() }
        else
            lastSeekTime = Long.MIN_VALUE

        awaitApplied()
        finishAnimations()
    }

    // The target the state shows.
    var targetValue: Any? = null
        private set

    // The state's fraction: 0 the initial state, 1 the target.
    var fraction = 0f
        private set

    // The target of a transition still under way, null when none.
    private var pendingTarget: Any? = null

    // The time of the seek animation's last step; Long.MIN_VALUE when a jump runs none.
    var lastSeekTime = Long.MIN_VALUE
        private set

    // Carries a transition left part-way back to the initial state.
    class SeekAnimation(var fraction: Float = 0f) {
        /**
         * Active while any fraction above 0 is left to carry back.
         */
        fun isActive() = fraction > 0f
    }

    val seekAnimation = SeekAnimation()

    private fun updateTarget(target: Any?) {
        targetValue = target
        pendingTarget = target
    }

    private fun seekTo(fraction: Float) {
        this.fraction = fraction
    }

    private fun resetToInitial() {
        // A finished (1) or unstarted (0) transition carries nothing back.
        if (pendingTarget != null && fraction > 0f && fraction < 1f) seekAnimation.fraction = fraction
        fraction = 0f
        pendingTarget = null
    }

    private suspend fun animateToTarget() {
        // One step a frame (16 ms), a tenth of the way each.
        while (seekAnimation.isActive()) {
            delay(16)
            // The floor at 0 ends the loop exactly, with no negative fraction.
            seekAnimation.fraction = (seekAnimation.fraction - 0.1f).coerceAtLeast(0f)
            lastSeekTime = System.nanoTime()
        }
    }

    /**
     * Gives other coroutines one chance to run before the jump finishes.
     */
    private suspend fun awaitApplied() = yield()

    private fun finishAnimations() {
        // The transition follows the state's fraction; at 1 it has arrived.
        if (fraction == 1f) pendingTarget = null
    }
}

/*
 * Tests SeekableTransitionState.jumpTo as it drives a Transition, blocking on each suspending jump
 * through the jump helper.
 */
package com.obterex.kingof

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SeekableTransitionStateTest {
    private val state = SeekableTransitionState()
    private val transition = Transition()

    private fun jump(target: String, current: String, fraction: Float) =
        runBlocking { state.jumpTo(target, current, transition, fraction) }

    @Test
    fun aChangedTargetRestartsTheTransition() {
        // The play time is set beforehand so the test can show that a changed target resets it to
        // zero.
        transition.setPlayTime(500)
        jump("B", "A", 0.25f)
        assertEquals(listOf("B", 0.25f, "B", 0L, 0.25f),
            listOf(state.targetValue, state.fraction, transition.target, transition.playTime, transition.fraction))
        // After a jump to a new target, the last seek time is expected to hold Long.MIN_VALUE.
        assertEquals(Long.MIN_VALUE, state.lastSeekTime)
    }

    @Test
    fun theTargetAlreadyShownChangesNothing() {
        jump("B", "A", 1f)
        // The current value already equals the target, so the fraction of 1 from the first jump
        // must stay.
        jump("B", "B", 0.5f)
        assertEquals(listOf("B", 1f, 1f), listOf(state.targetValue, state.fraction, transition.fraction))
    }

    @Test
    fun aTransitionLeftPartWayIsCarriedBackBeforeTheJumpReturns() {
        jump("B", "A", 0.5f)
        val before = System.nanoTime()
        // The first jump leaves the transition at 0.5; this jump must end with the seek animation
        // stopped and the seek time stamped during the call.
        jump("C", "B", 0.3f)
        assertFalse(state.seekAnimation.isActive())
        assertTrue(state.lastSeekTime in before..System.nanoTime())
        assertEquals(listOf("C", 0.3f), listOf(state.targetValue, state.fraction))
    }
}

/*
 * Tests GameViewModel against an in-memory repository and a scratch preferences node, and chooses
 * the signed-in user through the firebase.uid system property that FirebaseAuth reads.
 */
package com.obterex.kingof

import java.util.prefs.Preferences
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class GameViewModelTest {
    private val preferences = Preferences.userRoot().node("kingof-game-test")
    private val repository = UserRepository()
    private val viewModel = GameViewModel(repository, GamePreferences(preferences))

    @AfterEach
    fun cleanUp() {
        // Removing the node after each test keeps one test's stored flag out of the next.
        preferences.removeNode()
        // Without the property, currentUser is null, so the next test starts with nobody signed
        // in.
        System.clearProperty("firebase.uid")
    }

    /**
     * Each first call suspends until its flow emits the wanted value; if either one takes longer
     * than five seconds, withTimeout throws and the test fails.
     */
    private fun awaitValues(first: Int, second: Int) = runBlocking {
        withTimeout(5_000) {
            viewModel.firstValue.first { it == first }
            viewModel.secondValue.first { it == second }
        }
    }

    @Test
    fun canPlayReadsTheStoredFlag() {
        preferences.putBoolean("canPlay", false)
        assertFalse(viewModel.canPlay())
    }

    @Test
    fun refreshStoresTheNextValueForTheSignedInUser() {
        System.setProperty("firebase.uid", "alice")
        // The expected steps start at -1,-1: a forced refresh gives 0,0, an unforced one raises
        // only the second value to 1, and a forced one then raises the first value to 1.
        awaitValues(-1, -1)
        viewModel.refresh(true)
        awaitValues(0, 0)
        viewModel.refresh(false)
        awaitValues(0, 1)
        viewModel.refresh(true)
        awaitValues(1, 1)
    }

    @Test
    fun refreshWithNobodySignedInStoresNothing() {
        awaitValues(-1, -1)
        viewModel.refresh(true)
        // An empty uid still counts as a signed-in user, but no record is stored under that id, so
        // the lookup gives null.
        System.setProperty("firebase.uid", "")
        assertNull(runBlocking { repository.currentUserRecord().first() })
        assertEquals(-1, viewModel.firstValue.value)
    }
}

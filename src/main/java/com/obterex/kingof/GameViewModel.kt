/*
 * Mirrors the signed-in user's record into two read-only counters and writes incremented counters
 * back through the repository. Construction starts the observer, and refresh reads the current
 * flow value and stores it plus one.
 */
package com.obterex.kingof

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class GameViewModel(
    private val userRepository: UserRepository,
    private val gamePreferences: GamePreferences
) : ViewModel() {
    
    /**
     * Holds 0 until the first record arrives, then -1 whenever the record is null.
     */
    private val _firstValue = MutableStateFlow(0)
    val firstValue: StateFlow<Int> = _firstValue.asStateFlow()
    
    private val _secondValue = MutableStateFlow(0)
    val secondValue: StateFlow<Int> = _secondValue.asStateFlow()
    
    fun canPlay(): Boolean {
        return gamePreferences.canPlay()
    }
    
    // Stores the next value (current + 1) for the signed-in user; does nothing without a user id.
    fun refresh(force: Boolean) {
        val userId = FirebaseAuth.getInstance().currentUser?.uid ?: return
        
        viewModelScope.launch {
            // force picks the first counter, otherwise the second; a second value of 4 stores 5,
            // and a -1 from a missing record stores 0.
            if (force) {
                val newFirst = _firstValue.value + 1
                userRepository.setFirstValue(userId, newFirst)
            } else {
                val newSecond = _secondValue.value + 1
                userRepository.setSecondValue(userId, newSecond)
            }
        }
    }
    
    fun observeUser() {
        viewModelScope.launch {
            userRepository.currentUserRecord().collect(object : FlowCollector<UserRecord?> {
                override suspend fun emit(value: UserRecord?) {
                    // Each emission overwrites both counters together.
                    _firstValue.value = value?.firstValue() ?: -1
                    _secondValue.value = value?.secondValue() ?: -1
                }
            })
        }
    }
    
    /**
     * Sits below the flow fields so they exist before the observer writes to them.
     */
    init {
        observeUser()
    }
}

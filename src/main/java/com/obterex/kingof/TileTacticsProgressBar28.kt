package com.obterex.kingof

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

// The user repository: each user's record, kept in memory for the run.
class TileTacticsProgressBar28 {
    private val records = MutableStateFlow(mapOf<String, TileTacticsRecyclerDataBinder59>())

    // Stores the first value of the user's record.
    fun TileTacticsRecyclerEdgeEffectAnimator74(userId: String, value: Int) = store(userId) { it.copy(first = value) }

    // Stores the second value of the user's record.
    fun TileTacticsRecyclerViewBinderHelper63(userId: String, value: Int) = store(userId) { it.copy(second = value) }

    // The signed-in user's record, null while there is none; emits again after each store.
    fun TileTacticsRecyclerEdgeEffectFactoryListener9(): Flow<TileTacticsRecyclerDataBinder59?> =
        records.map { it[FirebaseAuth.getInstance().currentUser?.uid] }

    private fun store(userId: String, change: (TileTacticsRecyclerDataBinder59) -> TileTacticsRecyclerDataBinder59) =
        records.update { it + (userId to change(it[userId] ?: TileTacticsRecyclerDataBinder59(0, 0))) }
}

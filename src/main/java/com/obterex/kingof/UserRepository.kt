package com.obterex.kingof

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

// The user repository: each user's record, kept in memory for the run.
class UserRepository {
    /**
     * The map is replaced whole on each store, so the StateFlow emits a new value.
     */
    private val records = MutableStateFlow(mapOf<String, UserRecord>())

    // Stores the first value of the user's record.
    fun setFirstValue(userId: String, value: Int) = store(userId) { it.copy(first = value) }

    // Stores the second value of the user's record.
    fun setSecondValue(userId: String, value: Int) = store(userId) { it.copy(second = value) }

    // The signed-in user's record, null while there is none; emits again after each store.
    fun currentUserRecord(): Flow<UserRecord?> =
        records.map { it[FirebaseAuth.getInstance().currentUser?.uid] }

    /**
     * A user without a record starts from (0, 0). update may retry under contention, so change can
     * run more than once.
     */
    private fun store(userId: String, change: (UserRecord) -> UserRecord) =
        records.update { it + (userId to change(it[userId] ?: UserRecord(0, 0))) }
}

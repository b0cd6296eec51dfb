package com.obterex.kingof

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

// Delivers the install referrers that the app received.
class ReferrerManager(private val referrers: List<String>) {
    /**
     * Cold flow: each collector gets every referrer again, in list order.
     */
    fun flow(): Flow<String> = referrers.asFlow()
}

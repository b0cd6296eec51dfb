/*
 * Names a mutable String state flow and gives a factory that starts one at a chosen value.
 */
package com.obterex.kingof

import kotlinx.coroutines.flow.MutableStateFlow

// Holds the latest referrer.
typealias ReferrerLiveData = MutableStateFlow<String>

object LiveDataFactory {
    fun create(initial: String): ReferrerLiveData = MutableStateFlow(initial)
}

package com.obterex.kingof

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

// The values of a ReferrerLiveData, the current one first.
typealias ReferrerFlow = StateFlow<String>

object FlowFactory {
    // Read-only view; writes still go through the ReferrerLiveData itself.
    fun asFlow(liveData: ReferrerLiveData): ReferrerFlow = liveData.asStateFlow()
}

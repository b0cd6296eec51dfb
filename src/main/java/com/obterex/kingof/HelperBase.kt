package com.obterex.kingof

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

open class HelperBase {
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings or the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // The helper's one coroutine scope, alive for the helper's life.
    fun scopeFor(): CoroutineScope = scope
}

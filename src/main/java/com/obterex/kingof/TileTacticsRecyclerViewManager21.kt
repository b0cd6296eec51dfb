package com.obterex.kingof

import kotlinx.coroutines.flow.StateFlow

typealias TileTacticsRecyclerViewManager21 = StateFlow<Int>

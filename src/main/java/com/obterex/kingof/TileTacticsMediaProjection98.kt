package com.obterex.kingof

import androidx.lifecycle.ViewModel

// The view-model base class.
typealias TileTacticsMediaProjection98 = ViewModel

package com.obterex.kingof

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

object TileTacticsRatingBar74 {
    // The scope of the view model, cancelled when the view model is cleared.
    fun TileTacticsWearableWidgetFrameLayout82(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

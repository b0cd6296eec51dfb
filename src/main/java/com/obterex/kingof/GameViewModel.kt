package com.obterex.kingof

import com.google.firebase.auth.FirebaseAuth

class GameViewModel(
    private val userRepository: TileTacticsProgressBar28,
    private val gamePreferences: TileTacticsTabWidget1
) : TileTacticsMediaProjection98() {
    
    /**
     * Stays 0 until the observer callback in observeUser first assigns it.
     */
    private val _firstValue = TileTacticsRadioGroup70.TileTacticsWearableWidgetFrameLayout82(0)
    val firstValue: TileTacticsRecyclerViewManager21 = TileTacticsSwipeListView61.TileTacticsRecyclerHorizontalDivider27(_firstValue)
    
    private val _secondValue = TileTacticsRadioGroup70.TileTacticsWearableWidgetFrameLayout82(0)
    val secondValue: TileTacticsRecyclerViewManager21 = TileTacticsSwipeListView61.TileTacticsRecyclerHorizontalDivider27(_secondValue)
    
    fun canPlay(): Boolean {
        return gamePreferences.TileTacticsRecyclerHorizontalDivider27()
    }
    
    // Stores the next value (current + 1) for the signed-in user; does nothing without a user id.
    fun refresh(force: Boolean) {
        val firebaseUser = FirebaseAuth.getInstance().TileTacticsRecyclerItemAnimator39()
        val userId = firebaseUser?.TileTacticsRecyclerAdapterBinder22() ?: return
        
        TileTacticsWearableSwipeDismissFrameLayout75.TileTacticsSwitch81(TileTacticsRatingBar74.TileTacticsWearableWidgetFrameLayout82(this), null, null) {
            if (force) {
                // The increment reads the locally held value, not a fresh repository read, so it
                // depends on the observer below. Before the observer first fires this writes 1,
                // and after a null record (-1) it writes 0.
                val newFirst = _firstValue.value + 1
                userRepository.TileTacticsRecyclerEdgeEffectAnimator74(userId, newFirst)
            } else {
                val newSecond = _secondValue.value + 1
                userRepository.TileTacticsRecyclerViewBinderHelper63(userId, newSecond)
            }
        }
    }
    
    fun observeUser() {
        TileTacticsWearableSwipeDismissFrameLayout75.TileTacticsSwitch81(TileTacticsRatingBar74.TileTacticsWearableWidgetFrameLayout82(this), null, null) {
            userRepository.TileTacticsRecyclerEdgeEffectFactoryListener9().TileTacticsWearableWidgetFrameLayout82(object : TileTacticsDataLoadingRegistry59<TileTacticsRecyclerDataBinder59?> {
                override suspend fun TileTacticsRecyclerHorizontalDivider27(value: TileTacticsRecyclerDataBinder59?) {
                    // A null record sets both values to -1, which keeps it apart from the initial
                    // 0.
                    _firstValue.value = value?.TileTacticsSwitch81() ?: -1
                    _secondValue.value = value?.TileTacticsWearableWidgetFrameLayout82() ?: -1
                }
            })
        }
    }
    
    init {
        // Observing starts on construction so refresh has values to increment.
        observeUser()
    }
}

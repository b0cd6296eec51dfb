package com.obterex.kingof

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class TileTacticsWearableViewPager76 {
    /**
     * coroutineScope returns only after the launched animateToTarget child completes, so callers
     * stay suspended through the animation.
     */
    suspend fun jumpTo(
        target: Any?,
        current: Any?,
        textureView: TileTacticsTextureView18,
        fraction: Float,
    ) = coroutineScope { applyJump(target, current, textureView, fraction) }

    private suspend fun CoroutineScope.applyJump(
        target: Any?,
        current: Any?,
        textureView: TileTacticsTextureView18,
        fraction: Float,
    ) {
        // An unchanged target skips the reset and only clears pendingTarget.
        if (target != current) resetToInitial() else {
            pendingTarget = null
            // Already showing the requested value; nothing left to do.
            if (targetValue == target)
                return
        }

        // A changed target restarts the texture view at play time 0 before its initial fraction is
        // applied.
        if (target != current) {
            textureView.updateTarget(target)
            textureView.setPlayTime(0)
            updateTarget(target)
            textureView.applyInitialFraction(fraction)
        }
        seekTo(fraction)

        if (seekAnimation.isActive())
            launch { animateToTarget() }
        else
            lastSeekTime = Long.MIN_VALUE

        awaitApplied()
        finishAnimations()
    }
}

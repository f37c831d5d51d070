/*
 * Defines the fixed set of face-check states, each carrying the color resource used to tint the
 * outline.
 */
package com.bravebex.verifyid

import androidx.annotation.ColorRes

internal sealed class FaceState(@ColorRes val colorRes: Int) {
    object Checking: FaceState(R.color.state_check)
    object Wrong: FaceState(R.color.state_wrong)
    object Finding: FaceState(R.color.state_find)
    object Idle: FaceState(R.color.state_idle)
    object Success: FaceState(R.color.state_success)
    /**
     * Failed uses the same color as Wrong, so the outline looks the same for both.
     */
    object Failed: FaceState(R.color.state_wrong)
}

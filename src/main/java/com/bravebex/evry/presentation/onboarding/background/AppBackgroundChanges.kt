/*
 * Payload holding only the new selection flag, used to refresh one row without a full rebind.
 */
package com.bravebex.evry.presentation.onboarding.background

data class AppBackgroundChanges(
    val isSelected: Boolean
)

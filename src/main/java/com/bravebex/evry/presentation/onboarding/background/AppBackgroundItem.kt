/*
 * One background choice in the list: its type string and whether it is currently selected.
 */
package com.bravebex.evry.presentation.onboarding.background

data class AppBackgroundItem(
    val type: String,
    val isSelected: Boolean
)

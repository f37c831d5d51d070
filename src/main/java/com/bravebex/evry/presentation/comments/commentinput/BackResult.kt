/*
 * Carries one flag telling whether the screen was opened from the spaces screen.
 */
package com.bravebex.evry.presentation.comments.commentinput

data class BackResult(
    val isOpenedFromSpacesScreen: Boolean
)

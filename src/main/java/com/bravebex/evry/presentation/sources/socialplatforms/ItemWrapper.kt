/*
 * Holds one adapter row, either a category header or a wrapped item.
 */
package com.bravebex.evry.presentation.sources.socialplatforms

data class ItemWrapper(
    val category: String? = null,
    val wrappedItem: SocialPlatformsItem? = null,
)

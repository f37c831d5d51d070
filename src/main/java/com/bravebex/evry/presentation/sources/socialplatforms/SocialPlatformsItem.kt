/*
 * Pairs a top source with its on-screen state: selected when it has a widget, loading while a
 * change runs, idle otherwise.
 */
package com.bravebex.evry.presentation.sources.socialplatforms

import com.bravebex.evry.model.data.source.TopSourceWithCategory

data class SocialPlatformsItem(
    val item: TopSourceWithCategory,
    val state: ItemState,
) {
    sealed class ItemState {
        object SelectedState : ItemState()
        object LoadingState : ItemState()
        object IdleState : ItemState()
    }
}

/*
 * Pairs a space with the state its row shows: added as a widget, loading, or not added.
 */
package com.bravebex.evry.presentation.sources.spaces

import com.bravebex.evry.model.data.Space

data class SpaceItem(
    val space: Space,
    val state: SpaceItemState
) {
    sealed class SpaceItemState {
        object AddedState : SpaceItemState()
        object LoadingState : SpaceItemState()
        object NotAddedState : SpaceItemState()
    }
}

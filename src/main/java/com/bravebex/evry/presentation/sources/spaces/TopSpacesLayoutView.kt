/*
 * Receives the space rows and the icon visibility that the presenter computes.
 */
package com.bravebex.evry.presentation.sources.spaces

import com.bravebex.evry.presentation.base.MessageView

interface TopSpacesLayoutView : MessageView {
    fun setItems(items: List<SpaceItem>)

    fun setIconsVisible(isVisible: Boolean)
}

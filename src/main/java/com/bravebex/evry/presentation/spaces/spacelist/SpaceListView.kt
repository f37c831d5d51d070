/*
 * Defines the screen contract that a space list presenter drives: privacy controls, progress, the
 * item list with its total, an empty state, messages and the space state.
 */
package com.bravebex.evry.presentation.spaces.spacelist

import androidx.annotation.StringRes
import com.bravebex.evry.model.data.WebResource
import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.presentation.sources.spaces.SpaceItem

interface SpaceListView: MessageView {

    /**
     * isVisible controls whether the controls appear at all, and isPrivateType selects which
     * privacy variant is shown.
     */
    fun showPrivacyControls(isVisible: Boolean, isPrivateType: Boolean)
    fun showProgress(isInProgress: Boolean)
    fun hideProgress()
    fun showItems(items: List<WebResource>, total: Int)
    fun showEmptyState()
    fun showMessage(@StringRes messageId: Int)
    fun showState(state: SpaceItem.SpaceItemState)

}

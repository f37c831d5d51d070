/*
 * Screen contract for the save-to-space list: loading state, the list with its total and
 * processing flag, and messages.
 */
package com.bravebex.evry.presentation.spaces.spaceslistsave

import androidx.annotation.StringRes
import com.bravebex.evry.presentation.base.MessageView
import space.model.SpaceItemWrapper

interface SpacesListSaveView : MessageView {
    fun showLoading()
    fun hideLoading()
    fun showSpaces(
        items: List<SpaceItemWrapper>,
        total: Int,
        isInSpaceProcessing: Boolean
    )

    fun setProgressVisible(isVisible: Boolean)
    fun showMessage(@StringRes resourceId: Int, tag: String)
}

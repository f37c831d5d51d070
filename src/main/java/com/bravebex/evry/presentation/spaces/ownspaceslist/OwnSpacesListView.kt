/*
 * Callbacks the presenter uses to drive the list screen: progress, a page of spaces with its
 * adjusted total, load errors and string-resource messages.
 */
package com.bravebex.evry.presentation.spaces.ownspaceslist

import androidx.annotation.StringRes
import com.bravebex.evry.model.data.Space
import com.bravebex.evry.presentation.base.MessageView

interface OwnSpacesListView : MessageView {
    fun showProgress()

    fun showSpaces(
        spaces: List<Space>,
        total: Int,
    )

    fun showError()

    fun showMessage(
        @StringRes messageId: Int,
    )
}

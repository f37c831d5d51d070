/*
 * Lists the display operations the edit-space presenter calls: title and its input pattern, Save
 * state, visibility options, icon placeholder, progress, and error or success messages.
 */
package com.bravebex.evry.presentation.spaces.editspace

import androidx.annotation.StringRes
import com.bravebex.evry.presentation.base.MessageView

interface SpaceEditView : MessageView {

    fun showTitle(title: String)
    fun setTitlePattern(spaceTitlePattern: String)
    fun setSaveEnabled(isEnabled: Boolean)
    fun setVisibilityOptions(isEnabled: Boolean, isPrivate: Boolean)
    fun setIconPlaceholder(text: String?, identifier: String)
    fun showProgress()
    fun showSaveError()
    fun showTitleTooLong()
    fun showMessage(@StringRes resourceId: Int)
}

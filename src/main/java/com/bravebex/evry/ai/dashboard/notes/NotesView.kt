/*
 * View contract for NotesPresenter: a mode toggle, one list with its total, and paging progress.
 */
package com.bravebex.evry.ai.dashboard.notes

import com.bravebex.evry.model.local.entity.CommentsHistory
import com.bravebex.evry.presentation.base.MessageView

interface NotesView : MessageView {

    fun setPrivateMode(isPrivate: Boolean)

    fun showComments(comments: List<CommentsHistory>, total: Int)

    fun hideProgress()

    fun showProgress()
}

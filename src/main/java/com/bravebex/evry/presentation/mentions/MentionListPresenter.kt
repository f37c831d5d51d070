/*
 * Drives the mention list view: it shows progress when the first view attaches and hands each
 * submitted user list straight to the view.
 */
package com.bravebex.evry.presentation.mentions

import com.bravebex.evry.model.data.User
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

class MentionListPresenter(
	errorHandler: ErrorHandler
) : BaseMoxyPresenter<MentionListView>(errorHandler) {

	fun updateItems(items: List<User>) {
		viewState.setItems(items)
	}

	override fun onFirstViewAttach() {
		super.onFirstViewAttach()
		viewState.showProgress()
	}
}

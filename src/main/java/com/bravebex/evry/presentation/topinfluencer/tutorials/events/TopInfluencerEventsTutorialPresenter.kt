package com.bravebex.evry.presentation.topinfluencer.tutorials.events

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

/**
 * The events tutorial sheet: closing it dismisses the sheet.
 */
class TopInfluencerEventsTutorialPresenter(
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<TopInfluencerEventsTutorialView>(errorHandler) {

    fun onCloseClicked() {
        viewState.onDismiss()
    }
}

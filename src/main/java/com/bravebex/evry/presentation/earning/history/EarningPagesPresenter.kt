package com.bravebex.evry.presentation.earning.history

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.base.QuestsFeedView
import routing.Router

/**
 * The earning history pages; back leaves them.
 */
class EarningPagesPresenter(
    private val router: Router,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<QuestsFeedView>(errorHandler) {

    fun onBackClicked() {
        router.exit()
    }
}

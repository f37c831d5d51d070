/*
 * A presenter with no behaviour of its own, bound to SpecialFeedTutorialMvpView and passing its
 * ErrorHandler to BaseMoxyPresenter.
 */
package com.bravebex.evry.presentation.tutorials.ai.specialfeed

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

class BasicTutorialPresenter(
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SpecialFeedTutorialMvpView>(errorHandler)

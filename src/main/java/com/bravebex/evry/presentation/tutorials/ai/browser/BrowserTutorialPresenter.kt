/*
 * Presenter with no logic of its own. It only passes errorHandler to BaseMoxyPresenter.
 */
package com.bravebex.evry.presentation.tutorials.ai.browser

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

class BrowserTutorialPresenter(
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<BrowserTutorialView>(errorHandler)

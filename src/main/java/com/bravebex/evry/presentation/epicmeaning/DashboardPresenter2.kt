/*
 * Presenter for DashboardView that only passes the error handler on to BaseMoxyPresenter.
 */
package com.bravebex.evry.presentation.epicmeaning

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

class DashboardPresenter2(
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<DashboardView>(errorHandler)

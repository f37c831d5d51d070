/*
 * Holds a clipboard interactor and a scheduler provider for the user menu and passes the error
 * handler to BaseMoxyPresenter; the class declares no methods.
 */
package com.bravebex.evry.presentation.profile.usermenu

import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.interactions.system.ClipboardInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

class UserMenuPresenter(
    private val clipboardInteractor: ClipboardInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<UserMenuView>(errorHandler)

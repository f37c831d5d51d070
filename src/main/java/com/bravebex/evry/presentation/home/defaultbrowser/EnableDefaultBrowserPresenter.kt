/*
 * Runs the default-browser prompt. A coin count is stored before the view attaches and is pushed
 * to the view once, on first attach. Closing marks the default-browser startup offer unavailable,
 * then dismisses.
 */
package com.bravebex.evry.presentation.home.defaultbrowser

import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.offers.SpecialOffersInteractor
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.interactions.system.startup.StartupOffer
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

class EnableDefaultBrowserPresenter(
  private val startupActionsInteractor: StartupInteractor,
  private val specialOffersInteractor: SpecialOffersInteractor,
  private val schedulers: SchedulerProvider,
  errorHandler: ErrorHandler,
) : BaseMoxyPresenter<DefaultBrowserPromptView>(errorHandler) {

  /**
   * setCoinsCount must run before the first attach. Later calls change this field but are never
   * sent to the view.
   */
  private var coinsCount: Int = 0

  fun onCloseButtonClicked() {
    // The offer flag is written first, and onDismiss is called only when that write completes
    // successfully.
    startupActionsInteractor
      .setOptionAvailable(StartupOffer.DefaultBrowserOffer, false)
      .withDefaults(schedulers)
      .compositeSubscribeCompletable(
        onSuccess = {
          viewState.onDismiss()
        },
      )
  }

  /**
   * Starts the offer dialog setup for the same offer type and does not react to its outcome.
   */
  fun observeSpecialOffers() {
    specialOffersInteractor
      .initDialogOfType(StartupOffer.DefaultBrowserOffer)
      .withDefaults(schedulers)
      .justSubscribeCompletable()
  }

  fun setCoinsCount(coinsCount: Int) {
    this.coinsCount = coinsCount
  }

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()

    viewState.showCoinsCount(coinsCount)
  }
}

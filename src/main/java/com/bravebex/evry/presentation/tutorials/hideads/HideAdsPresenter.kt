/*
 * Drives a tutorial sheet where the user turns ads back on or off. Both button handlers end in
 * updateAdEnabledState, which compares the requested value with the stored one, writes the ad flag
 * and then the hide-ads offer only on a change, and dismisses the view once that chain completes.
 * Turning ads off first checks billing, and the subscription status decides between switching ads
 * off and opening the subscription screen. On first attach the view is told to expand its sheet.
 */
package com.bravebex.evry.presentation.tutorials.hideads

import com.bravebex.evry.appextensions.AppExtensionsInteractor
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.coins.sleepmoney.SleepMoneyInteractor
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.offers.OfferTypes
import com.bravebex.evry.navigation.Screens
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import io.reactivex.Completable
import routing.Router
import app.core.scheduling.SchedulerProvider
import app.analytics.ActionTracker

class HideAdsPresenter(
  private val router: Router,
  private val offerInteractor: OfferInteractor,
  private val billingInteractor: BillingInteractor,
  private val sleepMoneyInteractor: SleepMoneyInteractor,
  private val appExtensionsInteractor: AppExtensionsInteractor,
  private val actionTracker: ActionTracker,
  private val schedulers: SchedulerProvider,
  errorHandler: ErrorHandler
) : BaseMoxyPresenter<HideAdsView>(errorHandler) {
  private fun updateAdEnabledState(enabled: Boolean) {
    actionTracker.logAction("turn_of_ads_clicked")
    sleepMoneyInteractor
      .getAdEnabledState()
      .flatMapCompletable { isEnabled ->
        when {
          // Writes only on a change; if ads are already in the requested state the chain completes
          // at once and the view still dismisses.
          enabled != isEnabled -> {
            // The offer update is chained with andThen, so it starts only after the ad flag write
            // completes.
            sleepMoneyInteractor.setAdEnabled(enabled)
              .andThen(
                offerInteractor.setOfferEnabled(
                  OfferTypes.hideAds(),
                  enabled
                )
              )
          }

          else -> Completable.complete()
        }
      }
      .withDefaults(schedulers)
      .subscribeCompletable({ viewState.onDismiss() })
  }

  fun onEnableAdsClicked() {
    updateAdEnabledState(true)
  }

  fun onTurnOffAdsClicked() {
    when {
      // Without billing support, ads are switched off with no subscription check.
      !appExtensionsInteractor.hasBillingSupport() -> updateAdEnabledState(false)
      else -> {
        billingInteractor
          .getSubscriptionStatus()
          .withDefaults(schedulers)
          .subscribeSingle({ (isSubscriptionAvailable, isPurchased, isOldUser) ->
            // Users without an available and owned subscription are sent to the subscription screen
            if (!isSubscriptionAvailable || !isPurchased && !isOldUser) {
              router.navigateTo(Screens.subscription)
            } else {
              updateAdEnabledState(false)
            }
          })
      }
    }
  }

  override fun onFirstViewAttach() {
    super.onFirstViewAttach()
    viewState.expandSheet()
  }
}

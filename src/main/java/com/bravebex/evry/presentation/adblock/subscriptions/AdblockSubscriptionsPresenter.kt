/*
 * Drives the subscription screen. On first attach it restores the defaults, then listens to the
 * interactor's stream of subscriptions and selected URLs and keeps both locally. Row taps toggle a
 * URL in the local selection and redraw the list. Saving sends the selection to the interactor and
 * leaves the screen on success.
 */
package com.bravebex.evry.presentation.adblock.subscriptions

import routing.Router
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.adblock.AdBlockInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import org.adblockplus.libadblockplus.android.Subscription

class AdblockSubscriptionsPresenter(
    private val router: Router,
    private val adBlockInteractor: AdBlockInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
): BaseMoxyPresenter<AdblockSubscriptionsView>(errorHandler) {
    private var subscriptions: List<Subscription> = emptyList()
    /**
     * Each emission from observeSubscriptions replaces this set, so unsaved toggles are lost if
     * the stream emits again.
     */
    private var selectedUrls: MutableSet<String> = mutableSetOf()
    private var isSaving = false

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        adBlockInteractor.restoreDefaultSubscriptions()
        compositeSubscribeObservable(
            source = adBlockInteractor
                .observeSubscriptions()
                .withDefaults(schedulers),
            onNext = { (value, selectedSubscriptions) ->
                subscriptions = value
                selectedUrls = selectedSubscriptions.toMutableSet()
                publishItems()
            }
        )
    }

    override fun onFirstViewAttached() {
        router.exit()
    }

    fun onAdblockLocaleClicked(item: SubscriptionItem) {
        // The toggle follows the state the row was drawn with: a row shown as selected has its URL
        // removed, and publishItems then redraws it as unselected.
        if (item.isSelected) {
            selectedUrls.remove(item.subscription.url)
        } else {
            selectedUrls.add(item.subscription.url)
        }
        publishItems()
    }

    fun saveSubscriptions() {
        // Blocks a second save while one is running; doAfterTerminate clears the flag after either
        // success or error.
        if (isSaving) return
        viewState.showProgress()
        isSaving = true
        compositeSubscribeSingle(
            source = adBlockInteractor.applySubscriptionSelection(selectedUrls)
                .withDefaults(schedulers)
                .doAfterTerminate {
                    isSaving = false
                    viewState.hideProgress()
                },
            onSuccess = {
                viewState.hideProgress()
                router.exit()
            }
        )
    }

    /**
     * Rebuilds the whole list in subscriptions order and marks each row selected when its URL is
     * in selectedUrls; an empty list gives an empty screen.
     */
    private fun publishItems() {
        viewState.showSubscriptions(
            subscriptions.map { subscription ->
                SubscriptionItem(
                    subscription = subscription,
                    isSelected = selectedUrls.contains(subscription.url)
                )
            }
        )
    }
}

/*
 * Tracks whether the user is a pro subscriber and whether free searches remain, and sets the
 * view's checkbox from both. onFirstViewAttach combines three streams, each subscribed on the io
 * scheduler; combineLatest emits only after all three have emitted, then on every change. Each
 * combined value updates the two fields that setWebSearchEnabled reads. Until the first value
 * arrives, isPro is null and isWebSearchActive is false, so any toggle in that window opens the
 * subscription tutorial.
 */
package com.bravebex.evry.ai.summary.settings

import com.bravebex.evry.ai.trial.TrialInteractor
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.AiSubscriptionTutorialDestination
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import io.reactivex.Observable
import routing.Router
import app.core.scheduling.SchedulerProvider

class AiChatSettingsPresenter(
    private val trialInteractor: TrialInteractor,
    private val billingInteractor: BillingInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val router: Router,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<AiChatSettingsView>(errorHandler) {
    private var isPro: Boolean? = null
    private var isWebSearchActive: Boolean = false

    fun setWebSearchEnabled(isActive: Boolean) {
        // The preference is written only for pro users or when free searches remain. For example,
        // isPro false with free searches left writes the value, while isPro null and no free
        // searches navigates away instead.
        if (isPro == true || isWebSearchActive) {
            val prefSetAction = settingsInteractor.setWebSearchEnabled(isActive)
            compositeSubscribeCompletable(prefSetAction.withDefaults(schedulers))
        } else {
            router.navigateTo(AiSubscriptionTutorialDestination(false))
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val isProObservable = billingInteractor
            .observeIsAiProUser()
            .subscribeOn(schedulers.io())

        val isProSearchActiveObservable = settingsInteractor
            .observeWebSearchState()
            .subscribeOn(schedulers.io())

        val freeSearchCountObservable = trialInteractor
            .observeSearchCount()
            .subscribeOn(schedulers.io())

        Observable.combineLatest(
            isProObservable,
            isProSearchActiveObservable,
            freeSearchCountObservable
        ) { isPro, isWebSearchActive, spentCount ->
            Triple(isPro, isWebSearchActive, spentCount)
        }
            .distinctUntilChanged()
            .withDefaults(schedulers)
            .subscribeObservable({ (isProSubscriber, isUserWebSearch, freeSearchesCount) ->
                isPro = isProSubscriber
                // This field stores whether trialInteractor reports free searches for the spent
                // count, not the stored web-search preference.
                isWebSearchActive = trialInteractor.hasFreeSearches(freeSearchesCount)
                // A non-pro user always sees the checkbox unchecked, whatever web-search state is
                // stored.
                if (isPro == true) {
                    viewState.setProSearchState(isUserWebSearch)
                } else {
                    viewState.setProSearchState(false)
                }
            })
    }

    override fun onFirstViewAttached() {
        router.exit()
    }
}

/*
 * Drives the ad-block settings screen. When the first view attaches, it starts three interactor
 * streams: blocking on or off, selected filter subscriptions, and whitelisted domains. Each update
 * is pushed to the view, with lists cut to three entries. User actions go back the other way:
 * toggling blocking, removing a whitelisted domain, or dropping a subscription. The resulting
 * state returns through the same streams. The cached switch state and subscription list are
 * written only by stream callbacks and are read by the action handlers.
 */
package com.bravebex.evry.presentation.adblock.settings

import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.adblock.AdBlockInteractor
import com.bravebex.evry.navigation.AdblockSubscriptionsDestination
import com.bravebex.evry.navigation.WhiteListedDomainsScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import io.reactivex.Single
import org.adblockplus.libadblockplus.android.Subscription
import routing.Router
import app.core.scheduling.SchedulerProvider

class AdblockSettingsPresenter(
    private val router: Router,
    private val adBlockInteractor: AdBlockInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<AdblockSettingsView>(errorHandler) {

    /**
     * Holds the last blocking state the interactor reported, so onAdBlockSwitched can skip calls
     * that would change nothing.
     */
    private var adBlockEnabled = false
    /**
     * Holds the full selected list, not the three shown; it is replaced on each emission and
     * edited in place when one is removed.
     */
    private var subscriptions = mutableListOf<Subscription>()

    private fun observeAdBlockState() {
        subscribe(
            adBlockInteractor
                .observePopupBlocking()
                .withDefaults(schedulers),
            onNext = { isEnabled ->
                adBlockEnabled = isEnabled
                viewState.showAdBlockEnabled(isEnabled)
            }
        )
    }

    private fun observeSelectedDomains() {

        subscribe(
            adBlockInteractor
                .observeWhiteList()
                .withDefaults(schedulers),
            onNext = { items ->
                viewState.showDomains(items.take(3))
            }
        )
    }

    private fun observeSelectedSubscriptions() {
        subscribe(
            adBlockInteractor.observeSubscriptions()
                .map { pair ->
                    val all = pair.first
                    // The second value is the set of selected URLs. For example, all [A, B, C]
                    // with URLs {B.url} gives [B].
                    val selectedUrls = pair.second
                    return@map all.filter { selectedUrls.contains(it.url) }
                }
                .withDefaults(schedulers),
            onNext = { selected ->
                subscriptions = selected.toMutableList()
                viewState.showSubscriptions(selected.take(3))
            }
        )
    }

    fun onAdBlockSwitched(value: Boolean) {
        // A value equal to the last reported state is dropped, so only real changes reach
        // setAdBlockingEnabled.
        if (value == adBlockEnabled) {
            return
        }
        adBlockInteractor.setAdBlockingEnabled(value)
    }

    fun navigateToSubscriptions() {
        router.navigateTo(AdblockSubscriptionsDestination)
    }

    fun navigateToWhitelist() {
        router.navigateTo(WhiteListedDomainsScreen)
    }

    fun removeDomain(domain: String) {
        subscribe(
            adBlockInteractor.removeDomainFromWhiteList(domain).withDefaults(schedulers)
        )
    }

    fun onRemoveSubscriptionClicked(subscription: Subscription) {
        subscribe(
                Single.fromCallable {
                    // Removes the item locally, then sends the remaining URLs as the new
                    // selection. If the item is absent, the unchanged set is applied again.
                    subscriptions.remove(subscription)
                    subscriptions.map { it.url }.toSet()
                }
                .flatMap { adBlockInteractor.applySubscriptionSelection(it) }
                .withDefaults(schedulers)
        )
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        adBlockInteractor.restoreDefaultSubscriptions()
        observeAdBlockState()
        observeSelectedSubscriptions()
        observeSelectedDomains()
    }

    override fun onFirstViewAttached() {
        router.exit()
    }
}

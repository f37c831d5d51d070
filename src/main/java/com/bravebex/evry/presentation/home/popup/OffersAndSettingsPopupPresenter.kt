/*
 * Presenter for the offers-and-settings popup. When the view first attaches, it pushes the cached
 * coin and blocked-ad counts, which both start at 0. It then subscribes to coin updates, triggers
 * a coin refresh, follows the ad-block on/off state to show or hide the banner, and loads the
 * blocked count once. The cached counts keep unchanged values from being sent to the view again.
 */
package com.bravebex.evry.presentation.home.popup

import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.getAdblockTimeSavedCoefficient
import com.bravebex.evry.interactions.adblock.AdBlockInteractor
import com.bravebex.evry.interactions.coins.UserCoinsInteractor
import com.bravebex.evry.navigation.AppScreens.BackScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import routing.Router
import app.core.scheduling.SchedulerProvider

class OffersAndSettingsPopupPresenter(
    private val router: Router,
    private val userCoinsInteractor: UserCoinsInteractor,
    private val adBlockInteractor: AdBlockInteractor,
    private val schedulers: SchedulerProvider,
    remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<OffersAndSettingsPopupView>(errorHandler) {

    /**
     * Read once at construction. It turns a blocked-ad count into the displayed duration; for
     * example, 3 ads with a coefficient of 20 give 3 * 20 = 60.
     */
    private val adBlockTimeMultiplier = remoteConfigFetcher.getAdblockTimeSavedCoefficient()
    private var coinsCount = 0
    private var adBlockCount = 0

    fun openSettings() {
        router.navigateTo(BackScreen())
    }

    fun enableAdBlock() {
        adBlockInteractor.setAdBlockEnabled(true)
    }

    override fun onFirstViewAttached() {
        super.onFirstViewAttached()
        observeUserCoins()
        refreshUserCoins()
        observeAdBlockState()
        loadAdBlockCount()
    }

    private fun calcAdBlockDuration(count: Int) = count * adBlockTimeMultiplier

    private fun showAdBlockCount(count: Int) {
        viewState.showAdBlockCount(count, calcAdBlockDuration(count))
    }

    private fun observeAdBlockState() {
        adBlockInteractor.observeAdBlockState().withDefaults(schedulers).subscribeObservable({
            if (it) {
                viewState.showAdBlockBanner()
            } else {
                viewState.hideAdBlockBanner()
            }
        })
    }

    private fun loadAdBlockCount() {
        // The cached value is shown first (0 on the first attach), so the view has a number before
        // the single fetch returns.
        showAdBlockCount(adBlockCount)
        adBlockInteractor.observeBlockedCount()
            .withDefaults(schedulers)
            .subscribeSingle({
                updateAdBlockCountIfChanged(it)
            })
    }

    private fun updateAdBlockCountIfChanged(newCount: Int) {
        // The view is told only when the fetched count differs; for example, a fetch of 0 on the
        // first attach sends nothing further.
        if (adBlockCount != newCount) {
            showAdBlockCount(newCount)
            adBlockCount = newCount
        }
    }

    private fun observeUserCoins() {
        viewState.setCoinsCount(coinsCount)

        userCoinsInteractor
            .observeCoins()
            .withDefaults(schedulers)
            .subscribeObservable({
                if (coinsCount != it) {
                    viewState.setCoinsCount(it)
                }
                // The cache is written on every emission, but the view is told only about changed
                // values.
                coinsCount = it
            })
    }

    private fun refreshUserCoins() {
        userCoinsInteractor
            .refreshUserCoins()
            .withDefaults(schedulers)
            .subscribeCompletable()
    }
}

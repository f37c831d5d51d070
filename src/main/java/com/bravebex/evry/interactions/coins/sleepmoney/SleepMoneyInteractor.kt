/*
 * Gives callers the sleep money profile, the ad flag and the fraud status through the repository.
 * It also combines the repository's ad flag with the user's money setting from the settings
 * interactor, and money counts as enabled only when both are true. Changing the ad flag first goes
 * through the repository, and only after that succeeds does it run the matching startup action.
 */
package com.bravebex.evry.interactions.coins.sleepmoney

import app.core.scheduling.SchedulerProvider

import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.system.startup.StartupActionsInteractor

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

import com.bravebex.evry.model.data.SleepMoneyProfile

class SleepMoneyInteractor(
    private val sleepMoneyRepository: SleepMoneyRepository,
    private val startupActionsInteractor: StartupActionsInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val schedulers: SchedulerProvider
) {

    fun getSleepMoneyProfile(): Single<SleepMoneyProfile> = sleepMoneyRepository.getSleepMoneyProfile()

    fun getAdEnabledState(): Single<Boolean> = sleepMoneyRepository.getAdEnabledState()

    fun getFraudStatus(): Single<Boolean> = sleepMoneyRepository.getFraudStatus()

    fun observeSleepMoneyProfile(): Observable<SleepMoneyProfile> = sleepMoneyRepository.observeSleepMoneyProfile()

    fun observeAdEnabledState(): Observable<Boolean> = sleepMoneyRepository.observeAdEnabledState()

    /**
     * Emits a new AND of the two flags whenever either side emits, but only once both have emitted
     * at least once. The setting side is a Single, so it contributes one value that is reused. For
     * example, ad flag true and setting false gives false; a later ad flag of false still gives
     * false.
     */
    fun observeMoneyEnabled(): Observable<Boolean> {
        val adEnabled = observeAdEnabledState().subscribeOn(schedulers.io())
        val bravebexMoney = settingsInteractor.isBravebexMoneyEnabled()
            .subscribeOn(schedulers.io())
            .toObservable()
        return Observable.combineLatest(adEnabled, bravebexMoney, BiFunction<Boolean, Boolean, Boolean> { isAdEnabled, isBravebexMoney ->
            isAdEnabled && isBravebexMoney
        })
    }

    fun isMoneyEnabled(): Single<Boolean> {
        val adEnabled = getAdEnabledState().subscribeOn(schedulers.io())
        val bravebexMoney = settingsInteractor.isBravebexMoneyEnabled().subscribeOn(schedulers.io())
        // zipWith waits for exactly one value from each Single, and fails if either one fails.
        return adEnabled.zipWith(bravebexMoney, BiFunction<Boolean, Boolean, Boolean> { isAdEnabled, isBravebexMoney ->
            isAdEnabled && isBravebexMoney
        })
    }

    /**
     * The argument to andThen is built when this method is called, but it is subscribed only after
     * updateAdEnabled completes. If the update errors, neither onAdEnabled nor onAdDisabled runs.
     */
    fun setAdEnabled(state: Boolean): Completable =
        sleepMoneyRepository.updateAdEnabled(state).andThen(
            if (state) {
                startupActionsInteractor.onAdEnabled()
            } else {
                startupActionsInteractor.onAdDisabled()
            }
        )

    fun clearSleepMoney() = sleepMoneyRepository.clearSleepMoney()
}

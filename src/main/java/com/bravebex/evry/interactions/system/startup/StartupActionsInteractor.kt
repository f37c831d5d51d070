/*
 * Gives startup screens one place to read and write their stored flags, counters, offer records
 * and timestamps, and forwards nearly every call to StartupActionsRepository. Several setters fix
 * the stored value to true, and offer dialogs are keyed by their StartupOffer id. Timestamps come
 * from System.currentTimeMillis at the moment of the call. The one computed check,
 * observeIntervalElapsed, reads the last shown time and compares the whole days since then with a
 * day interval fetched from remote config. setLastShownTimeToNow and resetStartupTime therefore
 * decide when that check turns true.
 */
package com.bravebex.evry.interactions.system.startup

import com.bravebex.evry.extensions.fetchDaysIntervalToShowEpicBanners
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class StartupActionsInteractor(
        private val startupActionsRepository: StartupActionsRepository,
        remoteConfigFetcher: RemoteConfigFetcher
) {

    /**
     * Fetched on first use and then kept for the life of this instance, so later remote config
     * changes are not picked up here.
     */
    private val daysIntervalToShowEpicBanners: Int by lazy {
        remoteConfigFetcher.fetchDaysIntervalToShowEpicBanners()
    }

    fun observeEpicBannerShown(): Observable<Boolean> {
        return startupActionsRepository.observeEpicBannerShown()
    }

    fun observeStartupFlagB(): Single<Boolean> = startupActionsRepository.observeStartupFlagB()
    fun observeStartupFlagC(): Single<Boolean> = startupActionsRepository.observeStartupFlagC()
    fun observeStartupFlagD(): Single<Boolean> = startupActionsRepository.observeStartupFlagD()


    fun observeStartupFlagE() = startupActionsRepository.observeStartupFlagE()

    fun markStartupFlagF() = startupActionsRepository.markStartupFlagF()

    /** Records that the pro subscription screen was shown, so startup does not offer it again. */
    fun completeStartupActions(isShown: Boolean): Completable = startupActionsRepository.setStartupDialogShown(isShown)

    fun setStartupFlagG(isEnabled: Boolean): Completable {
        // true writes the flag, while false goes to the clear call instead of writing false.
        if (isEnabled) {
            return startupActionsRepository.setStartupFlagG(true)
        } else {
            return startupActionsRepository.clearStartupFlagG(true)

        }
    }


    fun setStartupFlagH(): Completable {
        return startupActionsRepository.setStartupFlagH(true)
    }

    /**
     * Only the offer's id reaches the repository, so two StartupOffer values with the same id
     * share one record.
     */
    fun setOptionDialogShown(optionDialogType: StartupOffer, shown: Boolean): Completable {
        return startupActionsRepository.setOptionAvailable(optionDialogType.id, shown)
    }

    fun setStartupCounterJ(data: Int): Completable {
        return startupActionsRepository.setStartupCounterJ(data)
    }


    fun setStartupFlagK(): Completable {
        return startupActionsRepository.setStartupFlagK(true)
    }

    fun setStartupFlagL(): Completable {
        return startupActionsRepository.setStartupFlagL(true)
    }

    fun clearStartupFlagM(): Completable {
        return startupActionsRepository.clearStartupFlagM()
    }

    fun clearStartupFlagN(): Completable {
        return startupActionsRepository.clearStartupFlagN()
    }

    fun setStartupCounterO(count: Int): Completable {
        return startupActionsRepository.setStartupCounterO(count)
    }

    fun setStartupFlagP(flagP: Boolean): Completable {
        return startupActionsRepository.setStartupFlagP(flagP)
    }

    fun setStartupFlagQ(flagQ: Boolean): Completable {
        return startupActionsRepository.setStartupFlagQ(flagQ)
    }

    fun setStartupFlagR(flagR: Boolean): Completable {
        return startupActionsRepository.setStartupFlagR(flagR)
    }

    /**
     * The shown time and the flag are stored per offerId, and observeOfferTime and
     * observeOfferShown read them back by the same id.
     */
    fun setOfferShownTime(offerId: String, time: Long): Completable {
        return startupActionsRepository.setOfferShownTime(offerId, time)
    }

    fun setPushShownTime(time: Long): Completable {
        return startupActionsRepository.setPushShownTime(time)
    }

    fun setStartupFlagU(): Completable {
        return startupActionsRepository.setStartupFlagU(true)
    }

    fun setStartupFlagV(flagV: Boolean): Completable {
        return startupActionsRepository.setStartupFlagV(flagV)
    }

    fun setStartupFlagW(flagW: Boolean): Completable {
        return startupActionsRepository.setStartupFlagW(flagW)
    }

    fun setOfferFlag(offerId: String, flag: Boolean): Completable {
        return startupActionsRepository.setOfferFlag(offerId, flag)
    }

    fun clearStartupFlagY(): Completable {
        return startupActionsRepository.clearStartupFlagY()
    }

    /**
     * The time is taken when this method is called, not when the Completable is subscribed.
     */
    fun setLastShownTimeToNow(): Completable {
        return startupActionsRepository.setLastShownTime(System.currentTimeMillis())
    }

    fun setStartupFlagA0(): Completable {
        return startupActionsRepository.setStartupFlagA0(true)
    }

    fun setStartupFlagB0(): Completable {
        return startupActionsRepository.setStartupFlagB0()
    }

    fun setStartupFlagC0(): Completable {
        return startupActionsRepository.setStartupFlagC0(true)
    }

    fun setStartupFlagC1(flagC1: Boolean): Completable {
        return startupActionsRepository.setStartupFlagC1(flagC1)
    }

    /**
     * With a last shown time of 0, the elapsed time counts from the epoch, so the interval check
     * then passes unless the configured interval is longer than the days since the epoch.
     */
    fun resetStartupTime(): Completable {
        return startupActionsRepository.setLastShownTime(0L)
    }

    fun observeStartupCount(): Single<Int> {
        return startupActionsRepository.getOpenCount()
    }

    fun observeOfferTime(offerId: String): Single<Long> {
        return startupActionsRepository.observeOfferTime(offerId)
    }

    fun observeLastShownTime(): Single<Long> {
        return startupActionsRepository.getLastShownTime()
    }

    fun observeStartupFlagI(): Observable<Boolean> {
        return startupActionsRepository.observeStartupFlagI()
    }

    /**
     * The flag only picks which of two repository queries answers; it is not stored.
     */
    fun observeStartupFlagJ(flag: Boolean): Single<Boolean> {
        return if (flag) {
            startupActionsRepository.observeStartupFlagJ()
        } else {
            startupActionsRepository.observeStartupFlagNotJ()
        }
    }

    fun observeOptionDialog(optionDialogType: StartupOffer): Single<Boolean> {
        return startupActionsRepository.observeOptionShown(optionDialogType.id)
    }

    fun observeIntervalElapsed(): Single<Boolean> {
        // System.currentTimeMillis is evaluated when this method is called, so subscribing again
        // to the same Single reuses that earlier time.
        return Single.just(System.currentTimeMillis()).flatMap(::checkIntervalSince)
    }

    private fun checkIntervalSince(currentTime: Long): Single<Boolean> {
        return startupActionsRepository.getLastShownTime().map { lastShownTime ->
            isIntervalPassed(currentTime, lastShownTime)
        }
    }

    private fun isIntervalPassed(currentTime: Long, lastShownTime: Long): Boolean {
        // convert truncates toward zero. For example, 47 hours since the last show becomes 1 day
        // and fails an interval of 2, while 48 hours becomes 2 days and passes.
        val passedTime = TimeUnit.DAYS.convert(currentTime - lastShownTime, TimeUnit.MILLISECONDS)
        return passedTime >= daysIntervalToShowEpicBanners
    }

    fun observeStartupFlagP(): Observable<Boolean> {
        return startupActionsRepository.observeStartupFlagP()
    }

    fun observeStartupFlagQ(): Single<Boolean> {
        return startupActionsRepository.observeStartupFlagQ()
    }

    fun observeStartupFlagR(): Observable<Boolean> {
        return startupActionsRepository.observeStartupFlagR()
    }

    fun observeStartupFlagS(): Single<Boolean> {
        return startupActionsRepository.observeStartupFlagS()
    }


    /**
     * The argument is passed straight through as the repository key.
     */
    fun observeLevelPopupShown(level: Int): Single<Boolean> {
        return startupActionsRepository.observeLevelPopupShown(level)
    }

    fun observeStartupFlagU(): Single<Boolean> {
        return startupActionsRepository.observeStartupFlagU()
    }

    fun observeStartupFlagV(): Single<Boolean> {
        return startupActionsRepository.observeStartupFlagV()
    }

    fun observeStartupFlagW(): Single<Boolean> {
        return startupActionsRepository.observeStartupFlagW()
    }
    fun observeStartupFlagX(): Single<Boolean> {
        return startupActionsRepository.observeStartupFlagX()
    }
    fun observeStartupFlagY(): Single<Boolean> {
        return startupActionsRepository.observeStartupFlagY()
    }

    fun observeOfferShown(offerId: String): Single<Boolean> {
        return startupActionsRepository.observeOfferShown(offerId)
    }

    /** Money is on again, so no disabled time is kept. */
    fun onAdEnabled(): Completable = startupActionsRepository.setTimeMoneyDisabled(0L)

    /** Remembers when money was turned off. */
    fun onAdDisabled(): Completable = startupActionsRepository.setTimeMoneyDisabled(System.currentTimeMillis())
}

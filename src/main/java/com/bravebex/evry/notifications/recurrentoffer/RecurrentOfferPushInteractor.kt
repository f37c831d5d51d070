/*
 * Decides which offer, if any, should get a recurring reminder push, and sends it.
 * scheduleRecurrentPush checks user settings, remote config and the notifications-enabled state,
 * then asks getActivePushOfferId for an offer. getActivePushOfferId runs canShowOffer for four
 * offer types and keeps the first eligible one in a fixed order. canShowOffer combines the offer's
 * last shown time, its raise time extended by a remote-configured interval, and whether the offer
 * loads. buildOfferPush turns the chosen offer into notification content, sends it and then stores
 * the send time.
 */
package com.bravebex.evry.notifications.recurrentoffer

import android.content.Context
import com.bravebex.evry.extensions.getOffersTimeConfigJson
import com.bravebex.evry.extensions.getRecurrentOfferDaysInterval
import com.bravebex.evry.extensions.getRecurrentOfferHoursInterval
import com.bravebex.evry.extensions.isRecurrentOfferPushEnabled
import com.bravebex.evry.interactions.notifications.NotificationsInteractor
import com.bravebex.evry.interactions.offers.OfferIds
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.offers.OfferType.AdColony as AdColonyOfferId
import com.bravebex.evry.interactions.offers.OfferType.Interstitial as InterstitialOfferId
import com.bravebex.evry.interactions.offers.OfferType.PollFish as PollFishOfferId
import com.bravebex.evry.interactions.offers.OfferType.TapResearch as TapResearchOfferId
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.system.startup.StartupActionsInteractor
import com.bravebex.evry.notifications.NotificationContent
import com.bravebex.evry.notifications.NotificationsMessageManager
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.infrastructure.FdLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import kotlin.LazyThreadSafetyMode
import com.bravebex.evry.model.data.OfferTimeConfig
import com.bravebex.evry.model.data.EMPTY_OFFER
import app.core.scheduling.SchedulerProvider
import app.analytics.DateNowProvider
import java.util.concurrent.TimeUnit

class RecurrentOfferPushInteractor(
    private val context: Context,
    private val offerInteractor: OfferInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val startupActionsInteractor: StartupActionsInteractor,
    private val notificationsInteractor: NotificationsInteractor,
    private val messageManager: NotificationsMessageManager,
    private val dateNowProvider: DateNowProvider,
    private val schedulers: SchedulerProvider,
    private val remoteConfigFetcher: RemoteConfigFetcher
) {
    /**
     * Both intervals are read once when the instance is built, so later remote config updates are
     * not seen by this instance.
     */
    private val recurrenceDays: Int = remoteConfigFetcher.getRecurrentOfferDaysInterval().toInt()
    private val recurrenceHours: Int = remoteConfigFetcher.getRecurrentOfferHoursInterval()
    /**
     * Parsed once on first use, guarded by synchronization.
     */
    private val offersTimeConfigs by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The parser catches its own failures and returns an empty list, so a bad payload is
        // cached as empty for the life of the instance rather than retried.
        parseOffersTimeConfigs()
    }
    private val dailyOfferId by lazy(LazyThreadSafetyMode.NONE) {
        OfferIds.DailyOfferId.id
    }

    fun getActivePushOfferId(): Single<String> {
        // Single.zip subscribes to all four checks and waits for every one of them. The when then
        // picks by priority TapResearch, PollFish, AdColony, Interstitial, so if TapResearch and
        // AdColony are both eligible, TapResearch wins. An error in any check fails the whole
        // Single. Every check here uses the hourly interval.
        return Single.zip(
            canShowOffer(TapResearchOfferId.id, true),
            canShowOffer(PollFishOfferId.id, true),
            canShowOffer(AdColonyOfferId.id, true),
            canShowOffer(InterstitialOfferId.id, true),
            { tapResearchStatus, pollFlishStatus, adColonyStatus, interstitialStatus ->
                when {
                    tapResearchStatus -> TapResearchOfferId.id
                    pollFlishStatus -> PollFishOfferId.id
                    adColonyStatus -> AdColonyOfferId.id
                    interstitialStatus -> InterstitialOfferId.id
                    else -> EMPTY_OFFER.offerId
                }
            }
        )
    }

    fun canShowOffer(
        offerId: String,
        intervalByHours: Boolean
    ): Single<Boolean> {
        // An offer is eligible only when all three hold: enough whole time units have passed since
        // it was last shown, its raise time has lapsed, and the offer loads. A load error becomes
        // EMPTY_OFFER, which counts as not loaded.
        return Single.zip(
            startupActionsInteractor.observeOfferTime(offerId)
                .subscribeOn(schedulers.io()),
            settingsInteractor.getOfferRaiseTime(offerId)
                .subscribeOn(schedulers.io())
                .map { raiseTime ->
                    val currentTime: Long = dateNowProvider.currentTimeMillis()
                    // Offers with no matching config entry get no extra interval, so only the
                    // stored raise time counts.
                    val registeredRaiseTime = offersTimeConfigs.find {
                        it.id == offerId
                    }
                        ?.raiseInterval
                        ?: 0L

                    // A raise time that has already passed counts as 0
                    if (currentTime > raiseTime + registeredRaiseTime) {
                        0L
                    } else {
                        raiseTime + registeredRaiseTime
                    }
                },
            offerInteractor.getOffer(offerId)
                .onErrorReturnItem(EMPTY_OFFER)
                .subscribeOn(schedulers.io()),
            { showTimeNotification, raiseTime, offer ->
                val currentTime: Long = dateNowProvider.currentTimeMillis()
                if (intervalByHours) {
                    // TimeUnit.convert truncates, so 23h59m since the last show gives 23 and fails
                    // a 24-hour interval, while 25h gives 25 and passes.
                    TimeUnit.HOURS.convert(
                        currentTime - showTimeNotification,
                        TimeUnit.MILLISECONDS
                    ) >= recurrenceHours &&
                        raiseTime == 0L &&
                        offer != EMPTY_OFFER
                } else {
                    // Same test, measured in whole days against recurrenceDays; it is only reached
                    // when a caller passes intervalByHours as false.
                    TimeUnit.DAYS.convert(
                        currentTime - showTimeNotification,
                        TimeUnit.MILLISECONDS
                    ) >= recurrenceDays &&
                        raiseTime == 0L &&
                        offer != EMPTY_OFFER
                }
            }
        )
    }

    fun scheduleRecurrentPush(): Completable {
        // These two flags are read when the method is called, not when the returned Completable is
        // subscribed.
        return if (!settingsInteractor.isOfferNotificationsDisabled() && remoteConfigFetcher.isRecurrentOfferPushEnabled()) {
            notificationsInteractor.observeNotificationsEnabled()
                .flatMapCompletable { isEnabled ->
                    if (isEnabled) {
                        getActivePushOfferId()
                            .flatMapCompletable { offerId ->
                                if (offerId == EMPTY_OFFER.offerId) {
                                    Completable.complete()
                                } else {
                                    buildOfferPush(offerId = offerId)
                                }
                            }
                    } else {
                        Completable.complete()
                    }
                }
        } else {
            Completable.complete()
        }
    }

    private fun parseOffersTimeConfigs(): List<OfferTimeConfig> {
        try {
            val json = remoteConfigFetcher.getOffersTimeConfigJson()

            // The anonymous TypeToken subclass keeps the List element type, which Gson needs
            // because the generic argument is erased at runtime.
            val turnsType = object : TypeToken<List<OfferTimeConfig>>() {}.type
            return Gson().fromJson(json, turnsType)
        } catch (e: Exception) {
            // Any failure to read or parse the config is logged and treated as having no configs.
            FdLog.logThrowable("`BD2B7084BA98A8E23FBCFB942C90D268A63571855E38A15A1F068CD0052B92A0", e)
            return emptyList()
        }
    }

    private fun buildOfferPush(offerId: String): Completable {
        // The offer is loaded again here without an error fallback, so a load failure fails the
        // Completable and nothing is sent.
        return offerInteractor.getOffer(offerId)
            .map { offer ->
                val notificationType: RecurrentOfferNotificationType =
                    RecurrentOfferNotificationType.fromOfferId(offer.offerId)
                // The notification type comes from the loaded offer's own id, while the content
                // carries the requested offerId, and the message is formatted with the reward. The
                // andThen that follows stores the shown time only after sendMessage completes, so
                // a failed send leaves the previous time in place.
                NotificationContent.OfferContent(
                    context.getString(notificationType.titleRes),
                    context.getString(notificationType.messageRes, offer.reward),
                    notificationType.iconRes,
                    notificationType.colorRes,
                    offerId
                )
            }
            .flatMapCompletable { notificationData ->
                messageManager.sendMessage(notificationData)
                    .andThen(
                        startupActionsInteractor.setOfferShownTime(
                            offerId,
                            dateNowProvider.currentTimeMillis()
                        )
                    )
            }
    }
}

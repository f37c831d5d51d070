/*
 * Decides whether to prompt the user to make this app the default browser, either through the
 * system role-request popup on API 29 and later or through a repeating notification. Both checks
 * start from the stored default-browser flag in DefaultBrowserRepository and combine it with the
 * browser mode from SettingsInteractor. The notification path runs the readiness check, then an
 * offer lookup, then builds and sends the message, and finally stores the send time. That stored
 * time drives the day-interval test in isDefaultBrowserPushNeedToShow.
 */
package com.bravebex.evry.interactions.browser.defaults

import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.os.Build
import app.analytics.DateNowProvider
import com.bravebex.evry.extensions.SingleFromSupplier
import com.bravebex.evry.extensions.getDayIntervalToShowDefaultBrowserPush
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.interactions.notifications.NotificationsInteractor
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.notifications.NotificationsMessageManager
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class DefaultBrowserInteractor(
        private val context: Context,
        private val offerInteractor: OfferInteractor,
        private val settingsInteractor: SettingsInteractor,
        private val defaultBrowserRepository: DefaultBrowserRepository,
        private val notificationsInteractor: NotificationsInteractor,
        private val messageManager: NotificationsMessageManager,
        private val dateNowProvider: DateNowProvider,
        remoteConfig: RemoteConfigFetcher
) {

    /**
     * Read from remote config on first use and then cached. NONE means there is no locking around
     * that first read.
     */
    private val daysIntervalToShowDefaultBrowserPush: Int by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfig.getDayIntervalToShowDefaultBrowserPush().toInt()
    }

    fun getDefaultBrowserPopupIntent(): Single<Intent> =
            Single.create(SingleFromSupplier {
                // RoleManager and ROLE_BROWSER exist only from API 29, hence the version guard
                // before getSystemService.
                if (isRoleSupported) {
                    val roleManager = context.getSystemService(RoleManager::class.java)!!
                    if (roleManager.isRoleAvailable(RoleManager.ROLE_BROWSER) &&
                            !roleManager.isRoleHeld(RoleManager.ROLE_BROWSER).isTrue()) {
                        roleManager.createRequestRoleIntent(RoleManager.ROLE_BROWSER)
                    } else {
                        null
                    }
                } else {
                    null
                }
            })

    fun isDefaultBrowserPopupAvailable(): Single<Boolean> =
            observeDefaultBrowserState()
                    .map { isBravebexDefaultBrowser ->
                        !isBravebexDefaultBrowser &&
                                isRoleSupported &&
                                !settingsInteractor.getBrowserMode().isEnabled()
                    }

    /**
     * The flag comes from observePopupShown, which the repository maps to the stored
     * is-default-package check.
     */
    fun observeDefaultBrowserState(): Single<Boolean> =
            defaultBrowserRepository
                    .observePopupShown()

    fun isDefaultBrowserPushNeedToShow(): Single<Boolean> =
            defaultBrowserRepository
                    .observeLastPushShowTime()
                    .flatMap { pushShowTime ->
                        val now = dateNowProvider.currentTimeMillis()
                        // Zero means no time has been stored yet. The current time is saved as the
                        // baseline and no push is shown now, so the first push comes one interval
                        // later.
                        if (pushShowTime == 0L) {
                            defaultBrowserRepository
                                    .savePushShowTime(now)
                                    .andThen(Single.fromCallable {
                                        false
                                    })
                        } else {
                            // Counts whole days since the stored time. With an interval of 3: day
                            // 2 gives false, day 3 true, days 4 and 5 false, day 6 true. Because
                            // each send stores a new time, the count restarts after every push.
                            Single.fromCallable { countDaysBetween(now, pushShowTime) }
                                    .map { pushShowDaysInterval ->
                                        pushShowDaysInterval >= daysIntervalToShowDefaultBrowserPush &&
                                                (pushShowDaysInterval % daysIntervalToShowDefaultBrowserPush) == 0
                                    }
                        }
                    }

    fun isDefaultBrowserNotificationReady(isForced: Boolean): Single<Boolean> =
            observeDefaultBrowserState()
                    .flatMap { isDefaultBrowser ->
                        when {
                            // The order matters here: being the default already, or having browser
                            // mode off, wins over isForced.
                            isDefaultBrowser -> Single.just(false)
                            !settingsInteractor.getBrowserMode().isEnabled() -> Single.just(false)
                            isForced -> Single.just(true)
                            else -> isDefaultBrowserPushNeedToShow()
                        }
                    }

    fun showDefaultBrowserNotification(isMoneyEnabled: Boolean, isForced: Boolean): Completable =
            isDefaultBrowserNotificationReady(isForced)
                    .flatMapCompletable { isReady ->
                        if (isReady && settingsInteractor.getBrowserMode().isEnabled()) {
                            // The offer lookup runs on the io scheduler. isOfferEnabled is true
                            // only when the returned offer carries the default-browser offer id.
                            offerInteractor
                                    .getOffer(OfferId.DefaultBrowserOffer.offerId)
                                    .subscribeOn(Schedulers.io())
                                    .flatMapCompletable { offer ->
                                        createNotificationDefaultBrowser(
                                                isMoneyEnabled,
                                                offer.offerId == OfferId.DefaultBrowserOffer.offerId
                                        )
                                    }
                        } else {
                            Completable.complete()
                        }
                    }

    fun saveCurrentPushShowTime(): Completable =
            defaultBrowserRepository
                    .savePushShowTime(dateNowProvider.currentTimeMillis())

    fun observeDefaultBrowserName(): Single<String> =
            defaultBrowserRepository
                    .observeDefaultBrowserPackage()

    private fun createNotificationDefaultBrowser(
            isMoneyEnabled: Boolean,
            isOfferEnabled: Boolean
    ): Completable =

            notificationsInteractor
                    .buildDefaultBrowserNotification(isMoneyEnabled, isOfferEnabled)
                    .flatMapCompletable { message ->
                        messageManager.sendMessage(message)
                                .andThen(saveCurrentPushShowTime())
                    }

    /**
     * Converts the millisecond difference to days, truncating. For example, 172,800,000 ms gives 2
     * and 172,799,999 ms gives 1.
     */
    private fun countDaysBetween(currentTime: Long, time: Long): Int =
            TimeUnit
                    .DAYS
                    .convert(currentTime - time, TimeUnit.MILLISECONDS)
                    .toInt()

    private val isRoleSupported: Boolean
        get() = Build.VERSION.SDK_INT >= 29
}

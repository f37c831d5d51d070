/*
 * Receives Firebase Cloud Messaging data messages and token changes, and turns data messages into
 * shown notifications. Each callback first asks the application's injector to fill this service's
 * members; d3 sets the four lateinit fields that way, so nothing below may read them before that
 * call. A data message is split into type, data, title and body strings; the type picks a payload
 * class, Gson parses the data JSON into it, and the matching interactor method builds a message
 * that the message manager sends. On a new token, token registration and topic re-registration run
 * as two separate asynchronous chains.
 */
package com.bravebex.evry.notifications

import android.annotation.SuppressLint
import app.core.scheduling.SchedulerProvider
import app.di.InjectorHolder
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.notifications.NotificationsInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.model.data.PushNotificationType
import com.bravebex.evry.model.remote.v4.EventPushDailySummaryNotification
import com.bravebex.evry.model.remote.v4.EventPushNotification
import com.bravebex.evry.model.remote.v4.EventPushPortfolioUpdateNotification
import com.bravebex.evry.model.remote.v4.EventPushTickerRatingNotification
import com.bravebex.evry.model.remote.v4.EventPushTopNewsNotification
import com.bravebex.evry.model.remote.v4.GenericPushNotification
import com.bravebex.infrastructure.FdLog
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.joom.lightsaber.internal.g_2
import injection.Injector

class BravebexFirebaseMessagingService : FirebaseMessagingService(), g_2 {
    /**
     * Like the three fields below, set only in d3; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notificationsInteractor: NotificationsInteractor
    private lateinit var settingsInteractor: SettingsInteractor
    private lateinit var messageManager: NotificationsMessageManager
    private lateinit var schedulers: SchedulerProvider

    override fun a3(injector: Injector) {
    }

    /**
     * Looks up each dependency by class, so every field below is replaced whenever injection runs
     * again.
     */
    override fun d3(injector: Injector) {
        notificationsInteractor = injector.getInstance(NotificationsInteractor::class.java)
        settingsInteractor = injector.getInstance(SettingsInteractor::class.java)
        messageManager = injector.getInstance(NotificationsMessageManager::class.java)
        schedulers = injector.getInstance(SchedulerProvider::class.java)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        (applicationContext as InjectorHolder).injector.injectMembers(this)
        // Tracked for every incoming message, including empty ones that are rejected just below.
        notificationsInteractor.trackNotificationEvent("notifications_push_received")
        val data = remoteMessage.data

        // Only the data map is read; a message with no data entries is logged and dropped, so
        // nothing is shown.
        if (data.isNotEmpty()) {
            processMessageData(data)
        } else {
            FdLog.error(TAG, "Wrong notification format")
        }
    }

    @SuppressLint("CheckResult")
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        (applicationContext as InjectorHolder).injector.injectMembers(this)
        // Tracked before the chains below are subscribed, so it is recorded even if registration
        // later fails.
        notificationsInteractor.trackNotificationEvent("notifications_token_changed")
        // Notifications are switched off first; andThen subscribes to the registration only after
        // this completes, so if it fails the token is never registered and the error handler below
        // logs it.
        val preChain = notificationsInteractor
            .setNotificationsEnabled(false)
            .subscribeOn(schedulers.io())
        val mainChain = notificationsInteractor
            .registerNotificationToken(token)
            .subscribeOn(schedulers.io())
        // The returned Disposable is dropped, hence the CheckResult suppression; the chain keeps
        // running on the io scheduler after this method returns and is never cancelled.
        preChain
            .andThen(mainChain)
            .subscribe(
                {
                    FdLog.debug(TAG, "Firebase token registered successfully")
                },
                {
                    FdLog.errorWithThrowable(TAG, "Error while register push notification", it)
                }
            )

        // Topics are re-registered from scratch after the token changes
        val postChain = notificationsInteractor
            .unregisterAllTopics()
            .subscribeOn(schedulers.io())
        val subChain = notificationsInteractor
            .compareAndRegisterNotificationTopics()
            .subscribeOn(schedulers.io())
        // Subscribed independently of the token chain above, so topic work is not ordered after
        // token registration and a failure in one chain does not stop the other.
        postChain
            .andThen(subChain)
            .subscribe(
                {
                    FdLog.debug(TAG, "Firebase topics registered successfully")
                },
                {
                    FdLog.errorWithThrowable(TAG, "Error while register notifications topics", it)
                }
            )
    }

    /**
     * Every branch drops its subscription Disposable, which is why the lint check is suppressed
     * here.
     */
    @SuppressLint("CheckResult")
    private fun processMessageData(messageData: Map<String, String>) {
        // Catches only synchronous failures: parsing, casts and the unknown-type throw. Errors
        // raised inside the Rx chains go to their own error handlers instead.
        try {
            // Missing keys become empty strings, so an absent type falls to the else branch and is
            // tracked as a failure by the catch below.
            val type = messageData[TYPE_KEY] ?: ""
            val data = messageData[DATA_KEY] ?: ""
            val title = messageData[TITLE_KEY] ?: ""
            val body = messageData[BODY_KEY] ?: ""

            // Every known type is ignored while lite mode is on, and the message is then dropped
            // without tracking a show or a failure.
            when (type) {
                PushNotificationType.EVENT.key -> {
                    if (!settingsInteractor.isLiteModeEnabled()) {
                        // Unlike the other branches this uses a hard cast, so a parsed object of
                        // another class throws, reaches the catch and is tracked as failed; the
                        // other branches return silently instead.
                        val eventNotification: EventPushNotification = parseGenericPushNotification(data, type) as EventPushNotification
                        // flatMapCompletable hands the interactor's result to sendMessage, so the
                        // show event below is tracked only after sending completes.
                        notificationsInteractor
                            .processEventNotificationData(title, body, eventNotification.eventId)
                            .withDefaults(schedulers)
                            .flatMapCompletable { messageManager.sendMessage(it) }
                            .subscribe(
                                {
                                    // The type is added as extra detail, for example "type: "
                                    // followed by the incoming type key.
                                    notificationsInteractor.trackNotificationEvent("notifications_push_show", "type: $type")
                                    FdLog.debug(TAG, "Nimbus push notification was sent successfully")
                                },
                                {
                                    // Receives errors from both the interactor and sendMessage,
                                    // with the exception message added to the tracked detail.
                                    notificationsInteractor.trackNotificationEvent("notifications_push_failed", "type: $type, message: ${it.message}")
                                    FdLog.errorWithThrowable(TAG, "Error while precess push notification", it)
                                }
                            )
                    }
                }

                PushNotificationType.EVENT_SUMMARY_TOP_NEWS.key -> {
                    if (!settingsInteractor.isLiteModeEnabled()) {
                        // A parsed object that is not EventPushTopNewsNotification ends processing
                        // here with no tracking and no log.
                        val summaryNotification: EventPushTopNewsNotification
                            = parseGenericPushNotification(data, type) as? EventPushTopNewsNotification ?: return
                        notificationsInteractor
                            .processTopNewsNotificationData(title, body, summaryNotification)
                            .withDefaults(schedulers)
                            .flatMapCompletable { messageManager.sendMessage(it) }
                            .subscribe(
                                {
                                    notificationsInteractor.trackNotificationEvent("notifications_push_show", "type: $type")
                                    FdLog.debug(TAG, "Nimbus push notification was sent successfully")
                                },
                                {
                                    notificationsInteractor.trackNotificationEvent("notifications_push_failed", "type: $type, message: ${it.message}")
                                    FdLog.errorWithThrowable(TAG, "Error while precess push notification", it)
                                }
                            )
                    }
                }

                PushNotificationType.EVENT_TICKER_RATING.key -> {
                    if (!settingsInteractor.isLiteModeEnabled()) {
                        // Same pattern as the branch above: the whole parsed payload is passed on,
                        // and a result of another class returns quietly.
                        val tickerNotification: EventPushTickerRatingNotification
                            = parseGenericPushNotification(data, type) as? EventPushTickerRatingNotification
                        ?: return

                        notificationsInteractor
                            .processTickerRatingNotificationData(title, body, tickerNotification)
                            .withDefaults(schedulers)
                            .flatMapCompletable { messageManager.sendMessage(it) }
                            .subscribe(
                                {
                                    notificationsInteractor.trackNotificationEvent("notifications_push_show", "type: $type")
                                    FdLog.debug(TAG, "Nimbus push notification was sent successfully")
                                },
                                {
                                    notificationsInteractor.trackNotificationEvent("notifications_push_failed", "type: $type, message: ${it.message}")
                                    FdLog.errorWithThrowable(TAG, "Error while precess push notification", it)
                                }
                            )
                    }
                }

                PushNotificationType.EVENT_DAILY_SUMMARY.key -> {
                    if (!settingsInteractor.isLiteModeEnabled()) {
                        // The parsed payload goes whole to processDailySummaryNotificationData; a
                        // result of another class stops here without tracking.
                        val dailySummary: EventPushDailySummaryNotification
                            = parseGenericPushNotification(data, type) as? EventPushDailySummaryNotification ?: return
                        notificationsInteractor
                            .processDailySummaryNotificationData(title, body, dailySummary)
                            .withDefaults(schedulers)
                            .flatMapCompletable { messageManager.sendMessage(it) }
                            .subscribe(
                                {
                                    notificationsInteractor.trackNotificationEvent("notifications_push_show", "type: $type")
                                    FdLog.debug(TAG, "Nimbus push notification was sent successfully")
                                },
                                {
                                    notificationsInteractor.trackNotificationEvent("notifications_push_failed", "type: $type, message: ${it.message}")
                                    FdLog.errorWithThrowable(TAG, "Error while precess push notification", it)
                                }
                            )
                    }
                }

                PushNotificationType.EVENT_PORTFOLIO_UPDATE.key -> {
                    if (!settingsInteractor.isLiteModeEnabled()) {
                        // Same handling as the branches above, using
                        // processPortfolioUpdateNotificationData; a result of another class ends
                        // here.
                        val portfolio: EventPushPortfolioUpdateNotification
                            = parseGenericPushNotification(data, type) as? EventPushPortfolioUpdateNotification ?: return
                        notificationsInteractor
                            .processPortfolioUpdateNotificationData(title, body, portfolio)
                            .withDefaults(schedulers)
                            .flatMapCompletable { messageManager.sendMessage(it) }
                            .subscribe(
                                {
                                    notificationsInteractor.trackNotificationEvent("notifications_push_show", "type: $type")
                                    FdLog.debug(TAG, "Nimbus push notification was sent successfully")
                                },
                                {
                                    notificationsInteractor.trackNotificationEvent("notifications_push_failed", "type: $type, message: ${it.message}")
                                    FdLog.errorWithThrowable(TAG, "Error while precess push notification", it)
                                }
                            )
                    }
                }

                else -> throw IllegalArgumentException("This type ($type) is not handled")
            }
        } catch (th: Exception) {
            // Unlike the per-branch handlers, this tracking omits the type and records only the
            // exception message.
            notificationsInteractor.trackNotificationEvent("notifications_push_failed", "message: ${th.message}")
            FdLog.logThrowable(TAG, th)
        }
    }

    /**
     * The target class comes from the PushNotificationType entry for this key, so each branch's
     * cast only succeeds if that entry's clazz matches the class the branch expects; a new Gson
     * instance is built on each call.
     */
    private fun parseGenericPushNotification(data: String, type: String): GenericPushNotification =
        Gson().fromJson(data, PushNotificationType.fromKey(type).clazz)

    /**
     * The four keys are read from the FCM data map; TAG labels every log line from this service.
     */
    companion object {
        private const val TAG = "BravebexFirebaseMessagingService"
        private const val TYPE_KEY = "type"
        private const val DATA_KEY = "data"
        private const val TITLE_KEY = "title"
        private const val BODY_KEY = "body"
    }
}

/*
 * Turns incoming push payloads into NotificationContent objects for display, and keeps the
 * device's push token and topic subscriptions in step with the server. Event pushes take the
 * longest path: the event is loaded by id, a friendship is followed back, the user's push category
 * settings are checked, and then the content is built. Most failures on that path fall back to a
 * generic notification, but a disabled category ends with an error. Typed pushes (ticker rating,
 * portfolio, daily summary, top news) only pass the category check. Topic sync compares the
 * server's topic list with the stored one and stores the server list last.
 */
package com.bravebex.evry.interactions.notifications

import android.content.Context
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.toResponseCompletable
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.interactions.auth.AuthBravebexRepository
import com.bravebex.evry.interactions.settings.SettingsRepository
import com.bravebex.evry.interactions.social.events.UserEventsRepository
import com.bravebex.evry.interactions.users.profile.UserProfileRepository
import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.evry.model.data.events.UserEventAchievement
import com.bravebex.evry.model.data.events.UserEventDailySummary
import com.bravebex.evry.model.data.events.UserEventFollower
import com.bravebex.evry.model.data.events.UserEventFriendship
import com.bravebex.evry.model.data.events.UserEventPortfolioUpdate
import com.bravebex.evry.model.data.events.UserEventTickerRating
import com.bravebex.evry.model.data.events.UserEventTopNewIncome
import com.bravebex.evry.model.data.events.UserEventType
import com.bravebex.evry.model.data.events.UserEventUnknown
import com.bravebex.evry.model.data.events.UserEventWithResource
import com.bravebex.evry.model.remote.v4.EventPushDailySummaryNotification
import com.bravebex.evry.model.remote.v4.EventPushPortfolioUpdateNotification
import com.bravebex.evry.model.remote.v4.EventPushTickerRatingNotification
import com.bravebex.evry.model.remote.v4.EventPushTopNewsNotification
import com.bravebex.evry.notifications.NotificationContent
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.functions.BiFunction

/**
 * Builds notification content and handles token and topic registration through the injected
 * repositories; the context is used only to read default-browser strings.
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
class NotificationsInteractor constructor(
        private val context: Context,
        private val userEventsRepository: UserEventsRepository,
        private val userProfileRepository: UserProfileRepository,
        private val notificationsRepository: NotificationsRepository,
        private val settingsRepository: SettingsRepository,
        private val authRepository: AuthBravebexRepository,
        private val schedulers: SchedulerProvider
) {
    /**
     * Marks an event whose push category the user turned off, so that onProcessingError can tell
     * it apart from loading failures and let it fail the stream instead of falling back.
     */
    class NotificationDisabledException(eventType: String): Exception("Push of category $eventType is disabled")

    fun observeFirebasePushToken(): Single<String> {
        /**
         * Adapts the callback-based token lookup into a Single that succeeds or fails once.
         */
        return Single.create { source -> fetchFirebasePushToken(source) }
    }

    fun observeNotificationsEnabled(): Single<Boolean> {
        return notificationsRepository.isNotificationsEnabled
    }

    /**
     * Flow: load the event; follow back a friendship, keeping the event even if that fails; check
     * its category; build the content. Any error except NotificationDisabledException becomes a
     * generic unknown-event notification that uses the raw title, body and id.
     */
    fun processEventNotificationData(title: String, body: String, eventId: String): Single<NotificationContent> {
        return userEventsRepository.loadUserEventById(eventId)
                .flatMap { event -> followBackIfRequired(event).onErrorReturn { event } }
                .flatMap {
                    checkNotificationTypeIsEnabled(it.javaClass).flatMap { enabled ->
                        if (enabled) {
                            buildEventNotification(it, title, body).toSingle()
                        } else {
                            // The class name goes into the exception message only to say which
                            // category was blocked.
                            Single.error<NotificationContent>(NotificationDisabledException(it::class.toString()))
                        }
                    }
                }
                .onErrorReturn { error -> onProcessingError(title, body, eventId, error) }
    }

    fun processTickerRatingNotificationData(
            title: String,
            body: String,
            data: EventPushTickerRatingNotification
    ): Single<NotificationContent> {
        // When the category is disabled, the filter leaves an empty Maybe, and flatMapSingle then
        // fails with NoSuchElementException. This gives no fallback content. The other three typed
        // handlers behave the same way.
        return checkNotificationTypeIsEnabled(UserEventTickerRating::class.java)
                .filter { isEnable -> isEnable }
                .flatMapSingle {
                    // A title in the payload wins over the push title. The body always comes from
                    // the push.
                    NotificationContent.TickerRatingContent(
                            data.title ?: title,
                            body,
                            data.ticker,
                            data.buy,
                            data.hold,
                            data.sell,
                            data.explanations
                    ).toSingle()
                }
    }

    fun processPortfolioUpdateNotificationData(
            title: String,
            body: String,
            data: EventPushPortfolioUpdateNotification
    ): Single<NotificationContent> {
        return checkNotificationTypeIsEnabled(UserEventPortfolioUpdate::class.java)
                .filter { isEnable -> isEnable }
                .flatMapSingle {
                    NotificationContent.PortfolioUpdateContent(
                            data.title ?: title,
                            body,
                            data.url
                    ).toSingle()
                }
    }

    fun processDailySummaryNotificationData(
            title: String,
            body: String,
            data: EventPushDailySummaryNotification
    ): Single<NotificationContent> {
        return checkNotificationTypeIsEnabled(UserEventDailySummary::class.java)
                .filter { isEnable -> isEnable }
                .flatMapSingle {
                    NotificationContent.DailySummaryContent(
                            data.title ?: title,
                            body,
                            data.url
                    ).toSingle()
                }
    }

    fun processTopNewsNotificationData(
            title: String,
            body: String,
            data: EventPushTopNewsNotification
    ): Single<NotificationContent> {
        return checkNotificationTypeIsEnabled(UserEventTopNewIncome::class.java)
                .filter { isEnable -> isEnable }
                .flatMapSingle {
                    NotificationContent.TopNewsContent(
                            data.title ?: title,
                            body,
                            data.previewUrl,
                            data.url
                    ).toSingle()
                }
    }

    /**
     * Chooses the default-browser prompt. The money flag is checked first, so isMoneyEnabled=false
     * gives the money-disabled text whatever isOfferEnabled is. Money and offer both true give the
     * limited icon. Money on with offer off gives the standard icon. Both enabled branches use the
     * same strings.
     */
    fun buildDefaultBrowserNotification(isMoneyEnabled: Boolean,
                                        isOfferEnabled: Boolean): Single<NotificationContent> {
        val title: String
        val description: String
        val smallIcon: Int

        when {
            !isMoneyEnabled -> {
                title = context.getString(StringResourceIds.flat_set_as_default_browser)
                description = context.getString(StringResourceIds.flat_default_browser_notification_money_disabled)
                smallIcon = DrawableResources.ic_bravebex_default_browser_notification
            }
            isOfferEnabled -> {
                title = context.getString(StringResourceIds.flat_default_browser_notification)
                description = context.getString(StringResourceIds.flat_default_browser_notification_description)
                smallIcon = DrawableResources.ic_bravebex_default_browser_limited
            }
            else -> {
                title = context.getString(StringResourceIds.flat_default_browser_notification)
                description = context.getString(StringResourceIds.flat_default_browser_notification_description)
                smallIcon = DrawableResources.ic_bravebex_default_browser_notification
            }
        }

        return NotificationContent.DefaultBrowserContent(
                title,
                description,
                smallIcon
        ).toSingle()
    }

    /**
     * Both topic lists are loaded in parallel on the io scheduler. Example: remote [a,b] and local
     * [b,c] unregister [c], register [a] and store [a,b]. Because the list is stored only after
     * both calls succeed, a failed run leaves the old list in place, and the next comparison works
     * out the same differences again.
     */
    fun compareAndRegisterNotificationTopics(): Completable {
        return Single.zip(
                notificationsRepository.remoteTopics.subscribeOn(schedulers.io()),
                notificationsRepository.localTopics.subscribeOn(schedulers.io()),
                BiFunction { remoteTopics: List<String>, localTopics: List<String> -> remoteTopics to localTopics }
        ).flatMapCompletable { (remoteTopics, localTopics) ->
            val unregister = localTopics.filter { localTopicName ->
                !remoteTopics.any { remoteTopicName -> remoteTopicName == localTopicName }
            }
            val register = remoteTopics.filter { remoteTopicName ->
                !localTopics.any { localTopicName -> localTopicName == remoteTopicName }
            }

            notificationsRepository.unregisterNotificationTopics(unregister)
                    .andThen(notificationsRepository.registerNotificationTopics(register))
                    .andThen(notificationsRepository.setTopics(remoteTopics))
        }
    }

    /**
     * The push token is sent to the backend only as part of the auth token stream. The
     * notifications-enabled flag is set to true only after that registration completes.
     */
    fun registerNotificationToken(token: String): Completable {
        return authRepository.observeToken()
                .flatMapCompletable {
                    notificationsRepository.registerNotificationToken(token).toResponseCompletable()
                }
                .andThen(setNotificationsEnabled(true))
    }

    fun getNotificationToken(): String = notificationsRepository.token

    fun unregisterAllTopics(): Completable {
        // Only clears the stored topic list, so a later compare treats every remote topic as new
        // and registers it again.
        return notificationsRepository.setTopics(emptyList())
    }

    fun trackNotificationEvent(event: String, text: String = "") {
        notificationsRepository.logEvent(event, text)
    }

    fun setNotificationsEnabled(value: Boolean) = notificationsRepository.setNotificationsEnabled(value)

    private fun fetchFirebasePushToken(emitter: SingleEmitter<String>) {
        // Whichever listener fires first completes the emitter.
        FirebaseMessaging.getInstance().token.apply {
            addOnSuccessListener { token ->
                emitter.onSuccess(token)
            }
            addOnFailureListener { error -> emitter.onError(error) }
        }
    }

    /**
     * Fills the notification fields that depend on the event type. Types not named here get empty
     * strings for everything except the event id and class.
     */
    private fun buildEventNotification(event: UserEvent, title: String, body: String): NotificationContent {
        val previewUrl: String
        val resourceId: String
        val resourceUrl: String
        val userId: String

        when (event) {
            is UserEventWithResource -> {
                previewUrl = event.resource.previewUrl
                resourceId = event.resource.id
                resourceUrl = event.resource.url
                // The creator's name is kept only when there is no preview image. Example: an
                // empty previewUrl gives userId = creator name, while a non-empty one gives userId
                // = "".
                userId = if (previewUrl.isEmpty()) event.creator.name else ""
            }
            is UserEventAchievement -> {
                previewUrl = event.previewUrl
                userId = if (previewUrl.isEmpty()) event.creator.name else ""
                resourceId = ""
                resourceUrl = ""
            }
            is UserEventFollower -> {
                userId = event.creator.name
                previewUrl = ""
                resourceId = ""
                resourceUrl = ""
            }
            is UserEventFriendship -> {
                userId = event.creator.name
                previewUrl = ""
                resourceId = ""
                resourceUrl = ""
            }
            else -> {
                previewUrl = ""
                resourceId = ""
                userId = ""
                resourceUrl = ""
            }
        }

        return NotificationContent.EventContent(
                title,
                body,
                previewUrl,
                resourceId,
                resourceUrl,
                event.id,
                userId,
                event::class.java
        )
    }

    /**
     * Unknown events are always allowed. For the rest, the class is mapped to its type key, and
     * only push categories listing that type count. takeWhile keeps the leading enabled ones, so
     * the result is true only if the first matching category is enabled. Example: matching
     * categories [disabled, enabled] give false, and no matching category also gives false.
     */
    private fun checkNotificationTypeIsEnabled(eventType: Class<out UserEvent>): Single<Boolean> {
        return if (eventType == UserEventUnknown::class.java) {
            true.toSingle()
        } else {
            settingsRepository.getPushSettings(authRepository.hasAuthorizedProvider()).flatMap { categories ->
                val notificationType = UserEventType.fromKey(UserEventType.fromClass(eventType).key)
                (!categories
                        .filter { it.eventTypes.contains(notificationType) }
                        .takeWhile { it.isEnabled }
                        .isEmpty())
                        .toSingle()
            }
        }
    }

    /**
     * For friendship events, loads the creator's profile and saves it as a friend, then returns
     * the original event unchanged. Other events pass straight through.
     */
    private fun followBackIfRequired(event: UserEvent): Single<UserEvent> {
        val userEvent = event as? UserEventFriendship

        return if (userEvent != null) {
            userProfileRepository
                .getUserProfile(userEvent.creator.name)
                .flatMap { profile -> userProfileRepository.saveUserAsFriend(profile) }
                .map { event }
        } else {
            Single.just(event)
        }
    }

    /**
     * Rethrowing inside onErrorReturn makes the Single fail instead of yielding content, so a
     * disabled category shows nothing, while other errors get the generic notification.
     */
    private fun onProcessingError(title: String, body: String, eventId: String, error: Throwable): NotificationContent {
        if (error is NotificationDisabledException) {
            throw error
        }
        return createUnknownNotification(title, body, eventId)
    }

    /**
     * Produces content with only the title, body and event id set, typed as UserEventUnknown so
     * later category checks always pass.
     */
    private fun createUnknownNotification(title: String, body: String, eventId: String): NotificationContent {
        return NotificationContent.EventContent(
                title,
                body,
                "",
                "",
                "",
                eventId,
                "",
                UserEventUnknown::class.java
        )
    }
}

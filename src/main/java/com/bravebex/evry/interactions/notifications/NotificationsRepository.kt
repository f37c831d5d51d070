/*
 * Pairs a local store with a remote service for notification setup: reads of registration state
 * and topic lists go to one side, token and topic subscription calls to the other. Each remote
 * call records its success or failure through logEvent. logEvent appends an HTML-formatted line to
 * the local log and sends the same event to remote tracking. The remote calls never write the
 * stored flag or topics; only setNotificationsEnabled and setTopics do.
 */
package com.bravebex.evry.interactions.notifications

import com.bravebex.evry.model.remote.v4.ResponseData
import io.reactivex.Completable
import io.reactivex.Single

class NotificationsRepository(
    private val localDataSource: NotificationsLocalDataSource,
    private val remoteDataSource: NotificationsRemoteDataSource
) {
    val isNotificationsEnabled: Single<Boolean>
        get() = localDataSource.isTokenRegistered()

    val token: String
        get() = localDataSource.getLogs()

    val localTopics: Single<List<String>>
        get() = localDataSource.getRegisteredNotificationTopics()

    val remoteTopics: Single<List<String>>
        get() = remoteDataSource.getLocalizedTopics()

    /**
     * The log side effects run only when the Single is subscribed. A failure with no message is
     * logged with empty text, and the error still reaches the subscriber.
     */
    fun registerNotificationToken(token: String): Single<ResponseData> {
        return remoteDataSource.registerNotificationToken(token)
            .doOnSuccess { logEvent("notifications_token_registered") }
            .doOnError { logEvent("notifications_token_registration_failed", it.message ?: "") }
    }

    fun registerNotificationTopics(topics: List<String>): Completable {
        // An empty list completes at once, with no remote call and no log entry.
        return if (topics.isNotEmpty()) {
            remoteDataSource.subscribeToTopics(topics)
                .doOnComplete {
                    logTopicsRegistered(topics)
                }.doOnError {
                    logEvent("notifications_topics_failed", it.message ?: "")
                }
        } else {
            Completable.complete()
        }
    }

    private fun logTopicsRegistered(topics: List<String>) {
        logEvent("notifications_topics_registered", topics.joinToString(", "))
    }

    private fun logTopicsUnregistered(topics: List<String>) {
        logEvent("notifications_topics_unregistered", topics.joinToString(", "))
    }

    /**
     * For example, logEvent("a", "b") appends "[<b>a</b>] b<br>\n" locally and tracks ("a", "b")
     * remotely.
     */
    fun logEvent(event: String, text: String = "") {
        localDataSource.appendLog("[<b>$event</b>] $text<br>\n")
        remoteDataSource.trackEvent(event, text)
    }

    fun setNotificationsEnabled(value: Boolean): Completable {
        return localDataSource.setNotificationTokenRegistered(value)
    }

    fun setTopics(value: List<String>): Completable {
        return localDataSource.setNotificationTopics(value)
    }

    /**
     * Works like registerNotificationTopics but unsubscribes, and uses separate event names for
     * success and failure.
     */
    fun unregisterNotificationTopics(topics: List<String>): Completable {
        return if (topics.isNotEmpty()) {
            remoteDataSource.unsubscribeFromTopics(topics)
                .doOnComplete {
                    logTopicsUnregistered(topics)
                }.doOnError {
                    logEvent("notifications_topics_unreg_failed", it.message ?: "")
                }
        } else {
            Completable.complete()
        }
    }
}

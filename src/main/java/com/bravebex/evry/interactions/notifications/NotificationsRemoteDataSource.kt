/*
 * Handles the network and Firebase Cloud Messaging side of notifications. It fetches topics for
 * the device locale, registers the push token with two backends, reports events to the action
 * tracker, and subscribes to or unsubscribes from topics. The topic methods turn each Firebase
 * task into a Completable and merge them, so the result completes only once every topic succeeds
 * and errors as soon as any one fails.
 */
package com.bravebex.evry.interactions.notifications

import androidx.core.os.bundleOf
import api.EvryApi
import api.SummaryAiService
import app.analytics.ActionTracker
import com.bravebex.evry.extensions.lowerCountryCode
import com.bravebex.evry.extensions.lowerLanguageCode
import com.bravebex.evry.model.remote.v4.FirebaseTokenPostData
import com.bravebex.evry.model.remote.v4.ResponseData
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Locale

class NotificationsRemoteDataSource(
    private val summaryApi: SummaryAiService,
    private val braveBexApi: EvryApi,
    private val actionTracker: ActionTracker
) {

    /**
     * The country and language come from the JVM default locale at call time, passed through the
     * lowerCountryCode and lowerLanguageCode extensions.
     */
    fun getLocalizedTopics(): Single<List<String>> {
        return braveBexApi.getTopicsByLocale(
            Locale.getDefault().lowerCountryCode,
            Locale.getDefault().lowerLanguageCode
        )
    }

    fun registerNotificationToken(token: String): Single<ResponseData> {
        // The same payload, with a fixed client name, goes to both services.
        val data = FirebaseTokenPostData(token, "wizebrowser")
        // The SummaryAiService call runs only after EvryApi succeeds, and its failure is replaced
        // by ResponseData(true, null). So only an EvryApi error fails the Single, and the emitted
        // value is the second service's response.
        return braveBexApi.registerDevice(data)
            .flatMap { summaryApi.registerDevice(data).onErrorReturnItem(ResponseData(true, null)) }
    }

    fun trackEvent(event: String, text: String) {
        // The text is sent under the key "text" in the event bundle.
        actionTracker.logAction(event, bundleOf("text" to text))
    }

    fun subscribeToTopics(topics: List<String>): Completable {
        val firebaseMessaging = FirebaseMessaging.getInstance()
        // Completable.create runs its body on each subscription, so subscribeToTopic is called
        // only when the result is subscribed. If a failed task carries no exception, a generic one
        // naming the topic is used.
        val subscribeOperations = topics.map { topic ->
            Completable.create { emitter ->
                firebaseMessaging.subscribeToTopic(topic).addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        emitter.onComplete()
                    } else {
                        emitter.onError(
                            task.exception ?: Exception("Unknown exception while subscribe to topic $topic")
                        )
                    }
                }
            }
        }

        // merge subscribes to every topic's Completable at once, so requests run in parallel, and
        // an empty list completes immediately.
        return Completable.merge(subscribeOperations)
    }

    fun unsubscribeFromTopics(topics: List<String>): Completable {
        val firebaseMessaging = FirebaseMessaging.getInstance()
        // Mirrors subscribeToTopics with unsubscribeFromTopic and the same completion and error
        // handling.
        val subscribeOperations = topics.map { topic ->
            Completable.create { emitter ->
                firebaseMessaging.unsubscribeFromTopic(topic).addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        emitter.onComplete()
                    } else {
                        emitter.onError(
                            task.exception ?: Exception("Unknown exception while subscribe to topic $topic")
                        )
                    }
                }
            }
        }

        // Completes after all topics finish; the first failure ends the merged Completable with
        // that error.
        return Completable.merge(subscribeOperations)
    }
}

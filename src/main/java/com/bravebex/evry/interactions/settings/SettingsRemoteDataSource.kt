/*
 * Supplies settings values from remote sources: a feedback link read from remote config, and a
 * server time taken from a response header of an API call, or from the device clock on stage
 * builds.
 */
package com.bravebex.evry.interactions.settings

import api.EvryApi
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import config.BuildFlags
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

class SettingsRemoteDataSource(
    private val remoteConfig: RemoteConfigFetcher,
    private val braveBexApi: EvryApi
) {

    fun observeFeedbackLink(): Single<String> {
        return Single.fromCallable { remoteConfig.getString("feedback_link") }
    }

    val serverTime: Single<Long>
        get() =
            if (BuildFlags.isStage()) {
                // The device time is read when the property is accessed, not when the Single is
                // subscribed.
                System.currentTimeMillis().toSingle()
            } else {
                braveBexApi.getSleepMoneyStatus()
                    .flatMap { response ->
                        Single.create(SingleOnSubscribe<Long> { emitter ->
                            try {
                                // A missing or non-numeric header yields 0 rather than an error.
                                emitter.onSuccess(response.headers().get("X-Server-Time")?.toLongOrNull() ?: 0L)
                            } catch (e: Exception) {
                                emitter.onError(e)
                            }
                        })
                    }
            }
}

package com.bravebex.evry.ai.wizeuser

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

class WizeProfileRepository(
    private val remoteDataSource: WizeRemoteDataSource,
    private val localDataSource: WizeProfileLocalDataSource
) {
    val accessToken: String?
        get() = localDataSource.accessToken

    // Falls back to the remote profile when no cached one can be read.
    fun getWizeProfile(): Single<WizeProfile> = localDataSource
        .getWizeProfile()
        .onErrorResumeNext(Function { loadWizeProfile() })

    /**
     * Authorizes, stores the session token, then loads and caches the profile. Any failure re-runs
     * the whole chain from authorize, 1 s after the error; after five retries the next error is
     * passed on to the caller.
     */
    fun authWize(requestData: WizeAuthRequestData): Completable = remoteDataSource
        .authorize(requestData)
        .flatMapCompletable { session ->
            localDataSource
                .setWizeAccessToken(session.sessionToken)
                .andThen(loadWizeProfile())
                .toCompletable()
        }
        .retryWhen { errors ->
            errors
                .zipWith(Flowable.range(1, 6), BiFunction { error: Throwable, attempt: Int ->
                    if (attempt > 5) throw error else attempt
                })
                .delay(1000L, TimeUnit.MILLISECONDS)
        }

    fun setAccessToken(accessToken: String?): Completable = localDataSource
        .setWizeAccessToken(accessToken)

    /**
     * Caches the fetched profile before emitting it, so later reads are served locally.
     */
    private fun loadWizeProfile(): Single<WizeProfile> = remoteDataSource
        .getProfile()
        .flatMap { wizeProfile ->
            localDataSource
                .setWizeProfile(wizeProfile)
                .toSingle { wizeProfile }
        }
}

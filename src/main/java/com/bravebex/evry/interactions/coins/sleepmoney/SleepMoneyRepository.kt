/*
 * Keeps the sleep money profile in a local store and falls back to the remote source when a local
 * read fails. A remote fetch saves the profile locally before emitting it, and a 404 from that
 * fetch becomes SleepMoneyUserException. The ad flag and the fraud status are read from the local
 * copy first, then from a full fetch. Updating the ad flag sends it to the server and only then
 * rewrites the local profile.
 */
package com.bravebex.evry.interactions.coins.sleepmoney

import app.core.scheduling.SchedulerProvider

import com.bravebex.evry.exceptions.SleepMoneyUserException
import com.bravebex.evry.extensions.toCompletable

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import java.net.HttpURLConnection

import model.AdEnabledRequest
import com.bravebex.evry.model.data.SleepMoneyProfile

import retrofit2.HttpException

class SleepMoneyRepository(
    private val sleepMoneyRemoteDataSource: SleepMoneyRemoteDataSource,
    private val sleepMoneyLocalDataSource: SleepMoneyLocalDataSource,
    private val schedulers: SchedulerProvider
) {

    /**
     * Emits the same response it saved, so a failed save fails the whole Single. withErrorHandler
     * wraps the fetch and the save together.
     */
    fun getSleepMoneyProfile(): Single<SleepMoneyProfile> =
        sleepMoneyRemoteDataSource.getSleepMoneyProfile()
            .flatMap { response -> sleepMoneyLocalDataSource.saveSleepMoneyProfile(response).toSingleDefault(response) }
            .withErrorHandler()

    /**
     * The fallback Single is created at call time but is only subscribed if the local read fails.
     */
    fun getAdEnabledState(): Single<Boolean> =
        sleepMoneyLocalDataSource.getSleepMoneyProfile()
            .onErrorResumeNext(getSleepMoneyProfile())
            .map { profile -> profile.isAdEnabled }

    /**
     * Only a fraudStatus of exactly 0 yields false. For example, 0 gives false, while 2 or null
     * gives true.
     */
    fun getFraudStatus(): Single<Boolean> =
        sleepMoneyLocalDataSource.getSleepMoneyProfile()
            .onErrorResumeNext(getSleepMoneyProfile())
            .map { profile -> profile.fraudStatus == null || profile.fraudStatus != 0 }

    fun observeSleepMoneyProfile(): Observable<SleepMoneyProfile> = sleepMoneyLocalDataSource.observeSleepMoneyProfile()

    /**
     * If the local stream errors, it is replaced by one remote fetch, which emits a single profile
     * and then completes.
     */
    fun observeAdEnabledState(): Observable<Boolean> =
        sleepMoneyLocalDataSource.observeSleepMoneyProfile()
            .observeOn(schedulers.io())
            .onErrorResumeNext(getSleepMoneyProfile().toObservable())
            .map { profile -> profile.isAdEnabled }

    fun updateAdEnabled(state: Boolean): Completable {
        val updateRemote = sleepMoneyRemoteDataSource.updateAdEnabled(AdEnabledRequest(enabled = state))
            .toCompletable()

        // This fallback fetch skips withErrorHandler and the save in getSleepMoneyProfile, so a
        // 404 here comes out as the original HttpException. The fetched or stored profile is
        // copied with the new flag and saved.
        val updateLocal = sleepMoneyLocalDataSource.getSleepMoneyProfile()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.io())
            .onErrorResumeNext { sleepMoneyRemoteDataSource.getSleepMoneyProfile() }
            .map { profile -> profile.copy(isAdEnabled = state) }
            .flatMapCompletable(sleepMoneyLocalDataSource::saveSleepMoneyProfile)

        // The local write starts only after the remote call completes, so a remote failure leaves
        // the local profile unchanged.
        return updateRemote.andThen(updateLocal)
    }

    fun clearSleepMoney() = sleepMoneyLocalDataSource.clear()

    // A 404 from the server means there is no sleep money user
    private fun <T> Single<T>.withErrorHandler(): Single<T> =
        onErrorResumeNext { throwable ->
            when {
                // Only a 404 HttpException is mapped; every other error is passed through
                // unchanged.
                throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_NOT_FOUND ->
                    Single.error(SleepMoneyUserException())

                else ->
                    Single.error(throwable)
            }
        }

    companion object
}

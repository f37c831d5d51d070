/*
 * RxJava 2 helpers that turn server reply wrappers into plain values or errors, wrap lambdas as
 * Singles and Completables, build paged data from Retrofit responses, and give each stream type
 * the same threading and error logging. The reply checkers pass a value on only when the success
 * flag is set and the payload is present, and otherwise fail with the server message. The paged
 * mappers take the total from the TOTAL_COUNT_HEADER header or from the AI reply body. Each
 * withDefaults variant logs errors under TAG.
 */
package com.bravebex.evry.extensions

import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.ai.data.AiPagedDataResponse
import com.bravebex.evry.model.remote.v4.ResponseData
import com.bravebex.evry.model.remote.v4.ResponseWithIdData
import com.bravebex.evry.model.remote.v4.ResponseWithIdsData
import com.bravebex.infrastructure.FdLog
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import paging.PagedData
import paging.PagedDataObject
import retrofit2.Response

fun Single<ResponseWithIdData>.toResponseIdSingle(): Single<String> =
    flatMap { (success, message, id) ->
        Single.create { subscriber ->
            if (success && id != null) {
                subscriber.onSuccess(id)
            } else {
                subscriber.onError(RuntimeException(message))
            }
        }
    }

fun Single<ResponseWithIdsData>.toResponseIdsSingle(): Single<List<String>> =
    flatMap { (success, message, ids) ->
        Single.create<List<String>> { subscriber ->
            if (success && ids != null) {
                subscriber.onSuccess(ids)
            } else {
                subscriber.onError(RuntimeException(message))
            }
        }
    }

fun <T> T.toSingle(): Single<T> =
    Single.just(this)

/**
 * The lambda's result is discarded, and an exception it throws becomes onError.
 */
fun <T> (() -> T).toCompletable(): Completable =
    Completable.fromCallable(this)

fun <T> (() -> T).fromCallable(): Single<T> =
    Single.fromCallable(this)

fun <T> Single<T>.toCompletable(): Completable =
    ignoreElement()

fun fromCallable2(callable: () -> Unit): Completable {
    return Completable.fromCallable(callable)
}

fun <T> Single<Response<List<T>>>.mapToPagedData(): Single<PagedData<T>> {
    return compose<PagedData<T>>{
        return@compose it.map { response ->
            val total = response.headers().get(TOTAL_COUNT_HEADER)?.toInt() ?: 0
            // A null body becomes an empty list, so callers never get a null item list here.
            val body = response.body() ?: listOf()

            PagedData(total, body)
        }
    }
}

fun <T : Any> Single<AiPagedDataResponse<T>>.mapToAiPagedData(): Single<PagedData<T>> {
    return compose<PagedData<T>>{
        return@compose it.map { response ->
            val items = response.data
            // The total comes from the response body, not from TOTAL_COUNT_HEADER as in
            // mapToPagedData.
            PagedData(response.total, items)
        }
    }
}

fun Completable.withDefaults(schedulers: SchedulerProvider): Completable {
    return compose {
        // subscribeOn runs the subscription and upstream work on the io scheduler, and observeOn
        // then delivers results on the main thread; doOnError sits after observeOn, so logging
        // happens on the main thread and the error still reaches the subscriber.
        it.subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnError { error ->
                FdLog.logThrowable(TAG, error)
            }
    }
}

fun <T> Flowable<T>.withDefaults(schedulers: SchedulerProvider): Flowable<T> {
    return compose<T> {
        it.subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnError { error ->
                FdLog.logThrowable(TAG, error)
            }
    }
}

fun <T> Maybe<T>.withDefaults(schedulers: SchedulerProvider): Maybe<T> {
    return compose<T> {
        it.subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnError { error ->
                FdLog.logThrowable(TAG, error)
            }
    }
}

fun <T> Observable<T>.withDefaults(schedulers: SchedulerProvider): Observable<T> {
    return compose<T> {
        it.subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnError { error ->
                FdLog.logThrowable(TAG, error)
            }
    }
}

fun <T> Single<T>.withDefaults(schedulers: SchedulerProvider): Single<T> {
    return compose<T> {
        it.subscribeOn(schedulers.io())
            .observeOn(schedulers.mainThread())
            .doOnError { error ->
                FdLog.logThrowable(TAG, error)
            }
    }
}

/** [withDefaults] in call form, for a Single handed in as an argument. */
fun <T> withDefaultsSingle(source: Single<T>, schedulers: SchedulerProvider): Single<T> = source.withDefaults(schedulers)

/** [withDefaults] in call form, for a Completable handed in as an argument. */
fun withDefaultsCompletable(source: Completable, schedulers: SchedulerProvider): Completable = source.withDefaults(schedulers)

fun fromAction(callable: () -> Unit): Completable {
    return Completable.create { emitter: CompletableEmitter ->
        try {
            // The Completable completes only if the callable returns normally, and an Exception it
            // throws is passed to onError.
            callable()
            emitter.onComplete()
        } catch (exception: Exception) {
            emitter.onError(exception)
        }
    }
}

fun Single<ResponseData>.toResponseCompletable(): Completable {
    return flatMapCompletable { response ->
        Completable.create { emitter ->
            if (response.isSuccess) {
                emitter.onComplete()
            } else {
                emitter.onError(RuntimeException(response.message))
            }
        }
    }
}

fun <T> Single<Response<T>>.mapToPagedDataObject(): Single<PagedDataObject<T>> {
    return compose<PagedDataObject<T>> { single ->
        return@compose single.map { response ->
            val total = response.headers().get(TOTAL_COUNT_HEADER)?.toInt() ?: 0
            // Unlike mapToPagedData, the body is passed on as is, so PagedDataObject may receive
            // null.
            val body = response.body()

            PagedDataObject(total, body)
        }
    }
}

private const val TAG = "RxExtensions"

/**
 * Both Retrofit paged mappers read the total item count from this header.
 */
private const val TOTAL_COUNT_HEADER = "X-Total-Count"

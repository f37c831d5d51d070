package com.bravebex.evry.presentation.base

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Implementers supply the container that every compositeSubscribe result is added to, and the
 * handler used whenever no onError is passed, so errors are handled by default.
 */
interface ICompositable {
    val defaultErrorHandler: (Throwable) -> Unit
    val compositeDisposable: CompositeDisposable

    /**
     * Returns the same disposable so a caller can still dispose one subscription early.
     */
    private fun addToComposite(disposable: Disposable): Disposable {
        compositeDisposable.add(disposable)
        return disposable
    }

    // compositeSubscribe keeps the subscription in compositeDisposable; justSubscribe does not.
    fun <T> Single<T>.compositeSubscribe(
        onSuccess: (T) -> Unit = {},
        onError: (Throwable) -> Unit = defaultErrorHandler,
    ): Disposable = addToComposite(
        subscribe({ onSuccess(it) }, { onError(it) })
    )

    /**
     * The caller owns this disposable; nothing here disposes it.
     */
    fun <T> Single<T>.justSubscribe(
        onSuccess: (T) -> Unit = {},
        onError: (Throwable) -> Unit = defaultErrorHandler,
    ): Disposable = subscribe({ onSuccess(it) }, { onError(it) })

    fun <T> Maybe<T>.compositeSubscribe(
        onSuccess: (T) -> Unit = {},
        onError: (Throwable) -> Unit = defaultErrorHandler,
    ): Disposable = addToComposite(
        subscribe({ onSuccess(it) }, { onError(it) })
    )

    fun <T> Observable<T>.compositeSubscribe(
        onNext: (T) -> Unit = {},
        onError: (Throwable) -> Unit = defaultErrorHandler,
        onComplete: () -> Unit = {},
    ): Disposable = addToComposite(
        subscribe(
            { onNext(it) },
            { onError(it) },
            { onComplete() }
        )
    )

    fun <T> Flowable<T>.compositeSubscribe(
        onNext: (T) -> Unit = {},
        onError: (Throwable) -> Unit = defaultErrorHandler,
        onComplete: () -> Unit = {},
    ): Disposable = addToComposite(
        subscribe(
            { onNext(it) },
            { onError(it) },
            { onComplete() }
        )
    )

    fun Completable.compositeSubscribe(
        onSuccess: () -> Unit = {},
        onError: (Throwable) -> Unit = defaultErrorHandler,
    ): Disposable = addToComposite(
        subscribe({ onSuccess() }, { onError(it) })
    )

    /**
     * Untracked like the Single variant, so the caller must dispose it.
     */
    fun Completable.justSubscribe(
        onSuccess: () -> Unit = {},
        onError: (Throwable) -> Unit = defaultErrorHandler,
    ): Disposable = subscribe({ onSuccess() }, { onError(it) })
}

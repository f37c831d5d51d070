/*
 * Gives any implementer RxJava subscribe helpers that all funnel into a few core extension
 * functions. The composite forms record each resulting Disposable in the implementer's
 * compositeDisposable, so disposing or clearing that composite cancels them together. The
 * justSubscribe forms hand the Disposable back untracked. Implementers supply only the fallback
 * error handler and the composite. Every named variant below just picks a stream kind, takes the
 * stream as receiver or as a source argument, and chooses tracked or untracked.
 */
package com.bravebex.evry.presentation.base

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.reactivestreams.Publisher

interface ICompositable {
    /**
     * This default is read on each call that omits onError, since Kotlin evaluates default
     * arguments per call. A subscription keeps the handler it captured when it was made, so a
     * later change here affects only later subscriptions.
     */
    val defaultErrorHandler: (Throwable) -> Unit
    /**
     * Owns every composite subscription. Once it is disposed, RxJava's add disposes each newly
     * added Disposable at once, so a composite subscription made afterwards is cancelled
     * immediately.
     */
    val compositeDisposable: CompositeDisposable

    /**
     * Returns the given Disposable whether or not add accepted it, so a caller can still cancel
     * one subscription on its own without touching the rest.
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
     * The caller must keep and dispose the returned Disposable itself; disposing
     * compositeDisposable leaves this subscription running.
     */
    fun <T> Single<T>.justSubscribe(
        onSuccess: (T) -> Unit = {},
        onError: (Throwable) -> Unit = defaultErrorHandler,
    ): Disposable = subscribe({ onSuccess(it) }, { onError(it) })

    /**
     * Only success and error are wired, so a Maybe that completes empty calls neither callback.
     */
    fun <T> Maybe<T>.compositeSubscribe(
        onSuccess: (T) -> Unit = {},
        onError: (Throwable) -> Unit = defaultErrorHandler,
    ): Disposable = addToComposite(
        subscribe({ onSuccess(it) }, { onError(it) })
    )

    /**
     * Each Kotlin callback is wrapped in a lambda so it can stand in for RxJava's Consumer or
     * Action. onComplete runs once after the last onNext and never after onError.
     */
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

    /**
     * The lambda form of Flowable.subscribe requests items without bound, so this side applies no
     * backpressure limit.
     */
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

    /**
     * Here onSuccess is the completion callback: it runs once when the Completable finishes
     * without error.
     */
    fun Completable.compositeSubscribe(
        onSuccess: () -> Unit = {},
        onError: (Throwable) -> Unit = defaultErrorHandler,
    ): Disposable = addToComposite(
        subscribe({ onSuccess() }, { onError(it) })
    )

    fun Completable.justSubscribe(
        onSuccess: () -> Unit = {},
        onError: (Throwable) -> Unit = defaultErrorHandler,
    ): Disposable = subscribe({ onSuccess() }, { onError(it) })

    // The forms the presenters call: each subscribes through compositeSubscribe (justSubscribe for the
    // justSubscribe forms), on the stream as receiver or as the first argument.
    fun <T> Single<T>.compositeSubscribeSingle(onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler): Disposable = compositeSubscribe(onSuccess, onError)
    fun <T> Single<T>.subscribeSingle(onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler): Disposable = compositeSubscribe(onSuccess, onError)
    /**
     * compositeSubscribeSingleDefault and subscribeSingleSafe behave exactly like the tracked
     * Single form; only the names differ.
     */
    fun <T> Single<T>.compositeSubscribeSingleDefault(onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler): Disposable = compositeSubscribe(onSuccess, onError)
    fun <T> Single<T>.subscribeSingleSafe(onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler): Disposable = compositeSubscribe(onSuccess, onError)
    /**
     * Untracked, unlike every other named Single variant here.
     */
    fun <T> Single<T>.justSubscribeSingle(onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler): Disposable = justSubscribe(onSuccess, onError)
    /**
     * Single.wrap returns a source that is already a Single as it is and adapts any other
     * SingleSource, so both reach the tracked path.
     */
    fun <T> compositeSubscribeSingle(source: SingleSource<T>, onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler): Disposable = Single.wrap(source).compositeSubscribe(onSuccess, onError)
    fun <T> subscribeSingle(source: SingleSource<T>, onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler): Disposable = Single.wrap(source).compositeSubscribe(onSuccess, onError)
    fun <T> compositeSubscribeSingleDefault(source: SingleSource<T>, onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler): Disposable = Single.wrap(source).compositeSubscribe(onSuccess, onError)
    /**
     * Each Completable variant from here through subscribeCompletableWithError is tracked and
     * differs only by name.
     */
    fun Completable.compositeSubscribeCompletable(onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler): Disposable = compositeSubscribe(onSuccess, onError)
    fun Completable.subscribeCompletable(onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler): Disposable = compositeSubscribe(onSuccess, onError)
    fun Completable.compositeSubscribeCompletableDefault(onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler): Disposable = compositeSubscribe(onSuccess, onError)
    fun Completable.compositeSubscribeCompletableSafe(onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler): Disposable = compositeSubscribe(onSuccess, onError)
    fun Completable.subscribeCompletableSafe(onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler): Disposable = compositeSubscribe(onSuccess, onError)
    fun Completable.subscribeCompletableWithError(onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler): Disposable = compositeSubscribe(onSuccess, onError)
    fun Completable.justSubscribeCompletable(onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler): Disposable = justSubscribe(onSuccess, onError)
    fun compositeSubscribeCompletable(source: CompletableSource, onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler): Disposable = Completable.wrap(source).compositeSubscribe(onSuccess, onError)
    fun subscribeCompletable(source: CompletableSource, onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler): Disposable = Completable.wrap(source).compositeSubscribe(onSuccess, onError)
    /**
     * The only source-taking form that stays untracked, because the wrapped Completable goes
     * through justSubscribe.
     */
    fun justSubscribeCompletable(source: CompletableSource, onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler): Disposable = Completable.wrap(source).justSubscribe(onSuccess, onError)
    fun subscribeCompletableWithErrorConsumer(source: CompletableSource, onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler): Disposable = Completable.wrap(source).compositeSubscribe(onSuccess, onError)
    fun <T> Observable<T>.compositeSubscribeObservable(onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler, onComplete: () -> Unit = {}): Disposable = compositeSubscribe(onNext, onError, onComplete)
    fun <T> Observable<T>.subscribeObservable(onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler, onComplete: () -> Unit = {}): Disposable = compositeSubscribe(onNext, onError, onComplete)
    fun <T> Observable<T>.compositeSubscribeObservableDefault(onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler, onComplete: () -> Unit = {}): Disposable = compositeSubscribe(onNext, onError, onComplete)
    /**
     * Observable.wrap, like Single.wrap, passes an Observable through and adapts any other
     * ObservableSource.
     */
    fun <T> compositeSubscribeObservable(source: ObservableSource<T>, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler, onComplete: () -> Unit = {}): Disposable = Observable.wrap(source).compositeSubscribe(onNext, onError, onComplete)
    fun <T> subscribeObservable(source: ObservableSource<T>, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler, onComplete: () -> Unit = {}): Disposable = Observable.wrap(source).compositeSubscribe(onNext, onError, onComplete)
    // subscribeWithGlobal: one overload takes only the (trailing) success lambda, the other both callbacks.
    fun <T> Single<T>.subscribeWithGlobal(onSuccess: (T) -> Unit = {}): Disposable = compositeSubscribe(onSuccess)
    /**
     * This overload has no defaults, so it is chosen only when both lambdas are passed. A call
     * with one lambda or none picks the single-argument overload and falls back to
     * defaultErrorHandler.
     */
    fun <T> Single<T>.subscribeWithGlobal(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable = compositeSubscribe(onSuccess, onError)
    /**
     * The Observable overloads never pass onComplete, so completion is ignored here.
     */
    fun <T> Observable<T>.subscribeWithGlobal(onNext: (T) -> Unit = {}): Disposable = compositeSubscribe(onNext)
    fun <T> Observable<T>.subscribeWithGlobal(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable = compositeSubscribe(onNext, onError)
    fun Completable.subscribeWithGlobal(onSuccess: () -> Unit = {}): Disposable = compositeSubscribe(onSuccess)
    fun Completable.subscribeWithErrorHandler(onSuccess: () -> Unit = {}): Disposable = compositeSubscribe(onSuccess)
    fun Completable.subscribeWithGlobal(onSuccess: () -> Unit, onError: (Throwable) -> Unit): Disposable = compositeSubscribe(onSuccess, onError)
    // The bare subscribe(source, ...) form presenters call, for each stream kind.
    fun <T> subscribe(source: ObservableSource<T>, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler, onComplete: () -> Unit = {}): Disposable = subscribeObservable(source, onNext, onError, onComplete)
    /**
     * A Single matches this overload because it implements SingleSource, and it lands on the
     * tracked Single path.
     */
    fun <T> subscribe(source: SingleSource<T>, onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler): Disposable = subscribeSingle(source, onSuccess, onError)
    fun subscribe(source: CompletableSource, onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler): Disposable = subscribeCompletable(source, onSuccess, onError)
    fun <T> compositeSubscribeObservableDefault(source: ObservableSource<T>, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler, onComplete: () -> Unit = {}): Disposable = Observable.wrap(source).compositeSubscribe(onNext, onError, onComplete)
    fun <T> Flowable<T>.compositeSubscribeFlowable(onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler, onComplete: () -> Unit = {}): Disposable = compositeSubscribe(onNext, onError, onComplete)
    fun <T> Flowable<T>.compositeSubscribeFlowableDefault(onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler, onComplete: () -> Unit = {}): Disposable = compositeSubscribe(onNext, onError, onComplete)
    /**
     * Flowable.fromPublisher passes a Flowable through and wraps any other Reactive Streams
     * Publisher, letting non-RxJava publishers join the tracked path.
     */
    fun <T> compositeSubscribeFlowable(source: Publisher<T>, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler, onComplete: () -> Unit = {}): Disposable = Flowable.fromPublisher(source).compositeSubscribe(onNext, onError, onComplete)
    fun <T> subscribeFlowable(source: Publisher<T>, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler, onComplete: () -> Unit = {}): Disposable = Flowable.fromPublisher(source).compositeSubscribe(onNext, onError, onComplete)
    fun <T> compositeSubscribeFlowableDefault(source: Publisher<T>, onNext: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler, onComplete: () -> Unit = {}): Disposable = Flowable.fromPublisher(source).compositeSubscribe(onNext, onError, onComplete)
    fun <T> compositeSubscribeMaybe(source: MaybeSource<T>, onSuccess: (T) -> Unit = {}, onError: (Throwable) -> Unit = defaultErrorHandler): Disposable = Maybe.wrap(source).compositeSubscribe(onSuccess, onError)
}

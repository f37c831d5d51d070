/*
 * Base presenter that gives each screen a main-thread coroutine scope, a disposable bag and one
 * error path. Uncaught coroutine exceptions go through PresenterExceptionHandler to
 * defaultErrorHandler, an OnErrorConsumer that logs the error and then shows a toast or records an
 * analytics action. The injector must call d3 before a server error is handled, because d3 sets
 * actionTracker. On destroy the scope is cancelled and the subscriptions are disposed. Calls to
 * emit reach onFirstViewAttached only after the first view attaches, and at most once per two
 * seconds.
 */
package com.bravebex.evry.presentation.base

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.MvpView
import android.util.Log
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.core.os.bundleOf
import app.analytics.ActionTracker
import com.bravebex.evry.StringResourceIds
import com.bravebex.flat.utils.Utils
import com.bravebex.infrastructure.FdLog
import com.joom.lightsaber.internal.g_2
import injection.Injector
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class BaseMoxyPresenter<V : MvpView>(
    protected val errorHandler: ErrorHandler
) : MvpPresenter<V>(), CoroutineScope, ICompositable, g_2 {

    companion object {
        private const val TAG = "BaseMoxyPresenter"
    }

    protected open val exceptionHandler: CoroutineExceptionHandler =
        PresenterExceptionHandler(
            CoroutineExceptionHandler.Key,
            this
        )

    private var actionSubject = PublishSubject.create<Unit>()

    private lateinit var actionTracker: ActionTracker

    open val supervisionJob by lazy {
        SupervisorJob()
    }

    override val coroutineContext by lazy {
        // SupervisorJob keeps one failed child coroutine from cancelling its siblings, and each
        // failure goes to exceptionHandler instead.
        supervisionJob + Dispatchers.Main + exceptionHandler
    }
    override val compositeDisposable by lazy {
        CompositeDisposable()
    }

    override val defaultErrorHandler: (Throwable) -> Unit by lazy {
       OnErrorConsumer()
    }

    private class PresenterExceptionHandler(
        key: CoroutineContext.Key<CoroutineExceptionHandler>,
        private val presenter: BaseMoxyPresenter<*>
    ) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Hands the exception to the presenter's consumer, so coroutine failures and stream
            // errors share one path.
            presenter.defaultErrorHandler.invoke(exception)
        }
    }

    /**
     * The consumer of one presenter's errors. Classes outside a presenter extend it with that
     * presenter; a presenter's own inner classes extend OnErrorConsumer.
     */
    open class OnErrorConsumerFor(private val presenter: BaseMoxyPresenter<*>) : BaseErrorHandler() {
        // Called when the stream the consumer listens to completes without an error.
        open fun onComplete() = Unit

        @MainThread
        override fun handleError(error: Throwable) {
            val message = error.message ?: ""
            FdLog.error(TAG, "$message >> ${Log.getStackTraceString(error)}")
            // UnknownHostException is itself an IOException, so both branches end in the
            // bad-connection toast. The view state must implement MessageView, or the cast throws.
            when (error) {
                is UnknownHostException,
                is IOException -> showBadConnection()
                else -> presenter.errorHandler.handleError(error) { errorMessage ->
                    if (Utils.isDebugMode()) {
                        (presenter.viewState as MessageView).showToast(errorMessage)
                    } else {
                        // Logs the raw message, not errorMessage, and actionTracker must already
                        // be set by d3 at this point.
                        presenter.actionTracker.logAction(
                            "server_error",
                            bundleOf("errorMessage" to message)
                        )
                    }
                }
            }
        }

        @MainThread
        open fun showBadConnection() {
            (presenter.viewState as MessageView).showToastFromResource(StringResourceIds.flat_bad_connection_message)
        }
    }

    open inner class OnErrorConsumer : OnErrorConsumerFor(this@BaseMoxyPresenter)

    open fun onFirstViewAttached() = Unit

    // Screens that leave on back override this; the rest ignore it.
    open fun onBackPressed() = Unit

    // Resolves the injected fields from the injector.
    override fun d3(injector: Injector) {
        actionTracker = injector.getInstance(ActionTracker::class.java)
    }

    override fun a3(injector: Injector) {
    }

    fun emit() {
        actionSubject.onNext(Unit)
    }

    override fun onDestroy() {
        // Cancelling the context cancels supervisionJob and every coroutine launched in this scope
        // before super.onDestroy runs.
        coroutineContext.cancel()
        compositeDisposable.dispose()
        super.onDestroy()
    }

    // Runs once, when the first view attaches.
    open fun onFirstAttach() = Unit

    @CallSuper
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        onFirstAttach()
        // actionSubject is a PublishSubject that is subscribed only here, so any emit before the
        // first attach is lost. With throttleFirst, emits at 0 s, 1 s and 2.5 s run
        // onFirstViewAttached at 0 s and 2.5 s.
        compositeSubscribeObservable(actionSubject
            .throttleFirst(2, TimeUnit.SECONDS), {
            onFirstViewAttached()
        })
    }
}

/*
 * Shows user messages one at a time: when none is active, it shows the interactor's current
 * message and starts a timer, read from remote config, that closes it after hideDelaySeconds. A
 * button click, or the interactor reporting that same message as dismissed, closes it sooner.
 * Closing asks the view to animate out and cancels the timer; the view then calls onMessageHidden,
 * which dismisses the message in the interactor, clears currentMessage and loads the next. start
 * must run before messages appear, and stop cancels the timer and every subscription.
 */
package com.bravebex.evry.presentation.achevements.congrats

import com.arellomobile.mvp.InjectViewState
import com.bravebex.evry.extensions.getCongratSnackbarDurationSec
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.browser.webview.WebViewInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.core.scheduling.SchedulerProvider

@InjectViewState
class UserMessagePresenter @Inject constructor(
    private val userMessageInteractor: UserMessageInteractor,
    private val webViewInteractor: WebViewInteractor,
    private val schedulers: SchedulerProvider,
    remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<UserMessageView>(errorHandler) {
    /**
     * Non-null while a message is on screen or still animating out, and this blocks loading
     * another one.
     */
    private var currentMessage: UserMessage? = null
    /**
     * Read once when the presenter is built, so later config values don't apply to this instance.
     */
    private val hideDelaySeconds = remoteConfigFetcher.getCongratSnackbarDurationSec()
    private var hideTimer: Disposable? = null

    // Load next message or do nothing if there is active message or there is no any message to be displayed.
    private fun loadNextMessage() {
        if (currentMessage == null) {
            userMessageInteractor.getCurrent()?.let { showSnackBar(it) }
        }
    }

    private fun close() {
        viewState.hideUserMessage()
        hideTimer?.dispose()
        hideTimer = null
        // This does nothing while currentMessage is still set; the next message actually loads
        // from onMessageHidden once the animation ends.
        loadNextMessage()
    }

    private fun observeHidingMessage() {
        userMessageInteractor.observeDismissed()
            .withDefaults(schedulers)
            .compositeSubscribeObservable({ hidingMessage ->
                if (hidingMessage == currentMessage) {
                    close()
                }
            })
    }

    private fun observeUserMessages() {
        userMessageInteractor.observeAdded()
            .withDefaults(schedulers)
            .compositeSubscribeObservable({
                loadNextMessage()
            })
        // After a stop and a new start, a message still held in currentMessage is shown again with
        // a fresh timer; otherwise the interactor's current message is loaded.
        currentMessage?.let { showSnackBar(it) } ?: loadNextMessage()
    }

    private fun showSnackBar(userMessageData: UserMessage) {
        currentMessage = userMessageData
        viewState.showUserMessage(userMessageData)
        // With hideDelaySeconds of 5, for example, the message closes 5 seconds after it appears
        // unless it was closed earlier. The disposable is kept, so close and stop can cancel the
        // timer.
        Completable
            .complete()
            .delay(hideDelaySeconds, TimeUnit.SECONDS)
            .let { completable ->
                completable.withDefaults(schedulers).compositeSubscribeCompletable({ close() })
            }
            .also { hideTimer = it }
    }

    fun onCloseClicked() {
        close()
    }

    fun onOpenAppNegativeClicked(url: String, isRemember: Boolean) {
        // The url and the remember choice are stored first, and close runs only from the
        // completion callback.
        webViewInteractor.rememberUrl(url, isRemember)
            .withDefaults(schedulers)
            .compositeSubscribeCompletable(::close)
    }

    fun onOpenAppPositiveClicked(url: String, isRemember: Boolean) {
        // The interactor handles the positive choice with the url and the remember flag, and the
        // message closes once that completes.
        webViewInteractor.onOpenAppPositiveClicked(url, isRemember)
            .withDefaults(schedulers)
            .compositeSubscribeCompletable { close() }
    }

    fun onMessageHidden() {
        // A hidden message is dismissed, so only a later one can show next.
        currentMessage?.let(userMessageInteractor::dismiss)
        currentMessage = null
        loadNextMessage()
    }

    fun start() {
        observeUserMessages()
        observeHidingMessage()
    }

    fun stop() {
        hideTimer?.dispose()
        hideTimer = null
        // clear disposes the subscriptions but leaves the composite usable, so start can subscribe
        // again.
        compositeDisposable.clear()
    }
}

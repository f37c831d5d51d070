/*
 * Provides a base presenter that brings the chat session into a usable state once the user is
 * signed in to both Bravebex and chat. initChat connects first if needed, then branches on the two
 * login flags. When both hold, it attaches the me topic. When only the Bravebex login holds, it
 * logs in to chat with the user token and then attaches. A successful attach sends the device
 * token, and a listener registered in attachView runs initChat again after the connection is
 * restored.
 */
package com.bravebex.evry.presentation.chat.base

import com.arellomobile.mvp.MvpView
import com.bravebex.chat.error.ChatError
import com.bravebex.chat.model.interactors.AccountInteractor
import com.bravebex.chat.model.interactors.TinodeInteractor
import com.bravebex.chat.model.interactors.TopicInteractor
import com.bravebex.chat.tinode.tinodesdk.ConnectionListener
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.infrastructure.FdLog
import result.failure
import result.success

abstract class BaseChatPresenter<T : MvpView>(
    private val authInteractor: AuthInteractor,
    private val accountInteractor: AccountInteractor,
    private val tinodeInteractor: TinodeInteractor,
    private val topicInteractor: TopicInteractor,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<T>(errorHandler) {
    /**
     * Holds the listener of the current view attachment; listeners whose identity no longer
     * matches ignore later events.
     */
    private var connectionListener: ConnectionListener? = null

    // Set while a chat login is running, so that no second one is started
    private var chatInitialized = false

    private fun initConnectionListener() {
        val listener = object : ConnectionListener {
            override fun onConnectionRestored() {
                // Stops a listener from an earlier attachment, or one left after detachView
                // cleared the field, from starting chat init again.
                if (connectionListener !== this) return
                // Subclasses get onConnectionRestored only after chat init succeeds again.
                initChat(onSuccess = this@BaseChatPresenter::onConnectionRestored)
            }
        }
        connectionListener = listener
        tinodeInteractor.addConnectionListener(listener)
    }

    /**
     * Reports a true attachMe result through onSuccess, and reports false or a thrown error
     * through onFailure.
     */
    private fun attachMeTopic(onSuccess: (() -> Unit)?, onFailure: (() -> Unit)?) {
        tryLaunch(
            onSuccess = {
                if (it) {
                    onSuccess?.invoke()
                    // The device token is sent only after the me topic is attached.
                    sendDeviceToken()
                } else {
                    onFailure?.invoke()
                }
            },
            onError = {
                onFailure?.invoke()
                FdLog.errorWithThrowable(TAG, "attachMeTopic() error.", it)
            }
        ) {
            topicInteractor.attachMe()
        }
    }

    override fun attachView(view: T) {
        super.attachView(view)
        // Each attach registers a new listener, which replaces the previous one through the
        // identity check.
        initConnectionListener()
    }

    override fun detachView(view: T) {
        connectionListener = null
        super.detachView(view)
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    open fun onConnectionRestored() = Unit

    /** The presenter's error consumer, in the callback form tryLaunch and tryFlow take. */
    protected fun onError(): (Throwable) -> Unit = OnErrorConsumer()

    protected fun initChat(
        onAuthResult: ((Boolean) -> Unit)? = null,
        onSuccess: (() -> Unit)? = null,
        onFailure: (() -> Unit)? = null
    ) {
        // When not connected, this call only starts a connection and returns without invoking any
        // of the callbacks passed in.
        if (!tinodeInteractor.isConnected()) {
            tinodeInteractor.connect(manually = true)
            return
        }

        val isAuthenticatedInBravebex = authInteractor.isLoggedIn()
        val isAuthenticatedInChat = accountInteractor.isAuthenticated()

        // For example, if the user is signed in to Bravebex but not to chat, and a login is
        // already running, no branch matches and nothing happens.
        when {
            isAuthenticatedInBravebex && isAuthenticatedInChat -> {
                onAuthResult?.invoke(true)
                attachMeTopic(onSuccess, onFailure)
            }

            !isAuthenticatedInBravebex && !isAuthenticatedInChat -> {
                onAuthResult?.invoke(false)
                FdLog.debug(TAG, "User is NOT authenticated in Bravebex and Chat.")
            }

            !isAuthenticatedInBravebex && isAuthenticatedInChat -> {
                onAuthResult?.invoke(false)
                FdLog.debug(TAG, "User is NOT authenticated in Bravebex, but authenticated in Chat.")
            }

            // The chatInitialized check keeps a second login from being started while one is in
            // flight.
            isAuthenticatedInBravebex && !isAuthenticatedInChat && !chatInitialized -> {
                tryLaunch(
                    onStart = { chatInitialized = true },
                    onSuccess = { isAuthenticated ->
                        if (isAuthenticated) {
                            onAuthResult?.invoke(true)
                            attachMeTopic(onSuccess, onFailure)
                            FdLog.debug(TAG, "Now user is authenticated in Bravebex and Chat.")
                        } else {
                            // A failed chat login calls onFailure but never calls onAuthResult.
                            onFailure?.invoke()
                            FdLog.debug(TAG, "User is NOT authenticated in Chat.")
                        }
                    },
                    onError = onError(),
                    onFinally = { chatInitialized = false }
                ) {
                    // A missing Bravebex token fails with InvalidToken instead of attempting a
                    // chat login.
                    authInteractor.getUserToken()
                        ?.let(accountInteractor::loginWithToken)
                        ?: failure(ChatError.Auth.InvalidToken())
                }
            }
        }
    }

    private fun sendDeviceToken() {
        // Errors go to the presenter's error consumer, and success(Unit) gives the block a result
        // once the send returns.
        tryLaunch(onError = onError()) {
            tinodeInteractor.sendDeviceToken()
            success(Unit)
        }
    }

    companion object {
        /**
         * Tag passed to every FdLog call in this class.
         */
        const val TAG = "`9D3441A722FB9CDFF66749CF288021D91D678658695CFD1EA8D6479025A081AF"
    }
}

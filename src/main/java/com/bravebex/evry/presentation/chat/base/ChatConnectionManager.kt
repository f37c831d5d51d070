/*
 * Shares comments and saved resources into chat topics as HTML messages. It also runs chat
 * disconnect, topic leave and read-position calls as fire-and-forget coroutines on the application
 * scope. A share goes in order: ensureConnected connects the client if needed and runs
 * checkAuthenticated, and only then are messages built and published, followed by a launched
 * disconnect and a toast on the main thread. Comment shares go out over three topic lists, with
 * each publish followed by a gamification task completion, and one successful list counts as
 * overall success. The only mutable state is the checkingAuth flag, read and written by every auth
 * check.
 */
package com.bravebex.evry.presentation.chat.base

import app.analytics.ActionTracker
import android.content.Context
import android.text.TextUtils
import com.bravebex.chat.model.interactors.AccountInteractor
import com.bravebex.chat.model.interactors.MessagesInteractor
import com.bravebex.chat.model.interactors.TinodeInteractor
import com.bravebex.chat.model.interactors.TopicInteractor
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.interactions.chat.ApplicationCoroutineScope
import com.bravebex.evry.interactions.chat.launchSafely
import com.bravebex.evry.interactions.gamification.GamificationEvent
import com.bravebex.evry.interactions.gamification.GamificationInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.flat.utils.UrlUtils
import com.bravebex.infrastructure.FdLog
import com.bravebex.mobile.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.getOrNull as getResult

/**
 * actionTracker is internal rather than private, so other classes in the module, such as
 * ServerErrorTracker, can log through this manager.
 */
class ChatConnectionManager(
    private val context: Context,
    private val applicationCoroutineScope: ApplicationCoroutineScope,
    private val messagesInteractor: MessagesInteractor,
    private val gamificationInteractor: GamificationInteractor,
    private val authInteractor: AuthInteractor,
    private val accountInteractor: AccountInteractor,
    private val tinodeInteractor: TinodeInteractor,
    private val topicInteractor: TopicInteractor,
    internal val actionTracker: ActionTracker,
    errorHandler: ErrorHandler
) {

    /**
     * Label placed before the title in comment messages, loaded from resources the first time a
     * comment message is built.
     */
    private val createCommentString: String by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getString(R.string.flat_commented_on_a_resource)
    }

    /**
     * Label for messages sent by shareResourceToChat, loaded the same way on first use.
     */
    private val savedResourceString: String by lazy(LazyThreadSafetyMode.NONE) {
        context.resources.getString(R.string.flat_saved_resource_message)
    }

    // Guards against starting a second chat login while one is in progress.
    private var checkingAuth = false

    /**
     * Returns true only when the user is signed in to both Bravebex and chat and the topic
     * authorization check also reports true. A Bravebex session without a chat session first tries
     * a chat login with the Bravebex auth token.
     */
    private fun checkAuthenticated(): Boolean {
        val authenticatedInBravebex = authInteractor.isLoggedIn()
        val authenticatedInChat = accountInteractor.isAuthenticated()

        // The four branches cover every combination of the two session flags.
        return when {
            authenticatedInBravebex && authenticatedInChat -> {
                // User is authenticated in BraveBex and Chat.
                topicInteractor.checkAuthorization()
                    .getResult()
                    .isTrue()
            }

            !authenticatedInBravebex && !authenticatedInChat -> {
                // User is NOT authenticated in BraveBex and Chat.
                FdLog.debug(
                    "`CE256DE95388CA827387F6F418C22338700D3ECCC2521A50A224AD41AFBC363D",
                    "User is NOT authenticated in Bravebex and Chat."
                )

                false
            }

            !authenticatedInBravebex && authenticatedInChat -> {
                // User is NOT authenticated in BraveBex, but authenticated in Chat.
                FdLog.debug(
                    "`CE256DE95388CA827387F6F418C22338700D3ECCC2521A50A224AD41AFBC363D",
                    "User is NOT authenticated in Bravebex, but authenticated in Chat."
                )

                false
            }

            authenticatedInBravebex && !authenticatedInChat -> {
                // User is authenticated in BraveBex, but NOT authenticated in Chat.
                if (!checkingAuth) {
                    checkingAuth = true

                    // The safe calls skip the chat login entirely when getUserToken returns null.
                    val chatLoginResult = authInteractor
                        .getUserToken()
                        ?.let(accountInteractor::loginWithToken)
                        ?.getResult()
                        .isTrue()

                    // The also blocks run whatever checkAuthorization reports, so onLoggedIn is
                    // called after any successful chat login, even when authorization comes back
                    // false.
                    val result = if (chatLoginResult) {
                        // Now user is authenticated in BraveBex and Chat.
                        topicInteractor.checkAuthorization()
                            .getResult()
                            .isTrue()
                            .also { tinodeInteractor.onLoggedIn() }
                            .also {
                                FdLog.debug(
                                    "`CE256DE95388CA827387F6F418C22338700D3ECCC2521A50A224AD41AFBC363D",
                                    "Now user is authenticated in Bravebex and Chat."
                                )
                            }
                    } else {
                        // User is NOT authenticated in Chat.
                        FdLog.debug(
                            "`CE256DE95388CA827387F6F418C22338700D3ECCC2521A50A224AD41AFBC363D",
                            "User is NOT authenticated in Chat."
                        )

                        false
                    }

                    // Cleared before returning, so a later check can try the login again.
                    checkingAuth = false
                    result
                } else {
                    false
                }
            }

            else -> false
        }
    }

    private fun buildCommentMessage(
        body: String,
        url: String,
        title: String,
        imageUrl: String
    ): String {
        // Every caller-supplied value passes through htmlEncode, so quotes and angle brackets
        // cannot break out of their attribute or tag; for example, the title A & B is written as A
        // &amp; B. The %titleTextColor% and %urlTextColor% markers are written as literal text.
        return buildString {
            append("<img src=\"")
            append(TextUtils.htmlEncode(imageUrl))
            append("\"></img><font color=\"%titleTextColor%\" face=\"sans-serif-regular\" font-size=\"12px\">")
            append(createCommentString)
            append("</font>")

            append("<br><font color=\"%titleTextColor%\" face=\"sans-serif-medium\" font-size=\"14px\">")
            append(TextUtils.htmlEncode(title))
            append("</font></br>")

            append("<br><font color=\"%urlTextColor%\" face=\"sans-serif-medium\" font-size=\"12px\">")
            append("<a href=\"")
            append(TextUtils.htmlEncode(url))
            append("\">")
            // The visible link text comes from UrlUtils.getDisplayUrl, while href keeps the full
            // encoded URL.
            append(TextUtils.htmlEncode(UrlUtils.getDisplayUrl(url, true)))
            append("</a></font></br>")

            append("<br>")
            append(TextUtils.htmlEncode(body))
            append("</br>")
        }
    }

    private suspend fun sendMessageAndCompleteTask(
        topicName: String,
        type: String,
        body: String,
        url: String,
        title: String,
        previewUrl: String
    ): Boolean {
        // When getTopic finds no topic, the let block is skipped, so nothing is published and no
        // gamification task is completed.
        return topicInteractor.getTopic(topicName)?.let {
            val message = buildCommentMessage(body, url, title, previewUrl)

            // The gamification task is completed only after a successful publish. blockingGet
            // waits for it; a failure of that call still counts as sent, as the message was.
            messagesInteractor.publishMessage(topicName, message).getResult().isTrue().let { result ->
                if (result) {
                    // The message was sent successfully.
                    gamificationInteractor.completeTaskWithValue(
                        GamificationEvent.ShareComment,
                        type
                    )
                        .map { true }
                        .onErrorReturnItem(true)
                        .blockingGet()
                } else {
                    // The message was not sent successfully.
                    false
                }
            }
        }.isTrue()
    }

    private suspend fun sendMessages(
        topicNames: List<String>,
        type: String,
        body: String,
        url: String,
        title: String,
        previewUrl: String
    ): Boolean {
        // Every topic is attempted even after a failure. The result is true only if all sends
        // succeeded, and it is false for an empty list, where nothing was sent.
        var result = topicNames.isNotEmpty()
        // Sends run one after another in list order, each waiting for its publish and task
        // completion. With ["a", "b"] where "a" fails, "b" is still sent and the result is false.
        topicNames.forEach { topicName ->
            val successResult = sendMessageAndCompleteTask(
                topicName,
                type,
                body,
                url,
                title,
                previewUrl
            )

            if (!successResult) result = false
        }

        return result
    }

    private suspend fun shareComment(
        groupTopicNames: List<String>,
        spacesTopicNames: List<String>,
        privateChatsTopicNames: List<String>,
        body: String,
        url: String,
        title: String,
        previewUrl: String
    ): Boolean {
        // The three lists are sent in this order: groups, spaces, private chats. Each is tagged
        // with its type string, which is passed to the gamification task.
        val groupSuccess = sendMessages(
            groupTopicNames,
            "TYPE_GROUP",
            body,
            url,
            title,
            previewUrl
        )
        val spaceSuccess = sendMessages(
            spacesTopicNames,
            "TYPE_SPACE",
            body,
            url,
            title,
            previewUrl
        )
        val privateSuccess = sendMessages(
            privateChatsTopicNames,
            "TYPE_PRIVATE",
            body,
            url,
            title,
            previewUrl
        )

        // Overall success needs only one category to succeed; an empty category reports false.
        val result = when {
            // Example: no group topics (false), all space sends succeed (true), and one private
            // send fails (false), so the result is true.
            groupSuccess || spaceSuccess || privateSuccess -> true
            else -> false
        }
        // Disconnect is launched after all three lists, whatever their outcome, and before the
        // caller shows its toast.
        disconnect()
        return result
    }

    /**
     * A connection is started only when the client reports itself disconnected, and the auth check
     * runs either way; that check may itself log in to chat.
     */
    fun ensureConnected(): Boolean {
        if (!tinodeInteractor.isConnected()) {
            tinodeInteractor.connect(true)
        }
        return checkAuthenticated()
    }

    fun disconnect() {
        // Launched on the application scope rather than awaited, so callers return before the
        // client has disconnected.
        applicationCoroutineScope.launchSafely {
            tinodeInteractor.disconnect()
        }
    }

    fun leaveTopic(topicName: String) {
        // Fire-and-forget like disconnect, with no result reported to the caller.
        applicationCoroutineScope.launchSafely {
            topicInteractor.leaveTopic(topicName)
        }
    }

    fun shareCommentToChats(
        groupTopicNames: List<String>,
        spacesTopicNames: List<String>,
        privateChatsTopicNames: List<String>,
        commentText: String,
        commentUrl: String,
        resourceTitle: String,
        previewUrl: String
    ) {
        applicationCoroutineScope.launchSafely {
            // If ensureConnected fails, shareComment is never called, so nothing is sent and no
            // disconnect is launched, but the user still sees the failure toast.
            val result = when {
                !ensureConnected() -> false
                shareComment(
                    groupTopicNames,
                    spacesTopicNames,
                    privateChatsTopicNames,
                    commentText,
                    commentUrl,
                    resourceTitle,
                    previewUrl
                ) -> true
                else -> false
            }

            // Toasts must be shown on the main thread, so the coroutine switches dispatcher only
            // for this step.
            withContext(Dispatchers.Main) {
                if (result) {
                    // Toast if success.
                    context.showToastRes(R.string.flat_share_comment_to_chat_success)
                } else {
                    // Toast if failure.
                    context.showToastRes(R.string.flat_share_comment_to_chat_failure)
                }
            }
        }
    }

    fun shareResourceToChat(topicName: String, resourceUrl: String, resourceTitle: String, previewUrl: String) {
        applicationCoroutineScope.launchSafely {
            // Unlike shareCommentToChats, an auth failure here returns silently with no toast.
            if (!ensureConnected()) return@launchSafely

            // An unknown topic also ends with no message, no disconnect and no toast.
            topicInteractor.getTopic(topicName)?.let {
                // Same layout as buildCommentMessage, without the body paragraph and with the
                // saved-resource label in place of the comment label. No gamification task follows
                // this publish.
                val message =
                    "<img src=\"" + TextUtils.htmlEncode(previewUrl) +
                            "\"></img><font color=\"%titleTextColor%\" face=\"sans-serif-regular\" font-size=\"12px\">" +
                            savedResourceString +
                            "</font><br><font color=\"%titleTextColor%\" face=\"sans-serif-medium\" font-size=\"14px\">" +
                            TextUtils.htmlEncode(resourceTitle) +
                            "</font></br><br><font color=\"%urlTextColor%\" face=\"sans-serif-medium\" font-size=\"12px\"><a href=\"" +
                            TextUtils.htmlEncode(resourceUrl) +
                            "\">" + TextUtils.htmlEncode(
                        UrlUtils.getDisplayUrl(
                            resourceUrl,
                            true
                        )
                    ) + "</a></font></br>"

                val result = messagesInteractor.publishMessage(topicName, message).getResult().isTrue()
                // Disconnect is launched before the toast, regardless of whether the publish
                // succeeded.
                disconnect()
                withContext(Dispatchers.Main) {
                    if (result) {
                        // Toast if success.
                        context.showToastRes(R.string.flat_share_comment_to_chat_success)
                    } else {
                        // Toast if failure.
                        context.showToastRes(R.string.flat_share_comment_to_chat_failure)
                    }

                }
            }
        }
    }

    fun updateLastReadingPosition(topicName: String, seq: Int) {
        applicationCoroutineScope.launchSafely {
            // Passes seq straight through to setLastRead without awaiting it or checking its
            // result.
            messagesInteractor.setLastRead(topicName, seq)
        }
    }
}

/*
 * Drives the chat conversation screen. It observes messages, the topic, and the subscribers with
 * their attached resource for the current topicId, and pushes each emission to the view state.
 * Those observers and attachConversation fill shared state (the last topic, the connected flag,
 * the account id), and that state gates sending, deleting and read marking. On each view attach,
 * once launchOnConnected runs its callback, the topic is subscribed, then either only its info is
 * fetched or it is attached and earlier messages are loaded. On detach the topic is left through
 * ChatConnectionManager unless the topic screen was just opened.
 */
package com.bravebex.evry.presentation.chat.conversation

import android.content.Context
import android.graphics.Bitmap
import com.bravebex.chat.error.ChatError
import com.bravebex.chat.model.data.MessageComposite
import com.bravebex.chat.model.interactors.BravebexUserInteractor
import com.bravebex.chat.model.interactors.MessagesInteractor
import com.bravebex.chat.model.interactors.TopicInteractor
import com.bravebex.chat.model.interactors.MessagesInteractorProvider
import com.bravebex.chat.model.interactors.TinodeInteractor
import com.bravebex.chat.model.interactors.MessagesProvider
import com.bravebex.chat.model.interactors.AccountInteractor
import com.bravebex.evry.extensions.getMessageLengthLimit
import com.bravebex.evry.extensions.isNotNull
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.interactions.users.SocialFacesInteractor
import com.bravebex.evry.navigation.AppScreens
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.chat.base.BaseChatPresenter
import com.bravebex.evry.presentation.chat.base.ChatConnectionManager
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.mobile.R
import entity.ChatFulldiveUser
import com.bravebex.chat.local.entity.ChatMember
import com.bravebex.chat.local.entity.ChatResource
import com.bravebex.chat.local.entity.ChatTopic
import routing.Router
import app.core.scheduling.SchedulerProvider
import result.Result2
import result.successOf
import result.toSuccess

class ChatConversationPresenter(
    private val router: Router,
    private val context: Context,
    val topicInteractor: TopicInteractor,
    private val screensInteractor: ScreensInteractor,
    val accountInteractor: AccountInteractor,
    val messagesInteractor: MessagesInteractor,
    val resourceInteractor: MessagesInteractorProvider,
    private val socialFacesInteractor: SocialFacesInteractor,
    private val bravebexUserInteractor: BravebexUserInteractor,
    val subscriptionInteractor: MessagesProvider,
    private val chatConnectionManager: ChatConnectionManager,
    private val schedulers: SchedulerProvider,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    authInteractor: AuthInteractor,
    tinodeInteractor: TinodeInteractor,
    errorHandler: ErrorHandler
) :
    BaseChatPresenter<ChatConversationView>(
        authInteractor,
        accountInteractor,
        tinodeInteractor,
        topicInteractor,
        errorHandler
    ) {

    companion object

    /**
     * Avatar size and overlap shift in pixels for the faces bitmap; LazyThreadSafetyMode.NONE
     * means the first access is not synchronized.
     */
    private val userImageSize: Int by lazy(LazyThreadSafetyMode.NONE) { context.resources.getDimensionPixelSize(R.dimen.size_36dp) }
    private val userImageShift: Int by lazy(LazyThreadSafetyMode.NONE) { context.resources.getDimensionPixelSize(R.dimen.chat_resource_users_item_shift) }

    /**
     * Read once from remote config on first access, which is in onFirstViewAttach; the cached
     * value is then reused by updateSendButton, so later config changes are not picked up.
     */
    private val messageLengthLimit by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.getMessageLengthLimit() }

    /**
     * Last topic emitted by observeTopic; onSendMessage, updateSendButton and detachView check it
     * to know whether the topic is loaded.
     */
    private var topic: ChatTopic? = null
    /**
     * Set only through setConnected, from subscribe results and topic emissions; gates deleting,
     * per-message read marks and loading earlier messages.
     */
    private var connected: Boolean = false
    /**
     * Set when navigating to the topic screen so that the detach this causes keeps the topic
     * joined; detachView clears it afterwards.
     */
    private var openingTopic: Boolean = false

    /**
     * Read at the moment observers and requests start, so it has to hold the right id before
     * onFirstViewAttach.
     */
    var topicId: String = ""
    var userId: String = ""
    var topicTitle: String = ""
    /**
     * Account uid from the latest messages emission, used as the reader id in onMessageRead; empty
     * until the first emission arrives.
     */
    private var accountId: String = ""

    /**
     * Used when subscribe reports not connected for a user conversation: fetches the topic for
     * that user and the topic info without attaching.
     */
    private fun getTopicInfo() {
        tryLaunch(onError = onError()) { messagesInteractor.getTopic(userId, topicId) }
        tryLaunch(onError = onError()) { topicInteractor.getTopicInfo(topicId) }
    }

    /**
     * Resources whose URL starts with this topic-link prefix are not shown as a resource preview.
     */
    private fun isBravebexTopicLink(resource: ChatResource): Boolean {
        return resource.url.startsWith("https://links.example/t/")
    }

    private fun loadBravebexUsers(members: List<ChatMember>) {
        tryLaunch(onError = onError()) {
            bravebexUserInteractor.load(members.map { it.userId })
        }
    }

    private fun observeData() {
        observeMessages()
        observeTopic()
        observeSubscriptionsAndResource()
    }

    /**
     * Each emission is an account and messages pair; the account uid is cached for read marking.
     */
    private fun observeMessages() {
        tryFlow(
            onError = onError(),
            onEach = { (account, messages) ->
                viewState.showMessages(messages)
                accountId = account.uid
                viewState.setAccountId(accountId)
            }
        ) {
            messagesInteractor.observeMessages(topicId)
        }
    }

    private fun observeSubscriptionsAndResource() {
        tryFlow(
            onError = onError(),
            onEach = { (subscribers, resource) ->
                if (resource != null) {
                    // With a resource, the topic image falls back to the title only, and the
                    // resource itself is shown unless it is a topic link.
                    if (!isBravebexTopicLink(resource)) {
                        viewState.showResource(resource)
                    }
                    viewState.showTopicImage(null, topicTitle)
                } else {
                    // Without a resource, the topic image is built from the subscribers' faces.
                    generateFacesBitmap(subscribers)
                }
                viewState.showMembers(subscribers)
                loadBravebexUsers(subscribers)
            }
        ) {
            subscriptionInteractor.observeSubscriptionsAndResource(topicId)
        }
    }

    private fun observeTopic() {
        tryFlow(
            onError = onError(),
            onEach = { topic ->
                if (this@ChatConversationPresenter.topic != topic) {
                    // Only a topic that differs by equals from the cached one updates state, so
                    // repeated equal emissions neither reset the connection flag nor retitle the
                    // view.
                    this@ChatConversationPresenter.topic = topic
                    setConnected(topic.isJoined)
                    viewState.setTitle(topic.title.trim())
                    viewState.setSubtitle(topic.subtitle)
                }
            }
        ) {
            topicInteractor.observeTopic(topicId)
        }
    }

    private fun sendAllMessagesRead() {
        tryLaunch(onError = onError()) { topicInteractor.allRead(topicId, 0) }
    }

    /**
     * Shows progress and hides it as soon as the immediate Unit success arrives, giving a brief
     * loading state before attachConversation.
     */
    fun showLoadingMessages() {
        tryLaunch(
            onStart = viewState::showProgress,
            onError = onError(),
            onSuccess = {
                viewState.hideProgress()
            }
        ) {
            successOf(Unit)
        }
    }

    private fun openProfile(user: ChatFulldiveUser) {
        router.navigateTo(screensInteractor.getProfileScreen(user.id))
    }

    private fun setConnected(connected: Boolean) {
        this.connected = connected
        viewState.setConnectionState(connected)
    }

    /**
     * subscribe yields the join state. When not connected and a userId is set, only topic info is
     * fetched; every other case attaches the topic and loads messages. A separate topic info
     * request runs alongside, independent of the subscribe result.
     */
    fun attachConversation() {
        tryLaunch(
            onError = onError(),
            onSuccess = { connected ->
                setConnected(connected)
                if (!connected && userId.isNotEmpty()) {
                    getTopicInfo()
                } else {
                    attachTopicAndLoadMessages()
                }
                viewState.hideProgress()
            }
        ) {
            topicInteractor.subscribe(topicId)
        }
        tryLaunch(onError = onError()) { topicInteractor.getTopicInfo(topicId) }
    }

    /**
     * The optional onSuccess runs only after a successful attach, once read marking and
     * earlier-message loading have been launched; onSendMessage uses it to retry a send.
     */
    private fun attachTopicAndLoadMessages(onSuccess: (() -> Unit)? = null) {
        tryLaunch(
            onStart = viewState::showProgress,
            onComplete = viewState::hideProgress,
            onError = { error ->
                if (error is ChatError.Topic.NotFound) {
                    // A missing topic closes the screen; every other error goes to the shared
                    // handler.
                    viewState.showTopicNotFound()
                    router.exit()
                } else {
                    onError().invoke(error)
                }
            },
            onSuccess = {
                viewState.onTopicAttached()
                sendAllMessagesRead()
                getEarlierMessages()
                onSuccess?.invoke()
            }
        ) {
            topicInteractor.attachTopic(topicId)
        }
    }

    override fun onBackPressed() {
        router.exit()
    }

    fun openConversationTopic() {
        openingTopic = true
        router.navigateTo(AppScreens.TopicScreen(topicId))
    }

    fun onMessageClicked(message: MessageComposite) {
        // Deleting is offered only while connected, and the message is deleted only when the
        // dialog returns TextDialogConfirmed.
        if (connected) {
            screensInteractor
                .showTextDialogue(
                    titleTextId = R.string.flat_delete_message_title,
                    messageTextId = R.string.flat_delete_message_info,
                    positiveTextId = R.string.flat_delete,
                    negativeTextId = R.string.flat_cancel_title
                )
                .withDefaults(schedulers)
                .subscribeSingle(
                    onSuccess = { result ->
                        if (result is TextDialogResult.TextDialogConfirmed) {
                            deleteMessage(message)
                        }
                    }
                )
        }
    }

    override fun onConnectionRestored() {
        attachConversation()
    }

    fun onMessageRead(messages: List<MessageComposite>) {
        // Per-message read marks need the connection; sendAllRead is called in either case.
        if (connected) {
            tryLaunch(onError = onError()) {
                topicInteractor.markMessagesRead(topicId, accountId, messages)
            }
        }
        topicInteractor.sendAllRead(topicId)
    }

    fun openResourceUrl(resourceUrl: String) {
        router.navigateTo(screensInteractor.getBrowserScreen(resourceUrl))
    }

    fun onSendMessage(message: String) {
        // Three cases. With a known topic, the message is published and the input is cleared at
        // once, without waiting for the publish. While not connected, the topic is attached first
        // and the send is retried. Connected but with no topic yet shows a bad-connection toast.
        if (topic != null) {
            tryLaunch(onError = onError()) { messagesInteractor.publishMessage(topicId, message) }
            viewState.clearMessageInput()
            viewState.scrollToBottom()
        } else if (!connected) {
            attachTopicAndLoadMessages {
                onSendMessage(message)
            }
        } else {
            viewState.showToast(R.string.flat_bad_connection_message)
        }
    }

    fun openUrl(url: String) {
        router.openScreen(screensInteractor.getBrowserScreen(url))
    }

    fun onUserClicked(message: MessageComposite) {
        tryLaunch(
            onSuccess = { user -> openProfile(user) },
            onError = onError()
        ) {
            bravebexUserInteractor.getBravebexUser(message)
        }
    }

    fun updateLastReadingPosition(firstVisiblePosition: Int) {
        chatConnectionManager.updateLastReadingPosition(topicId, firstVisiblePosition)
    }

    private fun deleteMessage(message: MessageComposite) {
        tryLaunch(onError = onError()) {
            messagesInteractor.markMessageRead(topicId, message.seq, false)
            Unit.toSuccess()
        }
    }

    /**
     * A failure still shows the title with a null image, so the header gets an image update
     * whether or not the bitmap is built.
     */
    private fun generateFacesBitmap(members: List<ChatMember>) {
        tryLaunch(
            onSuccess = { facesBitmap: Bitmap ->
                viewState.showTopicImage(facesBitmap, topicTitle)
            },
            onError = {
                viewState.showTopicImage(null, topicTitle)
            }
        ) {
            socialFacesInteractor.getFacesBitmap(
                members.map { it.userId },
                userImageSize,
                userImageShift
            )
        }
    }

    fun updateSendButton(message: String) {
        // Example: with a limit of 500, a 501-character text disables the button, and an empty
        // text always does. Being disconnected lifts the topic requirement, because sending then
        // attaches first.
        val enable = message.isNotEmpty() && message.length <= messageLengthLimit && (topic.isNotNull() || !connected)
        viewState.setSendButtonEnabled(enable)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeData()
        // The passed-in title shows until observeTopic delivers the topic title; the send button
        // starts disabled until updateSendButton runs.
        viewState.setTitle(topicTitle.trim())
        viewState.setMessageLengthLimit(messageLengthLimit)
        viewState.setSendButtonEnabled(false)
    }

    override fun attachView(view: ChatConversationView) {
        super.attachView(view)
        viewState.initView()
        launchOnConnected(
            onConnected = {
                showLoadingMessages()
                attachConversation()
            }
        )
    }

    override fun detachView(view: ChatConversationView) {
        // Leaves the topic only when it was joined and loaded and the detach is not caused by
        // opening the topic screen.
        if (!openingTopic && connected && topic != null) {
            chatConnectionManager.leaveTopic(topicId)
        }
        openingTopic = false
        super.detachView(view)
    }

    fun getEarlierMessages() {
        if (connected) {
            tryLaunch(
                onStart = { viewState.showProgress() },
                onComplete = viewState::hideProgress,
                onError = onError()
            ) {
                // Any non-success result from isTopicOpen is returned unchanged and reaches
                // onError.
                val result = topicInteractor.isTopicOpen(topicId)
                when (result) {
                    is Result2.Success -> {
                        // Nothing loaded yet for this topic, request it
                        if (!result.value) {
                            messagesInteractor.checkTopic(topicId)
                        }
                        successOf(Unit)
                    }
                    else -> result
                }
            }
        }
    }
}

/*
 * Drives a screen that shares text to chats the user picks. The list combines space topics and
 * private topics from a live topic stream with a paged list of spaces, and each change rebuilds it
 * through updateOptions. On attach it starts topic loading and observation and requests the first
 * page of spaces. A share click turns the selected items into share targets in buildShareTargets,
 * publishes the text to each in shareContent and buildTargetTypes, and then reports gamification
 * events in sendToTopics before closing the screen. selectedOptions and message are shared by all
 * these steps and decide whether the share and send buttons are enabled.
 */
package com.bravebex.evry.presentation.chat.share

import com.bravebex.chat.model.interactors.AccountInteractor
import com.bravebex.chat.model.interactors.MessagesInteractor
import com.bravebex.chat.model.interactors.TinodeInteractor
import com.bravebex.chat.model.interactors.TopicInteractor
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.isMoneyEnabled
import com.bravebex.evry.extensions.isTrue
import com.bravebex.evry.extensions.getMessageLengthLimit
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.interactions.gamification.GamificationEvent
import com.bravebex.evry.interactions.gamification.GamificationInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.chat.base.BaseChatPresenter
import com.bravebex.evry.presentation.chat.users.view.ChatTopicItem
import com.bravebex.evry.presentation.chat.users.view.ChatUserItem
import com.bravebex.evry.presentation.chat.users.view.PrivateChatItem
import com.bravebex.evry.presentation.chat.users.view.PrivateChatsHeader
import com.bravebex.evry.presentation.chat.users.view.SpaceItem
import com.bravebex.evry.presentation.chat.users.view.SpacesHeader
import com.bravebex.evry.presentation.chat.users.view.UsersHeader
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.OffersAdapter
import routing.Router
import result.Result2 as Result
import result.orThrow
import result.toResult
import app.core.scheduling.SchedulerProvider
import com.bravebex.chat.local.entity.ChatTopic
import topics.ShareTarget
import topics.isPrivate
import topics.isSpace

/**
 * These strings are sent as the value of a SHARE gamification event, one for each target that
 * counts.
 */
private const val TYPE_PRIVATE = "TYPE_PRIVATE"

private const val TYPE_SPACE = "TYPE_SPACE"

private const val TYPE_GROUP = "TYPE_GROUP"

class ShareContentPresenter(
    private val router: Router,
    private val topicInteractor: TopicInteractor,
    private val spacesInteractor: SpacesInteractor,
    private val tinodeInteractor: TinodeInteractor,
    private val messagesInteractor: MessagesInteractor,
    private val resourcesInteractor: ResourcesInteractor,
    private val gamificationInteractor: GamificationInteractor,
    private val schedulers: SchedulerProvider,
    accountInteractor: AccountInteractor,
    authInteractor: AuthInteractor,
    remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler
) : BaseChatPresenter<ShareContentView>(
    authInteractor,
    accountInteractor,
    tinodeInteractor,
    topicInteractor,
    errorHandler
) {

    /**
     * Both remote values are read on first use and then cached, without synchronization.
     */
    private val messageLengthLimit by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.getMessageLengthLimit() }
    private val isRemoteMoneyEnabled by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.isMoneyEnabled() }

    /**
     * Total reported by the last loaded page, including spaces not yet fetched; updateOptions uses
     * it for the list count.
     */
    private var spacesTotal = 0
    /**
     * Allows only one page request at a time; doFinally clears it on success or error.
     */
    private var isLoadingSpaces: Boolean = false

    /**
     * Accumulated pages of spaces; its size is the offset for the next page request.
     */
    private val spaces = mutableListOf<OffersAdapter>()
    private var spaceTopics: List<ChatTopic> = listOf()
    private var privateTopics: List<ChatTopic> = listOf()

    /**
     * Matched with contains and -=, so the selected flag and removal depend on how the item types
     * compare for equality.
     */
    private val selectedOptions = mutableListOf<ChatUserItem>()

    /**
     * Prefix of every shared message and the initial text set on the view; message holds the text
     * the user types.
     */
    var shareText = ""
    private var message = ""

    /**
     * Every attach reloads topics, resubscribes to the topic stream and restarts space paging from
     * zero.
     */
    override fun attachView(view: ShareContentView) {
        super.attachView(view)

        initTopics()
        observeTopics()

        requestSpaces(true)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setSendEnabled(false)
        // selectedOptions starts empty, so the share button starts disabled.
        viewState.setShareButtonEnabled(selectedOptions.isNotEmpty())
        viewState.setMessage(shareText)
    }

    override fun onDestroy() {
        router.close()
    }

    fun refreshSpaces() = requestSpaces(false)

    /**
     * With first = true the list is reset and progress is shown only if it was already empty; a
     * plain refresh always shows progress. For example, reattaching with 20 loaded spaces clears
     * them and asks for offset 0 without a spinner.
     */
    private fun requestSpaces(first: Boolean) {
        if (isLoadingSpaces) {
            return
        }
        isLoadingSpaces = true
        var showProgress = true
        if (first) {
            showProgress = spaces.isEmpty()
            spaces.clear()
        }

        // The list size is captured so the result can be checked against the size at the moment it
        // arrives.
        val sizeBefore = spaces.size
        spacesInteractor
            .getSpaces(spaces.size)
            .withDefaults(schedulers)
            .doOnSubscribe {
                if (showProgress) {
                    viewState.showLoading()
                }
            }
            .doFinally {
                isLoadingSpaces = false
            }
            .subscribeSafe({
                // a result for an outdated page is ignored
                if (sizeBefore == spaces.size) {
                    spacesTotal = it.total()
                    spaces += it.items()
                    updateOptions()
                }
            })
    }

    /**
     * The targets are published on the IO dispatcher. A Failure result or a thrown error restores
     * the screen: progress is hidden, the error is shown, and both buttons are recomputed from the
     * current selection and message.
     */
    private fun shareContent(shareTargets: List<ShareTarget>) {
        launch {
            try {
                val types = withContext(Dispatchers.IO) { buildTargetTypes(shareTargets) }

                when (types) {
                    is Result.Success -> sendToTopics(types.value)
                    is Result.Failure -> {
                        viewState.hideProgress()
                        viewState.showError()
                        viewState.setShareButtonEnabled(selectedOptions.isNotEmpty())
                        updateMessage(message)
                    }
                    else -> {}
                }
            } catch (t: Throwable) {
                viewState.hideProgress()
                viewState.showError()
                viewState.setShareButtonEnabled(selectedOptions.isNotEmpty())
                updateMessage(message)
            }
        }
    }

    // Sends the message to every target and collects the gamification task type of each one that counts.
    private suspend fun buildTargetTypes(
        shareTargets: List<ShareTarget>
    ): Result<List<String>> {
        // For example, shareText "link" and message "hi" give "link\nhi".
        val text = shareText + "\n" + message
        // Targets are handled in order. If orThrow throws, the loop stops and shareContent's catch
        // takes over, while targets already published stay published.
        return shareTargets.mapNotNull {
            val topic = topicInteractor.fetchTopic(it.name).orThrow()
            val isSent = messagesInteractor.publishMessage(it.name, text).orThrow().isTrue()
            // A type is produced only when money is enabled, the topic was found and the publish
            // reported true. The private check comes first, so a private topic yields TYPE_PRIVATE
            // whatever the target kind.
            if (isRemoteMoneyEnabled && topic != null && isSent) {
                when {
                    topic.isPrivate() -> TYPE_PRIVATE
                    topic.isGroupLike && it is ShareTarget.Space -> TYPE_SPACE
                    topic.isGroupLike && it is ShareTarget.Group -> TYPE_GROUP
                    else -> null
                }
            } else {
                null
            }
        }.toResult()
    }

    /**
     * Each type triggers one completeTaskWithValue call, so two private targets give two SHARE
     * events with TYPE_PRIVATE. An empty list completes at once. doFinally runs after completion
     * or error alike and ends the session and the screen.
     */
    private fun sendToTopics(types: List<String>) {
        io.reactivex.Observable
            .fromIterable(types)
            .flatMapSingle {
                gamificationInteractor.completeTaskWithValue(GamificationEvent.SHARE, it)
            }
            .toList()
            .withDefaults(schedulers)
            .doFinally {
                viewState.hideProgress()
                viewState.showShareSuccess()
                tinodeInteractor.clearSession()
                router.close()
            }
            .subscribeSafe()
    }

    /**
     * Builds the list in a fixed order: space topics, private topics, then spaces. Each section
     * gets its header only when it is not empty.
     */
    private fun updateOptions() {
        val spaceTopicsViews = spaceTopics.map {
            ChatTopicItem(
                name = it.title(),
                id = it.id()
            )
        }
        val privateTopicsViews = privateTopics.map {
            ChatTopicItem(
                name = it.title(),
                id = it.id()
            )
        }

        val displaySpaces = spaces.filterNot { it.isCharity }

        // hidden charity spaces are not counted
        val spacesSize = spacesTotal - (spaces.size - displaySpaces.size)
        val spaceSpaces = displaySpaces.map {
            // Only the tag is kept; onShareClicked later uses it to search for the space's
            // resource.
            SpaceItem(name = "", tag = it.tag)
        }

        // Includes spaces not yet loaded. With 2 space topics, 1 private topic, 47 spaces and
        // three headers, the view receives 53.
        val total = spacesSize + spaceTopicsViews.size + privateTopicsViews.size

        // one more item for every shown header
        var topicsSize = 0

        val users = mutableListOf<ChatUserItem>()
        if (spaceTopicsViews.isNotEmpty()) {
            users += SpacesHeader
            users += spaceTopicsViews
            ++topicsSize
        }
        if (privateTopicsViews.isNotEmpty()) {
            users += PrivateChatsHeader
            users += privateTopicsViews
            ++topicsSize
        }
        if (spaceSpaces.isNotEmpty()) {
            users += UsersHeader
            users += spaceSpaces
            ++topicsSize
        }

        // Each item carries its current selected state, so toggleOption knows whether to add or
        // remove it.
        val list = users.map { ShareOptionWrapper(it, selectedOptions.contains(it)) }
        viewState.showOptions(list, total + topicsSize)
    }

    /**
     * The boolean passed to showProgress toggles the topics area: true shows it, false hides it.
     */
    private fun initTopics() {
        showLoadingFor(
            showProgress = {
                if (!it) {
                    viewState.hideTopics()
                } else {
                    viewState.showTopics()
                }
            },
            customError = viewState::showAttachMeTopicError
        )
    }

    /**
     * Each emission of the topic stream replaces both topic lists and rebuilds the options. catch
     * handles errors from the stream, and the outer try handles errors thrown while collecting.
     */
    private fun observeTopics() {
        val onError = defaultErrorHandler
        launch {
            try {
                topicInteractor
                    .observeTopics()
                    .catch { onError(it) }
                    .collect { topics ->
                        spaceTopics = topics.filter { t -> t.isSpace() }
                        privateTopics = topics.filter { t -> t.isPrivate() }

                        updateOptions()
                    }
            } catch (t: Throwable) {
                onError(t)
            }
        }
    }

    fun onShareClicked() {
        // Both buttons are disabled and progress is shown before the selection is read;
        // ErrorConsumer or shareContent restores them on failure.
        viewState.setShareButtonEnabled(false)
        viewState.setSendEnabled(false)
        viewState.showProgress()

        Single
            .fromCallable {
                // Splits the selection by item type: spaces contribute their tag, topic items
                // their id, and private chat items their name.
                Triple(
                    selectedOptions.filterIsInstance<SpaceItem>().map { it.tag },
                    selectedOptions.filterIsInstance<ChatTopicItem>().map { it.id },
                    selectedOptions.filterIsInstance<PrivateChatItem>().map { it.name }
                )
            }
            .flatMap { (spaceTags, chatsTopicNames, privateChatsNames) ->
                buildShareTargets(spaceTags, chatsTopicNames, privateChatsNames)
            }
            .withDefaults(schedulers)
            .subscribeWithErrorConsumer(
                { shareTopicNames ->
                    shareContent(shareTopicNames)
                },
                ErrorConsumer()
            )
    }

    /**
     * Group targets come first, then private ones, then spaces. A space target is built by
     * searching the tag for a resource and mapping it to its topic. flatMapSingle does not keep
     * tag order, so space targets may arrive in any order. If any space lookup fails, the list is
     * returned with no space targets at all, because the addAll step never runs.
     */
    private fun buildShareTargets(
        spaceTags: List<String>,
        chatsTopicNames: List<String>,
        privateChatsNames: List<String>
    ): Single<MutableList<ShareTarget>> {
        val sharedChatsList = mutableListOf<ShareTarget>()

        sharedChatsList += chatsTopicNames.map { ShareTarget.Group(it) }
        sharedChatsList += privateChatsNames.map { ShareTarget.Private(it) }

        return if (spaceTags.isNotEmpty()) {
            io.reactivex.Observable
                .fromIterable(spaceTags)
                .flatMapSingle { tag ->
                    resourcesInteractor.search(tag).flatMap { resource ->
                        topicInteractor.getTopicFor(resource.id).map { topic ->
                            ShareTarget.Space(topic.id())
                        }
                    }
                }
                .toList()
                .map { spacesSharedChats ->
                    sharedChatsList.addAll(spacesSharedChats)
                    sharedChatsList
                }
                .onErrorReturnItem(sharedChatsList)
        } else {
            Single.fromCallable { sharedChatsList }
        }
    }

    /**
     * Runs the base error handling, then restores progress and both buttons as shareContent does
     * on failure.
     */
    private inner class ErrorConsumer : OnErrorConsumer() {
        override fun accept(error: Throwable) {
            super.accept(error)
            viewState.hideProgress()
            viewState.setShareButtonEnabled(selectedOptions.isNotEmpty())
            updateMessage(message)
        }
    }

    /**
     * Send is enabled for 1 to messageLengthLimit characters; with a limit of 500, an empty text
     * or 501 characters disables it. The text is stored even when it is invalid.
     */
    fun updateMessage(message: String) {
        viewState.setSendEnabled(message.isNotEmpty() && message.length <= messageLengthLimit)
        this.message = message
    }

    /**
     * wrapper.selected is the state shown when the list was built: an unselected item is added and
     * a selected one removed. The list is then rebuilt so every flag reflects the new selection.
     */
    fun toggleOption(wrapper: ShareOptionWrapper) {
        val name = wrapper.option
        if (!wrapper.selected) {
            selectedOptions += name
        } else {
            selectedOptions -= name
        }

        viewState.setShareButtonEnabled(selectedOptions.isNotEmpty())
        updateOptions()
    }
}

/*
 * Presents a chat list screen that merges two event-category rows ("you" and "following") with
 * chat topics into one list, and picks which state the view shows. onCreate starts the profile,
 * me-topic, event-loading and social-mode observers. attachView triggers a load and starts the
 * topic and event streams. The event, topic and social-mode streams write into shared fields and
 * then call renderItems, which rebuilds the whole list from those fields. Login and category-chat
 * flows use screensInteractor.requestScreen with a random request id, and react when that request
 * completes.
 */
package com.bravebex.evry.presentation.chat.chats

import browsing.BrowsingMode
import chattopics.ChatTopicComposite
import chattopics.unreadCount
import com.bravebex.chat.model.interactors.AccountInteractor
import com.bravebex.chat.model.interactors.TopicInteractor
import com.bravebex.chat.model.interactors.TinodeInteractor
import com.bravebex.evry.appextensions.AppExtensionsInteractor
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.events.UserEventsInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.model.data.events.UserEvent
import com.bravebex.evry.navigation.AppScreens
import com.bravebex.evry.navigation.LoginScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.chat.base.BaseChatPresenter
import com.bravebex.evry.presentation.signin.SignInResult
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import result.Result2
import com.github.terrakok.cicerone.ResultListenerHandler
import routing.Router
import app.core.scheduling.SchedulerProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.UUID

class ChatsPresenter(
    router: Router,
    topicInteractor: TopicInteractor,
    private val screensInteractor: ScreensInteractor,
    private val profileInteractor: ProfileInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val authInteractor: AuthInteractor,
    private val userEventsInteractor: UserEventsInteractor,
    private val appExtensionsInteractor: AppExtensionsInteractor,
    private val remoteConfig: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider,
    tinodeInteractor: TinodeInteractor,
    accountInteractor: AccountInteractor,
    errorHandler: ErrorHandler
) : BaseChatPresenter<ChatsView>(
    authInteractor,
    accountInteractor,
    tinodeInteractor,
    topicInteractor,
    errorHandler
) {
    private var resultSubscription: ResultListenerHandler? = null
    /**
     * The latest event of each category; while null, no row for that category is rendered.
     */
    private var youEvent: UserEvent? = null
    private var followingEvent: UserEvent? = null
    private var topicsJob: Job? = null
    /**
     * Number of unread events among the items in the last emission of the matching category
     * stream.
     */
    private var youUnread: Int = 0
    private var followingUnread: Int = 0
    /**
     * The latest topic list from observeTopicsComposite; renderItems adds these rows only while
     * socialMode is true.
     */
    private var topics: List<ChatTopicComposite> = emptyList()
    /**
     * Holds only the two event subscriptions, so observeEvents can drop them before subscribing
     * again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Starts as true, so the chat connection and topic rows are allowed before observeSocialMode
     * emits its first value.
     */
    private var socialMode: Boolean = true
    private val router: Router = router
    private val topicInteractor: TopicInteractor = topicInteractor

    fun refreshChats() {
        initTopics(true)
    }

    /**
     * initTopics runs before the streams start, so a progress indicator can appear while nothing
     * has loaded yet; the streams then fill the list.
     */
    override fun attachView(view: ChatsView) {
        super.attachView(view)
        initTopics(false)
        observeTopicsComposite()
        observeEvents()
    }

    override fun onDestroy() {
        resultSubscription?.dispose()
        resultSubscription = null
        super.onDestroy()
    }

    /**
     * These observers start once per presenter, unlike those in attachView, which run on every
     * attach.
     */
    override fun onCreate() {
        super.onCreate()
        observeProfile()
        observeMeTopicState()
        loadUserEvents()
        observeSocialMode()
    }

    fun openMeProfile() {
        if (settingsInteractor.browsingMode().isRestricted()) {
            router.navigateTo(
                AppScreens.Profile(
                    false,
                    BrowsingMode.Default.create()
                )
            )
        } else {
            router.navigateTo(AppScreens.Profile2(2))
        }
    }

    /**
     * A guest is sent to login instead; after a successful login, signInBravebex reloads the
     * topics.
     */
    fun onCreateChatClick() {
        if (authInteractor.isLoggedIn()) {
            router.navigateTo(AppScreens.CreateChat)
        } else {
            signInBravebex()
        }
    }

    fun openSearchScreen() {
        router.navigateTo(screensInteractor.getSearchScreen())
    }

    fun openFriendsScreen() {
        router.navigateTo(AppScreens.FriendsScreen)
    }

    fun onItemClick(item: ChatTopicsWrapper) {
        val topic = item.topic?.topic
        if (topic != null) {
            // Marking the topic read runs in the background, and navigation does not wait for it;
            // a failure only reaches onError, and the chat still opens.
            launch {
                try {
                    topicInteractor.markRead(topic.name)
                } catch (error: Throwable) {
                    onError(error)
                }
            }
            router.navigateTo(
                AppScreens.Chat(
                    topic.name,
                    topic.title
                )
            )
        } else if (item.name == "you") {
            openCategoryChat("you")
        } else if (item.name == "following") {
            openCategoryChat("following")
        }
    }

    fun onSignInClick() {
        signInBravebex()
    }

    fun onRetry() {
        initTopics(true)
    }

    fun onReload() {
        initTopics(true)
    }

    /**
     * Passes false, so a progress indicator appears only if nothing has been loaded yet.
     */
    override fun onConnectionRestored() {
        initTopics(false)
    }

    private fun loadUserEvents() {
        subscribe(
            userEventsInteractor
                .loadEvents(true)
                .withDefaults(schedulers)
        )
    }

    private fun openCategoryChat(category: String) {
        // The random id ties this screen request to its result.
        val requestId = UUID.randomUUID().toString()
        val command = screensInteractor.requestScreen(
            requestId,
            AppScreens.CreateCategoryChat(
                requestId,
                category
            )
        )
            .subscribeOn(schedulers.io())
            .flatMapCompletable {
                userEventsInteractor.markEventsAsRead(category)
            }
        subscribe(command.withDefaults(schedulers))
    }

    private fun signInBravebex() {
        val requestId = UUID.randomUUID().toString()
        // Only SignInResult.Success reloads; a cancelled or failed sign-in leaves the screen
        // unchanged.
        subscribe(
            screensInteractor.requestScreen(requestId, LoginScreen(requestId))
                .withDefaults(schedulers),
            { result ->
                if (result is SignInResult.Success) {
                    initTopics(true)
                }
            }
        )
    }

    private fun renderItems() {
        // The list order is fixed: the "you" row, then the "following" row, then the topics.
        // Example: youEvent is set, followingEvent is null and socialMode is false, so items holds
        // just the "you" row.
        val items = buildList {
            youEvent?.let {
                add(
                    ChatTopicsWrapper(
                        null,
                        it,
                        "you",
                        youUnread
                    )
                )
            }
            followingEvent?.let {
                add(
                    ChatTopicsWrapper(
                        null,
                        it,
                        "following",
                        followingUnread
                    )
                )
            }
            if (socialMode) {
                topics.forEach {
                    add(
                        ChatTopicsWrapper(
                            it,
                            null,
                            null,
                            unreadCount(it.topic)
                        )
                    )
                }
            }
        }
        // Being logged out takes priority over every other state. When social mode is off, the
        // category rows are still set, together with the finish-authorization prompt. The invite
        // prompt appears only when social mode is on and no rows exist.
        if (!authInteractor.isLoggedIn()) {
            viewState.showAuthorization()
        } else if (!socialMode) {
            viewState.setItems(items)
            viewState.showFinishAuthorization()
        } else if (items.isEmpty()) {
            viewState.showInviteFriends()
        } else {
            viewState.setItems(items)
        }
    }

    private fun initTopics(retryBackoff: Boolean) {
        // Progress shows when a reload is forced or nothing is loaded yet. Example:
        // onConnectionRestored with topics already present shows no progress.
        if (retryBackoff || topics.isEmpty() && youEvent == null && followingEvent == null) {
            viewState.showProgress()
        }
        if (socialMode) {
            // The chat connection is attempted only in social mode; its callback turns the
            // connection state into an authorization prompt or a finish-authorization prompt.
            connectToChat(
                { connected ->
                    if (!connected) {
                        viewState.showAuthorization()
                    } else {
                        viewState.showFinishAuthorization()
                    }
                },
                onAttachMeTopicError = viewState::showAttachMeTopicError
            )
        }
        // Event loading is separate from the chat connection, so category rows can load even when
        // social mode is off.
        if (authInteractor.isLoggedIn()) {
            loadInitialEvents()
        } else {
            viewState.showAuthorization()
        }
    }

    private fun hasRestrictedAccess(): Boolean {
        return settingsInteractor.isRestricted() || settingsInteractor.browsingMode().isRestricted()
    }

    private fun loadInitialEvents() {
        // Single.merge subscribes to both first-page requests on the io scheduler; this method
        // does not use the pages they return.
        val observable = Single.merge(
            userEventsInteractor
                .getEventsPage(
                    "following",
                    0,
                    true
                )
                .subscribeOn(schedulers.io()),
            userEventsInteractor
                .getEventsPage(
                    "you",
                    0,
                    true
                )
                .subscribeOn(schedulers.io())
        )
        subscribe(
            observable
                .withDefaults(schedulers)
        )
    }

    private fun observeEvents() {
        // Clearing first keeps repeated attachView calls from stacking duplicate event
        // subscriptions.
        disposables.clear()
        disposables.add(
            subscribe(
                userEventsInteractor
                    .observeEvents(
                        "you",
                        1
                    )
                    .withDefaults(schedulers),
                { (_, items) ->
                    youUnread = items.count { event -> !event.isRead() }
                    // an empty page keeps the previously shown event
                    youEvent = items.firstOrNull() ?: youEvent
                    renderItems()
                }
            )
        )
        disposables.add(
            subscribe(
                userEventsInteractor
                    .observeEvents(
                        "following",
                        1
                    )
                    .withDefaults(schedulers),
                { (_, items) ->
                    followingUnread = items.count { event -> !event.isRead() }
                    // Same rule as the "you" stream: an empty emission keeps the last following
                    // row.
                    followingEvent = items.firstOrNull() ?: followingEvent
                    renderItems()
                }
            )
        )
    }

    private fun observeMeTopicState() {
        launch {
            try {
                topicInteractor.observeMeTopic()
                    .catch { onError(it) }
                    .collect {
                        // Each true value starts a separate coroutine, so loading topic info does
                        // not block the collection of further state changes.
                        if (it) {
                            this@ChatsPresenter.launch {
                                try {
                                    // The load runs on Dispatchers.Default. Failures can come back
                                    // as Result2.Failure or as a thrown error, and both go to
                                    // onError.
                                    val result = withContext(Dispatchers.Default) {
                                        topicInteractor.loadTopicsInfo()
                                    }
                                    if (result is Result2.Failure) {
                                        onError(result.error)
                                    }
                                } catch (error: Throwable) {
                                    onError(error)
                                }
                            }
                        }
                    }
            } catch (error: Throwable) {
                onError(error)
            }
        }
    }

    /**
     * distinctUntilChanged means cached rows are reset only when the user id actually changes.
     */
    private fun observeProfile() {
        subscribe(
            profileInteractor.observeUserId()
                .distinctUntilChanged()
                .withDefaults(schedulers),
            {
                // The reset does not re-render; the view changes on the next emission from an
                // event, topic or social-mode stream.
                youEvent = null
                followingEvent = null
                youUnread = 0
                followingUnread = 0
                topics = emptyList()
            }
        )
    }

    private fun observeSocialMode() {
        val browsingModeObservable = settingsInteractor.browsingModeChanges()
            .subscribeOn(schedulers.io())
        val commentsWidgetEnabledObservable = appExtensionsInteractor.commentsWidgetEnabled()
            .subscribeOn(schedulers.io())
        subscribe(
            Observable.combineLatest(
                browsingModeObservable,
                commentsWidgetEnabledObservable
            ) { browsingMode, commentsWidgetEnabled ->
                !browsingMode.isRestricted() && commentsWidgetEnabled
            }.withDefaults(schedulers),
            {
                socialMode = it
                // The create button also needs the settings-level restriction to be off, which the
                // social-mode value alone does not check.
                viewState.setCreateChatButtonVisible(socialMode && !hasRestrictedAccess())
                renderItems()
            }
        )
    }

    private fun observeTopicsComposite() {
        // This guard stops a repeated attach from starting a second collector while the first is
        // still active.
        if (topicsJob?.isActive == true) return
        topicsJob = launch {
            try {
                topicInteractor.observeTopicsComposite()
                    .catch { onError(it) }
                    .collect {
                        topics = it
                        // A topic is marked read only when the user opens it from the list.
                        renderItems()
                    }
            } catch (error: Throwable) {
                onError(error)
            }
        }
    }
}

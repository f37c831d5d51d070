/*
 * Runs an AI chat search screen. It takes typed or spoken queries, shows suggestions and recent
 * chat threads, and streams an assistant reply into the message list. Debounced field text goes to
 * onQueryTextSubmit for suggestions, while a sent query goes through searchByAi, which opens URLs
 * and domains directly and otherwise calls searchByMagicChat. With no thread, searchByMagicChat
 * calls loadThreads, which creates a thread and then calls searchByAi again. The streaming, reload
 * and paging paths all read and replace messages, loadedCount and loadingMore, and the access
 * flags set by observeIsProUser gate each chat request.
 */
package com.bravebex.evry.ai.aisearch

import routing.Router
import android.Manifest
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.SearchView
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ai.aisearch.model.MdMagicMessage
import com.bravebex.evry.ai.magicchat.model.MagicChatInteractor
import com.bravebex.evry.ai.prompts.AiPromptOption
import com.bravebex.evry.ai.summary.settings.aiassistants.model.Assistant
import com.bravebex.evry.ai.summary.settings.aimodel.model.AiModel
import com.bravebex.evry.ai.trial.TrialInteractor
import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.observeQueryTextChanges
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.search.suggestions.SuggestionsInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.system.ClipboardInteractor
import com.bravebex.evry.model.local.entity.ChatMessageSender
import com.bravebex.evry.navigation.AiAssistantSettingsDestination
import com.bravebex.evry.navigation.AiSearchHistoryDestination
import com.bravebex.evry.navigation.AiSubscriptionTutorialDestination
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SpeechRecognitionScreen
import com.bravebex.evry.navigation.TabScreens
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.permissions.PermissionsDeniedByUserException
import com.bravebex.evry.presentation.permissions.PermissionsInteractor
import com.bravebex.evry.presentation.search2.BaseSearchItem
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.presentation.search2.SearchItemType
import com.bravebex.evry.presentation.search2.speechrecognition.RecognitionResult
import com.bravebex.evry.presentation.signin.SigninState
import com.bravebex.flat.utils.UrlUtils
import com.bravebex.infrastructure.FdLog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import search.SearchEngineInteractor
import app.core.scheduling.SchedulerProvider
import app.markdown.MarkdownConfig
import assistants.DefaultAssistants
import chat.mapper.convertMessage
import chat.mapper.createAssistantPlaceholder
import chat.mapper.createUserMessage
import markdown.MarkdownProcessor
import plugins.MarkdownImagePlugin
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

class AiSearchPresenter(
    private val router: Router,
    private val context: Context,
    private val trialInteractor: TrialInteractor,
    private val billingInteractor: BillingInteractor,
    private val screensInteractor: ScreensInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val magicChatInteractor: MagicChatInteractor,
    private val clipboardInteractor: ClipboardInteractor,
    private val wizeProfileInteractor: WizeProfileInteractor,
    private val suggestionsInteractor: SuggestionsInteractor,
    private val permissionsInteractor: PermissionsInteractor,
    private val searchEngineInteractor: SearchEngineInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<AiSearchView>(errorHandler) {

    /**
     * Read and cleared by openSpeechRecognitionIfNeeded on attach. It is also passed to the search
     * tab when a non-AI engine is chosen.
     */
    var speechPending = false
    private var searchDisposable: Disposable? = null
    /**
     * Empty means no chat thread is active. In that case searchByMagicChat calls loadThreads to
     * create one, and onHistoryItemClicked resets it to empty to force a new thread.
     */
    var threadId = ""
    /**
     * The lazy value has no synchronization. It only overrides showBadConnection, and
     * searchBySuggestions uses it as its error handler.
     */
    private val errorConsumer by lazy(LazyThreadSafetyMode.NONE) {
        object : OnErrorConsumer() {
            override fun showBadConnection() {
                viewState.showNoConnectionError()
            }
        }
    }
    /**
     * Seeded with false so a late subscriber in openSpeechRecognitionIfNeeded gets the current
     * value at once. onFirstViewAttach pushes true, so pending speech input opens only after the
     * first-attach setup has run.
     */
    private val speechStateSubject = BehaviorSubject.create<Boolean>().apply {
        onNext(false)
    }

    var query: String = ""
    /**
     * Starts as true so AI prompts can show before any focus event arrives.
     */
    private var queryFieldFocused = true

    /**
     * Holds the markdown config built in init, and onDestroy clears it.
     */
    private var searchBar: MarkdownConfig? = null
    /**
     * Passed to convertMessage for every message loaded from the server, and nulled in onDestroy.
     */
    private var messageAdapter: MarkdownProcessor? = null
    private var messages: List<MdMagicMessage> = emptyList()

    /**
     * Number of threads requested both for suggestion history and by loadThreads.
     */
    private val historyLimit = 5
    /**
     * Number of messages requested by each getMessages call.
     */
    private val pageSize = 30
    /**
     * Guards against overlapping replies. It is set to false while a reply streams and back to
     * true on error or completion, so a query sent in the meantime on the same thread is dropped.
     */
    private var firstQuery = true

    private var assistant: Assistant = DefaultAssistants.getDefaultAssistant()
    private var aiModel: AiModel = AiModel.getDefaultAiModel()
    /**
     * Holds the server's totalCount after each load. It is raised by 2 locally when a query adds
     * its two entries.
     */
    private var loadedCount = 0
    /**
     * Stops loadCurrentThreadMessages and requestMore from running at the same time.
     */
    private var loadingMore = false
    /**
     * Null until observeIsProUser first emits. onActiveChanged handles this unknown state on its
     * own.
     */
    private var proUserState: Boolean? = null
    /**
     * True while hasFreeSearches reports trial searches left for the latest count.
     */
    private var searchLimited = false
    /**
     * True only when the web search setting is on and the user has pro or trial access.
     */
    private var searchEnabled = false

    /**
     * Builds the markdown processor once per presenter. Image clicks in rendered messages are
     * routed to openUrl.
     */
    init {
        val markdownProcessor = MarkdownProcessor(context)

        val config = MarkdownConfig.Builder(context)
            .setColor(context.getColorById(ColorResources.colorPermanentAccent))
            .setImageLoader { _: View?, url: String? ->
                openUrl(url!!)
            }
            .build()
        searchBar = config
        markdownProcessor.config = config

        markdownProcessor.plugins(listOf(MarkdownImagePlugin.create()))

        messageAdapter = markdownProcessor
    }

    /**
     * Runs on every attach. The speech check still fires only once per request, because it clears
     * speechPending.
     */
    override fun attachView(view: AiSearchView) {
        super.attachView(view)
        openSpeechRecognitionIfNeeded()
    }

    private fun saveSelectedSearchEngine(searchEngine: SearchEngine) {
        // Saves the engine first. Only after that succeeds does it update the view, and it leaves
        // for the regular search tab when the choice is not the AI engine, carrying the current
        // query and speechPending.
        searchEngineInteractor.selectEngine(searchEngine)
            .withDefaults(schedulers)
            .subscribeCompletable(
                onSuccess = {
                    viewState.selectSearchEngine(searchEngine)
                    if (searchEngine != SearchEngine.AiSearchEngine) {
                        router.navigateTo(TabScreens.SEARCH(query, speechPending))
                    }
                },
                onError = {
                    FdLog.error("AiSearchPresenter", "Cannot save selected search engine cause $it")
                }
            )
    }

    private fun searchByAi(query: String) {
        if (query.isNotEmpty()) {
            viewState.setQuery("")

            val searchQuery = query.trim()
            if (UrlUtils.isUrl(searchQuery)) {
                openUrl(searchQuery)
            } else if (UrlUtils.isDomain(searchQuery)) {
                openUrl("http://$searchQuery")
            } else {
                setSearchFocused(false)
                // Without access nothing is sent from here. Only the inner check in
                // searchByMagicChat updates the pro state on the view.
                if (hasSearchAccess()) {
                    searchByMagicChat(query)
                }
            }
        }
    }

    /**
     * Streams a reply only when a thread exists and no reply is in progress. A user entry and a
     * placeholder are added locally, and each stream event rewrites the placeholder in place.
     */
    private fun searchByMagicChat(text: String) {
        if (hasSearchAccess()) {

            if (firstQuery && threadId.isNotEmpty()) {
                firstQuery = false
                // Removes any leftover placeholder so the list holds at most one.
                messages = messages.filter { it.id != "id-temp-assistant" }
                val userChatMessage = createUserMessage(threadId, text)
                var tempAssistantChatMessage = createAssistantPlaceholder(threadId)

                messages = messages + listOf(userChatMessage, tempAssistantChatMessage)
                // Counts the two local entries so that the requestMore check of messages.size
                // against loadedCount stays in step.
                loadedCount += 2
                viewState.showMessages(messages, loadedCount)
                viewState.scrollToBottom()

                // The search count is raised before access is checked against it. With neither pro
                // nor free searches, Observable.empty completes at once, and onComplete then
                // reloads the thread.
                trialInteractor.incrementSearchCount()
                    .flatMapObservable { currentSearchCount ->
                        if (isProUser() || trialInteractor.hasFreeSearches(currentSearchCount)) {
                            // Applies the currently selected assistant to the thread before the
                            // reply is requested.
                            buildMessageCompletable()
                                .andThen(
                                    magicChatInteractor.streamChatReply(
                                        threadId,
                                        text,
                                        assistant.assistantAiId,
                                        aiModel.id,
                                        searchEnabled
                                    )
                                )
                        } else
                            Observable.empty()
                    }
                    .withDefaults(schedulers)
                    .subscribeObservable(
                        onNext = { event ->
                            viewState.showMessages(messages, loadedCount)
                            if (event.error != null) {
                                // An error event swaps the placeholder for the error entry and
                                // triggers a reload.
                                appendErrorMessage()
                            } else {
                                // Deltas are appended in order, so the pieces "Hel" and then "lo"
                                // build the message "Hello". Search results and follow-up
                                // questions replace the earlier values instead.
                                if (event.messageDelta != null)
                                    tempAssistantChatMessage =
                                        tempAssistantChatMessage.copy(message = "${tempAssistantChatMessage.message}${event.messageDelta}")
                                if (event.google != null)
                                    tempAssistantChatMessage =
                                        tempAssistantChatMessage.copy(google = event.google)
                                if (event.followUpQuestions != null)
                                    tempAssistantChatMessage =
                                        tempAssistantChatMessage.copy(followUpQuestions = event.followUpQuestions)

                                // Rebuilds the list on each event, swapping in the updated
                                // placeholder so the view gets a new list.
                                messages = messages.map {
                                    if (it.id === "id-temp-assistant") tempAssistantChatMessage
                                    else it
                                }
                                viewState.showMessages(messages, loadedCount)
                            }
                        },
                        onError = object : OnErrorConsumer() {
                            // A stream failure shows the error entry and re-enables the next
                            // query.
                            override fun onError(error: Throwable) {
                                appendErrorMessage()
                                viewState.scrollToBottom()
                                firstQuery = true
                            }
                        },
                        onComplete = {
                            loadCurrentThreadMessages()
                            firstQuery = true
                        }
                    )
            } else if (threadId.isEmpty()) {
                // With no thread yet, loadThreads creates one and calls searchByAi again with the
                // same text.
                loadThreads(text)
            }
        } else {
            // Tells the view the user lacks access.
            viewState.setProState(false)
        }
    }

    private fun checkIfUserSignedIn() {
        // If the sign-in check ends in SigninState.Failure, the screen is left.
        wizeProfileInteractor.ensureSignedIn()
            .withDefaults(schedulers)
            .compositeSubscribeSingle(onSuccess = {
                if (it is SigninState.Failure) {
                    router.exit()
                }
            })
    }

    private fun searchBySuggestions(query: String) {
        // Takes up to 5 engine suggestions and appends the recent threads. For an empty query it
        // also puts the clipboard item first, falling back to the list without it if that fetch
        // fails. Example: 7 suggestions, 3 threads and an empty query give 1 + 5 + 3 = 9 items.
        suggestionsInteractor.getSuggestions(query, getSearchEngine())
            .map { items ->
                items.map { item ->
                    BaseSearchItem.SearchItem(
                        id = 0L,
                        text = item.text,
                        url = item.url,
                        type = SearchItemType.Query2
                    )
                }.take(5)
            }
            .flatMap { items ->
                getHistorySubList().map { searchItems ->
                    items.toMutableList().apply {
                        addAll(searchItems)
                    }
                }
            }
            .flatMap { items ->
                if (query.isEmpty()) {
                    clipboardInteractor.fetchSearchItemForSuggestions()
                        .map { searchItem -> listOf(searchItem) + items }
                        .onErrorReturnItem(items)
                } else
                    items.toSingle()
            }
            .withDefaults(schedulers)
            .subscribeSingle(
                onSuccess = {
                    viewState.showItems(it)
                },
                onError = errorConsumer
            )
    }

    /**
     * Each thread gets a random id. An untitled thread shows "No Title", and paramId carries the
     * thread id used for opening and deleting.
     */
    private fun getHistorySubList(): Single<List<BaseSearchItem.SearchItem>> =
        magicChatInteractor.getThreads(skip = 0, limit = historyLimit)
            .map { data ->
                data.itemList.map { thread ->
                    BaseSearchItem.SearchItem(
                        id = (Math.random() * Long.MAX_VALUE).toLong(),
                        text = thread.name.ifEmpty { "No Title" },
                        url = "",
                        type = SearchItemType.History,
                        paramId = thread.id
                    )
                }
            }

    /**
     * Sets the thread's assistant to the current selection.
     */
    private fun buildMessageCompletable(): Completable =
        magicChatInteractor.changeAssistant(threadId, assistant.assistantAiId)

    private fun getSearchEngine(): SearchEngine {
        return searchEngineInteractor.defaultEngine()
    }

    /**
     * True for pro users or while trial searches remain.
     */
    private fun hasSearchAccess(): Boolean = isProUser() || searchLimited

    /**
     * Stores the focus and shows or hides suggestions without forcing them.
     */
    private fun setSearchFocused(isFocused: Boolean) {
        queryFieldFocused = isFocused
        viewState.setSuggestionsVisible(isVisible = isFocused, isForced = false)
    }

    /**
     * Decides in onFirstViewAttach whether the assistant control is shown.
     */
    private fun isSettingsPro(): Boolean =
        settingsInteractor.getBrowserMode().isFinWizeMode

    /**
     * False while proUserState is still null.
     */
    private fun isProUser(): Boolean = proUserState == true

    /**
     * The error entry reuses the placeholder id and is put at the end of the list. The reload
     * below then replaces the list, but it is skipped while another load is running.
     */
    private fun appendErrorMessage() {
        // Dropping the placeholder first lets the error entry take its place at the end of the
        // list.
        messages = messages.filter { it.id != "id-temp-assistant" }
        val errorMessage = MdMagicMessage(
            id = "id-temp-assistant",
            threadId = threadId,
            sender = ChatMessageSender.ASSISTANT.key,
            message = context.getString(StringResourceIds.flat_chat_error),
            created = Date(),
            type = "response",
            google = emptyList(),
            imageUrls = emptyList(),
            followUpQuestions = emptyList()
        )
        messages = messages + listOf(errorMessage)
        viewState.showMessages(messages, loadedCount)
        loadCurrentThreadMessages()
    }

    /**
     * Replaces the whole list with the first page from the server. doAfterTerminate clears
     * loadingMore on success and on error alike.
     */
    private fun loadCurrentThreadMessages() {
        if (!loadingMore) {
            loadingMore = true
            viewState.showLoadingMessages()
            magicChatInteractor.getMessages(threadId, skip = 0, limit = pageSize)
                .map { data ->
                    val listMessages = data.itemList.map { message ->
                        message.convertMessage(messageAdapter)
                    }
                    Pair(listMessages, data.totalCount)
                }
                .withDefaults(schedulers)
                .doAfterTerminate {
                    loadingMore = false
                    viewState.hideLoadingMessages()
                }
                .compositeSubscribeSingle(onSuccess = {
                    messages = it.first
                    loadedCount = it.second
                    viewState.showMessages(messages, loadedCount)
                    viewState.scrollToBottom()
                })
        }
    }

    /**
     * Switches threadId before loading, so later queries go to this thread. If the thread has no
     * messages, the current query is sent. This load does not check or set loadingMore.
     */
    private fun loadThreadMessages(threadId: String) {
        this.threadId = threadId
        magicChatInteractor.getMessages(threadId, skip = 0, limit = pageSize)
            .map { data ->
                val listMessages = data.itemList.map { message ->
                    message.convertMessage(messageAdapter)
                }
                Pair(listMessages, data.totalCount)
            }
            .withDefaults(schedulers)
            .compositeSubscribeSingle(onSuccess = {
                messages = it.first
                loadedCount = it.second
                viewState.showMessages(messages, loadedCount)
                setSearchFocused(false)
                if (messages.isEmpty()) searchByAi(query)
                viewState.scrollToBottom()
            })
    }

    /**
     * Fetches threads and, if more than historyLimit come back, deletes the first one's id. It
     * then creates a thread named from the text, loads its messages and stores the new id. The
     * closing searchByAi call finds a thread and so takes the streaming path.
     */
    private fun loadThreads(text: String) {
        magicChatInteractor.getThreads(0, limit = historyLimit)
            .map { data ->
                if (data.itemList.size > historyLimit) data.itemList[0].id
                else ""
            }
            .flatMapCompletable { oldestId ->
                if (oldestId.isNotEmpty()) magicChatInteractor.deleteThread(oldestId)
                else Completable.complete()
            }
            .andThen(magicChatInteractor.createThread(text))
            .flatMap { newThreadId ->
                magicChatInteractor.getMessages(newThreadId, skip = 0, limit = pageSize)
                    .map { data ->

                        val messages = data.itemList.map { message ->
                            message.convertMessage(messageAdapter)
                        }
                        Triple(newThreadId, messages, data.totalCount)
                    }
            }
            .withDefaults(schedulers)
            .compositeSubscribeSingle(onSuccess = {
                threadId = it.first
                messages = it.second
                loadedCount = it.third
                viewState.showMessages(messages, loadedCount)
                viewState.scrollToBottom()
                if (text.isNotEmpty()) {
                    searchByAi(text)
                }
            })
    }

    /**
     * combineLatest emits only after all three sources have emitted once. Example: not pro, free
     * searches left and web search on give searchEnabled true, and the view receives a pro state
     * of true.
     */
    private fun observeIsProUser() {
        val proStateObservable: Observable<Triple<Boolean, Int, Boolean>> =
            Observable.combineLatest(
                billingInteractor.observeIsAiProUser().observeOn(schedulers.io()),
                trialInteractor.observeSearchCount().observeOn(schedulers.io()),
                settingsInteractor.observeWebSearchState().observeOn(schedulers.io())
            ) { isPro: Boolean, searchCount: Int, searchState: Boolean ->
                Triple(isPro, searchCount, searchState)
            }

        proStateObservable.withDefaults(schedulers)
            .compositeSubscribeObservable(onNext = { values ->
                val (isPro: Boolean, searchCount: Int, searchState: Boolean) = values
                proUserState = isPro
                searchLimited = trialInteractor.hasFreeSearches(searchCount)
                searchEnabled = searchState && (isProUser() || searchLimited)
                viewState.setSearchActive(searchEnabled)
                viewState.setProState(hasSearchAccess())
            })
    }

    /**
     * distinctUntilChanged drops an emission whose assistant and model pair equals the previous
     * one.
     */
    private fun observeSelectedAssistant() {
        val selectionObservable = Observable.combineLatest(
            settingsInteractor.observeAssistant().observeOn(schedulers.io()),
            settingsInteractor.observeAiModel().observeOn(schedulers.io())
        ) { selectedAssistant, selectedAiModel ->
            Pair(selectedAssistant, selectedAiModel)
        }.distinctUntilChanged()

        selectionObservable
            .withDefaults(schedulers)
            .compositeSubscribeObservable(onNext = { values ->
                val (selectedAssistant, selectedAiModel) = values
                assistant = selectedAssistant
                aiModel = selectedAiModel
                viewState.setAiConfiguration(aiModel, assistant)
            })
    }

    /**
     * Before the pro state is known, the toggle is forced off. Without access it is turned off and
     * the subscription tutorial opens. Otherwise the setting is saved, and it flows back through
     * observeWebSearchState into searchEnabled.
     */
    fun onActiveChanged(isActive: Boolean) {
        when {
            proUserState == null -> viewState.setSearchActive(false)
            proUserState != true && !searchLimited -> {
                viewState.setSearchActive(false)
                router.openScreen(AiSubscriptionTutorialDestination(false))
            }

            else -> {
                settingsInteractor.setWebSearchEnabled(isActive)
                    .withDefaults(schedulers)
                    .compositeSubscribeCompletable()
            }
        }
    }

    /**
     * Removes the subscription from compositeDisposable before disposing it.
     */
    fun clearSearchDisposable() {
        searchDisposable?.run {
            compositeDisposable.remove(this)
            dispose()
        }
        searchDisposable = null
    }

    /**
     * Replaces any earlier field subscription. Text changes are debounced by 500 ms and
     * deduplicated, so typing "cat" quickly gives a single "cat" 500 ms after the last key.
     */
    fun searchByObservable(searchView: SearchView) {
        clearSearchDisposable()

        searchDisposable = searchView.observeQueryTextChanges(this::searchByAi)
            .debounce(500, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .withDefaults(schedulers)
            .compositeSubscribeObservable(onNext = this::onQueryTextSubmit)
            .also {
                compositeDisposable.add(it)
            }
    }

    /**
     * Resets the view only when there is neither a query nor an active thread.
     */
    fun resetIfIdle() {
        if (TextUtils.isEmpty(query) && threadId.isEmpty()) {
            viewState.resetSearchState()
            viewState.resetSearchState()
        }
    }

    fun onSearchEngineSelected(searchEngine: SearchEngine) {
        saveSelectedSearchEngine(searchEngine)
    }

    fun showPrompt(prompt: AiPromptOption) {
        viewState.setAiPrompt(prompt.titleRes)
    }

    /**
     * Waits for the history screen's result under a random key. Only a String result is used, and
     * it is taken as the thread id to open.
     */
    fun onAiSearchHistoryClicked() {
        val resultId = UUID.randomUUID().toString()
        screensInteractor.showScreen(resultId, AiSearchHistoryDestination(resultId))
            .withDefaults(schedulers)
            .compositeSubscribeSingle(onSuccess = {
                (it as? String)?.let { loadThreadMessages(it) }
            })
    }

    fun goBack() {
        router.exit()
    }

    fun copyMessage(aiChatMessage: MdMagicMessage) {
        clipboardInteractor
            .copyText(aiChatMessage.message.toString(), "plainTextLabel")
            .withDefaults(schedulers)
            .compositeSubscribeCompletable()
    }

    /**
     * Acts only on items that carry a thread id. After the thread is deleted, the suggestions are
     * rebuilt for the current query.
     */
    fun onDeleteItemClicked(item: BaseSearchItem) {
        item.paramId?.let {
            magicChatInteractor.deleteThread(it)
                .withDefaults(schedulers)
                .compositeSubscribeCompletable(onSuccess = {
                    searchBySuggestions(query)
                })
        }
    }

    fun searchFollowedText(followedText: String) {
        searchByAi(followedText)
    }

    /**
     * History items open their thread. A Suggestion2 item sends its url as the query, and any
     * other item sends its text.
     */
    fun onSuggestionClicked(item: BaseSearchItem) {

        if (item.type == SearchItemType.History) {
            item.paramId?.let { loadThreadMessages(it) }
        } else {
            query =
                if (item.type == SearchItemType.Suggestion2) item.url
                else item.text

            viewState.setQuery(query)
            searchByAi(query)
        }
    }

    fun openLink(link: String) {
        openUrl(link)
    }

    /**
     * Prompts show only while the field has focus and the query is empty.
     */
    fun onQueryFocusChanged(queryFieldHasFocus: Boolean) {
        setSearchFocused(queryFieldHasFocus)
        viewState.showAiPrompts(isVisible = queryFieldFocused && query.isEmpty())
    }

    /**
     * Receives the debounced field text. It always stores the text and updates the send button,
     * but it fetches suggestions only for non-empty text.
     */
    private fun onQueryTextSubmit(query: String) {
        val hasQuery = query.isNotEmpty()
        viewState.setSendEnabled(hasQuery)
        this.query = query
        viewState.showAiPrompts(isVisible = queryFieldFocused && this.query.isEmpty())

        if (hasQuery) {
            searchBySuggestions(query)
        }
    }

    /**
     * The two parts of the returned pair are passed to the popup as separate arguments.
     */
    fun showSearchEngines() {
        val searchEngines = searchEngineInteractor.engineOptions()
        viewState.showSearchEnginesPopUp(
            searchEngines.first,
            searchEngines.second
        )
    }

    /**
     * Clearing threadId makes searchByAi start a new thread for the item's text.
     */
    fun onHistoryItemClicked(item: BaseSearchItem) {
        this.threadId = ""
        searchByAi(item.text)
    }

    fun openSettings() {
        router.openScreen(AiAssistantSettingsDestination)
    }

    fun showChatText(message: MdMagicMessage) {
        viewState.showNativeSharePanel(message.message.toString())
    }

    /**
     * Shows an error dialog and, once it returns, prompts for speech again.
     */
    private fun onSpeechRecognitionFailed() {
        screensInteractor.showTextDialogue(
            titleTextId = StringResourceIds.flat_speech_recognition_error_title,
            messageTextId = StringResourceIds.flat_speech_recognition_error_description,
            negativeTextId = StringResourceIds.base_ok_title
        )
            .withDefaults(schedulers)
            .compositeSubscribeSingle(onSuccess = {
                promptSpeechInput()
            })
    }

    /**
     * Drops the markdown references before the base class cleans up.
     */
    override fun onDestroy() {
        messageAdapter = null
        searchBar = null
        super.onDestroy()
    }

    /**
     * Starts the assistant, pro-state and sign-in observers, then fills the initial suggestions
     * and engine. The speech subject is set to true last.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setAiAssistantVisibility(isSettingsPro())
        checkIfUserSignedIn()
        observeSelectedAssistant()
        observeIsProUser()

        searchBySuggestions(query)
        viewState.selectSearchEngine(getSearchEngine())
        // Lets a waiting speech subscriber open speech input now that setup is done.
        speechStateSubject.onNext(true)
    }

    fun searchCurrentQuery() {
        searchByAi(query)
    }

    /**
     * The BehaviorSubject replays its latest value, so speech opens at once if setup already ran.
     * distinctUntilChanged keeps a repeated true from opening it twice.
     */
    private fun openSpeechRecognitionIfNeeded() {
        if (speechPending) {
            speechPending = false
            speechStateSubject
                .distinctUntilChanged()
                .withDefaults(schedulers)
                .compositeSubscribeObservable(onNext = {
                    if (it) {
                        promptSpeechInput()
                    }
                })
        }
    }

    /**
     * Resets the search state before opening the URL in a new tab screen.
     */
    private fun openUrl(url: String) {
        viewState.resetSearchState()
        router.openScreen(screensInteractor.createTickerTabScreen(url))
    }

    /**
     * Asks for RECORD_AUDIO and opens speech recognition if it is granted. A denial by the user is
     * only logged, and other errors go to the base handler.
     */
    fun promptSpeechInput() {
        permissionsInteractor.requestPermissionsWithDialog(arrayOf(Manifest.permission.RECORD_AUDIO))
            .subscribeOn(schedulers.mainThread())
            .observeOn(schedulers.mainThread())
            .justSubscribeCompletable(
                ::onSpeechRecognize,
                object : OnErrorConsumer() {
                    override fun onError(error: Throwable) {
                        if (error is PermissionsDeniedByUserException) {
                            FdLog.debug("AiSearchPresenter", "User didn't allow permissions")
                            return
                        }
                        super.onError(error)
                    }
                }
            )
    }

    /**
     * Loads an older page, skipping the messages already held, and puts it in front of the list.
     * Example: with 30 held and a total of 75, it requests skip 30 and limit 30, leaving 60
     * messages.
     */
    fun requestMore() {
        if (!loadingMore && messages.size <= loadedCount) {
            viewState.showLoadingMessages()
            loadingMore = true
            magicChatInteractor.getMessages(threadId, skip = messages.size, limit = pageSize)
                .map { data ->
                    val listMessages = data.itemList.map { message ->
                        message.convertMessage(messageAdapter)
                    }
                    Pair(listMessages, data.totalCount)
                }
                .withDefaults(schedulers)
                .doAfterTerminate {
                    loadingMore = false
                    viewState.hideLoadingMessages()
                }
                .compositeSubscribeSingle(onSuccess = {
                    messages = it.first + messages
                    loadedCount = it.second
                    viewState.showMessages(messages, loadedCount)
                })
        }
    }

    /**
     * Recognized text goes to the suggestions but is not sent as a chat query. A failure opens the
     * error dialog.
     */
    private fun onSpeechRecognize() {
        val resultId = UUID.randomUUID().toString()
        screensInteractor.showScreen(resultId, SpeechRecognitionScreen(resultId, getSearchEngine()))
            .withDefaults(schedulers)
            .justSubscribeSingle(onSuccess = {
                when (it) {
                    is RecognitionResult.Success -> {
                        searchBySuggestions(it.text)
                    }

                    is RecognitionResult.Failed -> onSpeechRecognitionFailed()
                }
            })
    }

    companion object
}

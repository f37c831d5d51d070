/*
 * Runs an AI chat screen about one resource: it loads the resource and its summary, streams a
 * fresh summary when none is stored, and uses that summary as the first context message of a chat
 * thread. Three subjects carry the summary text, the thread id and a pending prompt id into a
 * combineLatest together with pro status, trial status and the web search setting. Each combined
 * state attaches the thread's message stream, gates chat and search, and may insert a prompt. A
 * question appends a user message and a placeholder, and streamed frames then fill that
 * placeholder in. The fields messages, totalCount, isStreaming and loadingMore are shared by all
 * of these paths.
 */
package com.bravebex.evry.ai.summary.base

import android.content.Context
import app.markdown.MarkdownConfig
import markdown.MarkdownProcessor
import markdownplugins.MarkdownPlugins
import androidx.annotation.StringRes
import assistants.DefaultAssistants
import com.bravebex.evry.R
import com.bravebex.evry.ai.aisearch.model.MdMagicMessage
import com.bravebex.evry.ai.magicchat.model.MagicChatInteractor
import com.bravebex.evry.ai.notes.model.NoteInteractor
import com.bravebex.evry.ai.summary.model.AiSummaryInteractor
import com.bravebex.evry.ai.summary.model.SummaryChatState
import com.bravebex.evry.ai.summary.settings.aiassistants.model.Assistant
import com.bravebex.evry.ai.summary.settings.aimodel.model.AiModel
import com.bravebex.evry.ai.threadinfo.ThreadInfoCoordinator
import com.bravebex.evry.ai.trial.TrialInteractor
import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.getThemeColor
import com.bravebex.evry.extensions.isNotNull
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.system.ClipboardInteractor
import com.bravebex.evry.model.data.WebResource
import com.bravebex.evry.model.local.entity.ChatMessageSender
import com.bravebex.evry.model.local.entity.DailySummary
import com.bravebex.evry.model.local.entity.InvestInstrument
import com.bravebex.evry.model.local.entity.ThreadInfo
import com.bravebex.evry.navigation.AiAssistantSettingsDestination
import com.bravebex.evry.navigation.AiSubscriptionTutorialDestination
import com.bravebex.evry.navigation.AiSummaryChatDestination
import com.bravebex.evry.navigation.CommentInputScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SelectPromptScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.signin.SigninState
import com.bravebex.flat.utils.StringUtils
import dailysummary.DailySummaryWithCategory
import app.feed.Resource
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import chat.mapper.convertMessages
import chat.mapper.createAssistantPlaceholder
import chat.mapper.createContextMessage
import chat.mapper.createUserMessage
import chat.mapper.toUtcMagicMessage
import routing.Router
import app.core.scheduling.SchedulerProvider
import java.util.Date
import java.util.UUID
import kotlin.math.min

open class AiChatPresenter constructor(
    private val context: Context,
    private val router: Router,
    private val noteInteractor: NoteInteractor,
    private val trialInteractor: TrialInteractor,
    private val aiSummaryInteractor: AiSummaryInteractor,
    private val threadInfoInteractor: ThreadInfoCoordinator,
    private val billingInteractor: BillingInteractor,
    private val screensInteractor: ScreensInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val resourcesInteractor: ResourcesInteractor,
    private val clipboardInteractor: ClipboardInteractor,
    private val magicChatInteractor: MagicChatInteractor,
    private val wizeProfileInteractor: WizeProfileInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<AiSummaryView>(errorHandler) {

    /**
     * Clears isStreaming as well as showing the error, because onMessageChanged keeps the send
     * button disabled while the flag is set.
     */
    inner class SummaryErrorConsumer : OnErrorConsumer() {
        override fun handleError(error: Throwable) {
            showErrorMessage()
            isStreaming = false
        }
    }

    /**
     * Does the same work as SummaryErrorConsumer, but is passed to the chat reply stream rather
     * than the summary stream.
     */
    inner class ChatErrorConsumer : OnErrorConsumer() {
        override fun handleError(error: Throwable) {
            showErrorMessage()
            isStreaming = false
        }
    }

    /**
     * Used by prefixWithTitle and getThreadTitle when the resource has no usable title.
     */
    var fallbackTitle: String? = null
    var chatCount: Int = 0
    private var threadInfo: ThreadInfo? = null
    private var resource: Resource? = null
    private var dailySummary: DailySummary? = null
    /**
     * Count of messages in the thread, used for paging in requestMore; addSummaryMessage sets it
     * to 1 for the synthetic context message alone.
     */
    private var totalCount: Int = 0
    private var loadingMore: Boolean = false
    private var isStreaming: Boolean = false
    /**
     * Stays null until billing emits through observeChatState; isProUser treats null as not pro,
     * and onSearchToggled treats it as unknown.
     */
    private var isPro: Boolean? = null
    private var trialAvailable: Boolean = false
    private var isSearchEnabled: Boolean = false
    var resourceId: String = ""
    var secondaryText: String = ""
    private var chatThreadId: String = ""
    /**
     * Carries the magic chat thread id, not summary text; observeChatState watches it for thread
     * changes.
     */
    private val summaryChangeSubject = PublishSubject.create<String>()
    /**
     * Carries a string resource id for insertPrompt, or 0 when there is none. These are
     * PublishSubjects and do not replay, so values pushed before observeChatState subscribes are
     * lost.
     */
    private val promptResSubject = PublishSubject.create<Int>()
    /**
     * Carries the summary text, which becomes promptText. Chat and sending stay blocked while it
     * is empty.
     */
    private val summaryStreamSubject = PublishSubject.create<String>()
    private var tooltipConfig: MarkdownConfig? = null
    private var tooltip: MarkdownProcessor? = null
    private var promptText: String = ""
    private var lastUserMessage: String = ""
    private var messages: List<MdMagicMessage> = emptyList()
    /**
     * Number of messages requested per page by loadThreadMessages and requestMore.
     */
    private val pageSize: Int = 5
    private var assistant: Assistant = DefaultAssistants.getDefaultAssistant()
    private var aiModel: AiModel = AiModel.getDefaultAiModel()
    private var sources: List<String> = emptyList()

    /**
     * Builds the markdown processor used to render every chat message. Its image loader callback
     * opens the image URL in the browser screen.
     */
    init {
        val processor = MarkdownProcessor(context)
        tooltipConfig = MarkdownConfig.Builder(context)
            .setColor(context.getThemeColor(R.attr.colorPermanentAccent))
            .setImageLoader { _, url -> openUrl(url) }
            .build()
        processor.config = tooltipConfig
        processor.plugins(MarkdownPlugins.defaultPlugins())
        tooltip = processor
    }

    /**
     * A Failure sign-in state closes the screen.
     */
    private fun checkIfUserSignedIn() {
        subscribeSingle(
            wizeProfileInteractor
                .ensureSignedIn()
                .withDefaults(schedulers),
            { if (it is SigninState.Failure) router.exit() }
        )
    }

    private fun openUrl(url: String) {
        router.navigateTo(screensInteractor.getBrowserScreen(url))
    }

    /**
     * Sets isStreaming first, so sending is blocked while the summary is generated.
     */
    private fun createSummaryWithStream(resource: Resource) {
        isStreaming = true

        var summary = ""
        subscribeObservable(
            aiSummaryInteractor.streamChatMessage(resource.id, resource.url, Date())
                .withDefaults(schedulers),
            {
                // Each delta extends the accumulated summary. The whole list is then replaced by
                // one context message holding the titled text so far, and any older messages are
                // dropped.
                if (it.messageDelta != null) {
                    summary += it.messageDelta
                    lastUserMessage = summary.prefixWithTitle()
                    if (summary.isNotEmpty()) {
                        messages = listOf(
                            createContextMessage(
                                getChatResourceId(),
                                lastUserMessage,
                                tooltip,
                                dailySummaryVsResourceType(),
                                sources
                            )
                        )
                        viewState.showMagicMessages(messages, totalCount)
                    }
                } else if (it.error.isNotNull()) {
                    showErrorMessage()
                }
            },
            SummaryErrorConsumer(),
            {
                // Only the finished summary is published to summaryStreamSubject, so promptText
                // stays empty until the stream completes. Pushing chatCount afterwards lets
                // observeChatState insert any pending prompt.
                summaryStreamSubject.onNext(summary)
                isStreaming = false
                viewState.onStreamComplete()
                promptResSubject.onNext(chatCount)
            }
        )
    }

    // Replaces the temporary assistant message with an error message
    private fun showErrorMessage() {
        // The error entry reuses the placeholder id, so the next send or error filters it out
        // again. It is prepended, so it sits before all other messages.
        messages = messages.filter {
            it.id != "id-temp-assistant"
        }
        messages = listOf(
            MdMagicMessage(
                "id-temp-assistant",
                getChatResourceId(),
                ChatMessageSender.ASSISTANT.key,
                tooltip?.process(context.getString(R.string.flat_chat_error)).toStringOrEmpty(),
                Date(),
                "response",
                emptyList(),
                emptyList(),
                emptyList()
            )
        ) + messages
        viewState.showMagicMessages(messages, totalCount)
    }

    /**
     * Builds markdown as a bold title, the summary text, then one "⚡" line per main point. For
     * example, points A and B give "⚡ A\n⚡ B\n" after the summary.
     */
    private fun DailySummary.content(): String {
        var summary = ""
        mainPoints.forEach { action ->
            summary += "⚡ $action\n"
        }
        return "**$title**\n\n${this.summary}\n\n$summary\n\n"
    }

    /**
     * The title comes from the resource, or from fallbackTitle through orDefault, and an empty
     * title counts as none. Text T with title X becomes "**X**__\n\n __T".
     */
    private fun String.prefixWithTitle(): String {
        val buildTitle = resource?.title.orDefault(fallbackTitle)?.takeIf { it.isNotEmpty() }
        return if (buildTitle != null) {
            "**$buildTitle**__\n\n __$this"
        } else {
            this
        }
    }

    /**
     * Selects the message type passed to the message mappers. The ticker check runs first, so a
     * URL holding a ticker gives "ticket-context" even when it is also a summary URL.
     */
    private fun dailySummaryVsResourceType(): String {
        val resource = resource ?: return "context"
        val ticketsId = InvestInstrument.extractTicker(resource.url)

        return when {
            ticketsId != null -> {
                "ticket-context"
            }

            with(SummaryUrls) { resource.isSummaryUrl() } -> {
                "daily-summary-context"
            }

            else -> "context"
        }
    }

    /**
     * setValid(false) disables sending until a summary arrives. getResourceSummary runs before the
     * chat state subscription is created; its subject emissions arrive through withDefaults and
     * the subscription callbacks.
     */
    protected fun loadData() {
        viewState.setValid(false)
        viewState.showLoadingMessages()
        getResourceSummary()
        checkIfUserSignedIn()
        observeChatState()
        observeSelectedAssistant()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadData()
    }

    override fun onDestroy() {
        // Drops the markdown processor and config before the base teardown, so later renders get
        // null and use toStringOrEmpty.
        tooltip = null
        tooltipConfig = null
        super.onDestroy()
    }

    private fun getResourceSummary() {
        val resourceSummary = resourcesInteractor.loadResource(resourceId)
            .flatMap { resource ->
                val summary: Single<out Any> =
                    if (with(SummaryUrls) { resource.isSummaryUrl() }) {
                        // Summary URLs load the daily summary, then its category. Sub-categories
                        // equal to the summary's own category, or starting with "broad-overview",
                        // are dropped, and the rest become the sources shown with context
                        // messages.
                        aiSummaryInteractor.getDailySummaryByResourceId(resource.id).flatMap { dailySummary ->
                            aiSummaryInteractor.getDailySummaryCategory(dailySummary.categoryId)
                                .map { category ->
                                    val categories = category.subCategoryIds.filter { categoryId ->
                                        categoryId != dailySummary.categoryId && !categoryId.startsWith(
                                            "broad-overview"
                                        )
                                    }

                                    DailySummaryWithCategory(dailySummary, category.copy(subCategoryIds = categories))
                                }
                        }
                    } else {
                        // Other resources use the plain summary text.
                        aiSummaryInteractor.getSummaryText(resourceId)
                    }

                // Falls back to the article description when the summary can't be loaded
                summary
                    .map { response -> Pair(resource, response) }
                    .onErrorReturnItem(
                        Pair(
                            resource,
                            (resource as? WebResource)?.contentMeta?.article?.description.toStringOrEmpty()
                        )
                    )
            }

        subscribeSingle(
            resourceSummary.withDefaults(schedulers),
            { (resource, response) ->
                this.resource = resource

                // A daily summary is published directly. An empty text response publishes "" and
                // then streams a new summary; any other text is published as it is.
                if (response is DailySummaryWithCategory) {
                    this.dailySummary = response.summary
                    summaryStreamSubject.onNext(response.summary.summary)
                    sources = response.category.subCategoryIds
                } else if (response is String) {
                    if (response.isEmpty() && resource.isNotNull()) {
                        summaryStreamSubject.onNext("")
                        createSummaryWithStream(resource)
                    } else {
                        summaryStreamSubject.onNext(response)
                    }
                }

                // Only daily summaries show a date, parsed from their category id.
                val currentSummary = dailySummary
                val date = if (currentSummary != null) {
                    StringUtils.formatDate(context, StringUtils.toDate(currentSummary.categoryId))
                } else {
                    ""
                }

                viewState.showResource(resource, date)
                // The thread title built here depends on the resource set above, so getThreadInfo
                // must run after it.
                getThreadInfo()
                loadPrivateNotesCount()
            }
        )
    }

    /**
     * The order is resource title, then fallbackTitle, then the first 60 characters of
     * lastUserMessage. A 100-character message with no titles yields its first 60 characters.
     */
    private fun getThreadTitle(): String {
        val title = resource?.title
        val resourceTitle = title.takeIf { !it.isNullOrEmpty() }
            .orDefault(fallbackTitle)
            .takeIf { !it.isNullOrEmpty() }
        val message = lastUserMessage.takeIf { it.isNotEmpty() }
            ?.substring(0, min(60, lastUserMessage.length))
        return resourceTitle.orDefault(message).toStringOrEmpty()
    }

    private fun getThreadInfo() {
        resource?.let { resource ->
            subscribeSingle(
                magicChatInteractor
                    .getThreadInfo(resource, getThreadTitle())
                    .withDefaults(schedulers),
                { thread ->
                    threadInfo = thread
                    // Publishing the thread id lets observeChatState attach to the thread once the
                    // other sources have emitted.
                    summaryChangeSubject.onNext(thread.magicChatThreadId.toStringOrEmpty())
                }
            )
        }
    }

    fun openResourceComments() {
        val url = resource?.url
        if (url != null) {
            // Replaces the chat screen instead of pushing the comments screen on top. It does
            // nothing when the resource has no URL.
            router.replaceScreen(
                screensInteractor.getCommentsScreen(url, resourceId, "", scrollToComments = true)
            )
        }
    }

    fun onMenuClicked() {
        viewState.showMenu()
    }

    /**
     * Runs before each streamed reply, so the thread answers with the assistant selected at send
     * time.
     */
    private fun updateThreadAssistant(): Completable {
        return magicChatInteractor.changeAssistant(chatThreadId, assistant.assistantAiId)
    }

    private fun observeSelectedAssistant() {
        subscribeObservable(
            settingsInteractor
                .observeAssistant()
                .distinctUntilChanged()
                .withDefaults(schedulers),
            {
                assistant = it
                viewState.showModelAndAssistant(aiModel, assistant)
            }
        )
    }

    /**
     * Each emitted list replaces messages entirely and is rendered with the current markdown
     * processor, message type and sources.
     */
    private fun observeThreadMessages(magicChatThreadId: String) {
        val threadMessages = magicChatInteractor
            .observeMessages(magicChatThreadId)
            .distinctUntilChanged()
            .map { chatMessages ->
                chatMessages.convertMessages(tooltip, dailySummaryVsResourceType(), sources)
            }

        subscribeFlowable(
            threadMessages.withDefaults(schedulers),
            { list ->
                messages = list
                addSummaryMessage()
                viewState.showMagicMessages(messages, totalCount)
                // The stored answer lands after its stream ends, so the list scrolls to it here too.
                viewState.scrollToBottom()
                // Re-sends chatCount so a prompt requested before the thread existed is inserted
                // now.
                promptResSubject.onNext(chatCount)
            }
        )
    }

    /** Fills lastUserMessage; while the thread holds no message, the summary is its first one. */
    private fun addSummaryMessage() {
        // A daily summary uses its built content only when the resource is a summary URL;
        // otherwise the titled promptText is used.
        if (resource != null) {
            val currentResource = resource
            lastUserMessage =
                if (dailySummary != null && currentResource != null && with(SummaryUrls) { currentResource.isSummaryUrl() }) {
                    dailySummary?.content() ?: ""
                } else {
                    promptText.prefixWithTitle()
                }
        }
        // The synthetic context message appears only while the thread list is empty and a summary
        // exists.
        if (messages.isEmpty() && promptText.isNotEmpty()) {
            val message = createContextMessage(
                getChatResourceId(),
                lastUserMessage,
                tooltip,
                dailySummaryVsResourceType(),
                sources
            )
            messages = listOf(message)
            totalCount = 1
        }
    }

    private fun observeChatState() {
        // combineLatest emits only after all six sources have emitted. Starting promptResSubject
        // with 0 keeps it from blocking, while the summary and thread id subjects must each emit
        // once.
        val chatState = Observable
            .combineLatest(
                summaryStreamSubject,
                summaryChangeSubject,
                billingInteractor
                    .observeIsAiProUser()
                    .flatMapSingle { isPro: Boolean ->
                        (if (!isPro) {
                            // A non-pro user has the assistant reset to the default before the pro
                            // flag is passed on.
                            settingsInteractor.setAssistant(DefaultAssistants.getDefaultAssistant())
                        } else {
                            Completable.complete()
                        })
                            .andThen(isPro.toSingle())
                    }
                    .subscribeOn(schedulers.io()),
                trialInteractor
                    .observeSearchCount()
                    .map { spentCount -> trialInteractor.hasFreeSearches(spentCount) }
                    .subscribeOn(schedulers.io()),
                settingsInteractor
                    .observeWebSearchState()
                    .subscribeOn(schedulers.io()),
                Observable.just(0).concatWith(promptResSubject),
                { summary: String, magicChatThreadId: String, isPro: Boolean, isTrialAvailable: Boolean,
                  searchState: Boolean, promptRes: Int ->
                    SummaryChatState(summary, magicChatThreadId, promptRes, isPro, isTrialAvailable, searchState)
                }
            )
            .distinctUntilChanged()

        subscribeObservable(
            chatState.withDefaults(schedulers),
            { (summary, magicChatThreadId, promptRes, isPro, isTrialAvailable, searchState) ->
                promptText = summary
                // A new thread id attaches a message stream and loads its first page. An unchanged
                // id with an empty list shows the summary as the context message instead.
                if (chatThreadId != magicChatThreadId) {
                    chatThreadId = magicChatThreadId
                    observeThreadMessages(chatThreadId)
                    loadThreadMessages(chatThreadId)
                } else if (messages.isEmpty() && promptText.isNotEmpty()) {
                    // The thread's empty stored list can land after the streamed summary's last part: the summary is
                    // shown once it is complete, as that list shows it.
                    addSummaryMessage()
                    viewState.showMagicMessages(messages, totalCount)
                }
                this.isPro = isPro
                trialAvailable = isTrialAvailable

                viewState.showSummary(isChatAvailable(), summary)
                // Web search counts as enabled only when the setting is on and the user is pro or
                // has free searches left.
                isSearchEnabled = searchState && (isProUser() || trialAvailable)
                viewState.setWebSearchState(isSearchEnabled)

                // A non-zero prompt id is inserted once. chatCount and the subject are then reset
                // to 0, so the next combined state does not insert it again.
                if (promptRes != 0 && promptText.isNotEmpty() && chatThreadId.isNotEmpty()) {
                    insertPrompt(promptRes)
                    chatCount = 0
                    promptResSubject.onNext(0)
                }
            }
        )
    }

    private fun loadPrivateNotesCount() {
        subscribeSingle(
            noteInteractor.getNoteCountByResource(resourceId)
                .withDefaults(schedulers),
            { count ->
                resource?.let { viewState.showCommentsCount(it.stats.commentCount + count) }
            }
        )
    }

    private fun loadThreadMessages(magicChatThreadId: String) {
        // loadingMore blocks overlapping page requests. The result only updates totalCount, and
        // the messages themselves arrive through observeThreadMessages.
        if (!loadingMore) {
            loadingMore = true

            subscribeSingle(
                magicChatInteractor
                    .getMessages(magicChatThreadId, 0, pageSize)
                    .withDefaults(schedulers)
                    .doAfterTerminate { loadingMore = false },
                { totalCount = it.totalCount }
            )
        }
    }

    fun getChatResourceId(): String {
        return this@AiChatPresenter.resourceId
    }

    /**
     * Once the thread is cleared, the whole summary and thread flow reloads from the resource.
     */
    fun clearThread() {
        subscribeCompletable(
            aiSummaryInteractor.clearChatThread(chatThreadId)
                .withDefaults(schedulers),
            ::getResourceSummary
        )
    }

    fun onMessageChanged(query: String) {
        // Sending needs no active stream, 1 to 4000 characters and a loaded summary. A
        // 4001-character query disables the button.
        val enabledSendButton = !this.isStreaming && query.length > 0 && query.length <= 4000
        viewState.setValid(enabledSendButton && this@AiChatPresenter.promptText.length > 0)
    }

    fun onAiPromptClicked() {
        if (promptText.isNotEmpty()) {
            val screenId = UUID.randomUUID().toString()
            // Opens the prompt picker under a random screen id and shows the result only when it
            // is a String.
            subscribeSingle(
                screensInteractor.openScreenForResult(screenId, SelectPromptScreen(screenId, assistant.id))
                    .withDefaults(schedulers),
                { result ->
                    (result as? String)?.let { prompt ->
                        viewState.showPrompt(prompt)
                    }
                }
            )
        }
    }

    private fun isProUser() = this.isPro != null && this.isPro == true

    fun onAskChatClicked(message: String) {
        // Needs both a summary and a thread. When chat is unavailable, the summary is shown with
        // chat disabled instead.
        if (promptText.isNotEmpty() && chatThreadId.isNotEmpty()) {
            if (isChatAvailable()) {
                viewState.clearMessageEditText()
                this.isStreaming = true
                // Removes an old placeholder or error entry, so only one "id-temp-assistant" entry
                // exists during the stream.
                messages = messages.filter {
                    it.id != "id-temp-assistant"
                }
                var tempMessage = createAssistantPlaceholder(getChatResourceId())
                val newMessages = listOf(
                    createUserMessage(getChatResourceId(), message),
                    tempMessage
                )
                messages = this.messages + newMessages
                totalCount = messages.size
                // Scrolling stays off until the first frame arrives or the stream terminates.
                viewState.setScrollEnabled(false)
                viewState.showMagicMessages(messages, totalCount)
                viewState.scrollToBottom()

                val chatStream = trialInteractor.getSearchCount()
                    .flatMapObservable { count ->
                        // The summary is sent as thread context only before the first question
                        (if (!isProUser() && !trialInteractor.hasFreeSearches(count) ||
                            messages.size != newMessages.size + 1
                        ) {
                            Completable.complete()
                        } else {
                            magicChatInteractor
                                .saveMessages(chatThreadId, listOf(messages[0].toUtcMagicMessage()))
                                .andThen(aiSummaryInteractor.clearChatThread(getChatResourceId()).onErrorComplete())
                        })
                            .andThen(updateThreadAssistant())
                            .andThen(
                                magicChatInteractor
                                    .streamChatReply(
                                        chatThreadId,
                                        message,
                                        assistant.assistantAiId,
                                        aiModel.id,
                                        isSearchEnabled
                                    )
                            )
                    }
                    .withDefaults(schedulers)
                    .doAfterTerminate { viewState.setScrollEnabled(true) }

                subscribeObservable(
                    chatStream,
                    { frame ->
                        if (frame.error.isNotNull()) {
                            showErrorMessage()
                        } else {
                            if (frame.messageDelta != null) {
                                // A delta is appended to the placeholder text, while google
                                // results and follow-up questions replace the previous values.
                                tempMessage = tempMessage.copy(message = "${tempMessage.message}${frame.messageDelta}")
                            }
                            if (frame.google != null) {
                                tempMessage = tempMessage.copy(google = frame.google)
                            }
                            if (frame.followUpQuestions != null) {
                                tempMessage = tempMessage.copy(followUpQuestions = frame.followUpQuestions)
                            }

                            // Replaces the placeholder in place so its position in the list stays
                            // the same.
                            messages = messages.map { chatMessage ->
                                if (chatMessage.id === "id-temp-assistant") {
                                    tempMessage
                                } else {
                                    chatMessage
                                }
                            }
                            viewState.showMagicMessages(messages, totalCount)
                        }
                        viewState.setScrollEnabled(true)
                    },
                    ChatErrorConsumer(),
                    {
                        // Reloads the first page to refresh totalCount, then clears isStreaming,
                        // which allows sending again.
                        loadThreadMessages(chatThreadId)
                        isStreaming = false
                        viewState.onStreamComplete()
                    }
                )
            } else {
                viewState.showSummary(false, promptText)
            }
        }
    }

    fun onLinkClicked(url: String) {
        openUrl(url)
    }

    fun onSendClicked(prompt: String) {
        onAskChatClicked(prompt)
    }

    fun onSourceClicked() {
        resource?.let { resource ->
            resource.url?.let {
                router.navigateTo(screensInteractor.getBrowserScreen(it))
            }
        }
    }

    fun insertPrompt(@StringRes promptId: Int) {
        resource?.let { resource ->
            resource.url?.let {
                // A URL holding a ticker is formatted into the prompt string as its argument.
                // Nothing happens without a resource URL.
                val instrumentId = InvestInstrument.extractTicker(it)

                val prompt = if (instrumentId != null) {
                    String.format(context.getString(promptId), instrumentId)
                } else {
                    context.getString(promptId)
                }
                viewState.showPrompt(prompt)
            }
        }
    }

    fun onSubCategoryClicked(subcategory: String) {
        // Resolves the sub-category's locally stored daily summary to its resource, then opens a
        // chat for it as the new root screen.
        val resourceSingle = aiSummaryInteractor
            .getLocalDailySummary(subcategory)
            .flatMap {
                resourcesInteractor.loadResource(it.resourceId)
            }
        subscribeSingle(
            resourceSingle.withDefaults(schedulers),
            {
                val destination = AiSummaryChatDestination.create(it.id, it.title.toStringOrEmpty())

                router.newRootScreen(destination)
            }
        )
    }

    fun requestMore() {
        // Requests the next page at offset messages.size. With 5 messages and a total of 12, it
        // asks for offset 5 and size 5.
        if (!this.loadingMore && messages.size <= totalCount) {
            viewState.setMessagesLoading(true)
            loadingMore = true

            subscribeSingle(
                magicChatInteractor
                    .getMessages(chatThreadId, messages.size, pageSize)
                    .withDefaults(schedulers)
                    .doAfterTerminate {
                        loadingMore = false
                        viewState.setMessagesLoading(false)
                    },
                { totalCount = it.totalCount }
            )
        }
    }

    fun onAssistantSettingsClicked() {
        if (promptText.isNotEmpty()) {
            router.navigateTo(AiAssistantSettingsDestination)
        }
    }

    fun onMessageActionsClicked(message: MdMagicMessage) {
        viewState.showNativeSharePanel(message.message.toString())
    }

    /**
     * Opens comment input prefilled with the message text. Any result then opens the resource
     * comments.
     */
    fun onShareMessage(aiChatMessage: MdMagicMessage) {
        val screenId = UUID.randomUUID().toString()

        subscribeSingle(
            screensInteractor.openScreenForResult(
                screenId,
                CommentInputScreen.createTextInput(
                    screenId,
                    resourceId,
                    resource?.title.toStringOrEmpty(),
                    aiChatMessage.message.toString()
                )
            )
                .withDefaults(schedulers),
            { openResourceComments() }
        )
    }

    fun onCopyMessage(aiChatMessage: MdMagicMessage) {
        subscribeCompletable(
            clipboardInteractor.copyText(aiChatMessage.message.toString(), "plainTextLabel")
                .withDefaults(schedulers)
        )
    }

    fun onBackClicked() {
        router.exit()
    }

    fun onSearchToggled(isActive: Boolean) {
        // A null pro flag means status is unknown, so search is switched off. Pro or trial users
        // persist the choice, which comes back through observeWebSearchState. Others are switched
        // off and sent to the subscription tutorial.
        val isPro = isPro
        if (isPro == null) {
            viewState.setWebSearchState(false)
        } else if (isPro == true || trialAvailable) {
            subscribeCompletable(
                settingsInteractor
                    .setWebSearchEnabled(isActive)
                    .withDefaults(schedulers)
            )
        } else if (!trialAvailable) {
            viewState.setWebSearchState(false)
            router.navigateTo(AiSubscriptionTutorialDestination(false))
        } else {
            viewState.setWebSearchState(false)
        }
    }

    /**
     * Uses the same pro-or-trial rule that gates web search.
     */
    private fun isChatAvailable(): Boolean {
        return isProUser() || trialAvailable
    }

    companion object
}

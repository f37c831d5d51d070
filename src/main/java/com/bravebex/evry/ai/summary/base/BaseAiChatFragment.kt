/*
 * Base chat screen for AI summaries, built on Moxy: it reads its launch arguments lazily, hands
 * them to an injected AiChatPresenter, and leaves every view to subclasses as a nullable property.
 * User input (clicks, the search switch, text edits, adapter callbacks) is forwarded to the
 * presenter. The presenter drives the screen back through the AiSummaryView methods implemented
 * here. onViewCreated wires the list before the listeners. The activity's soft input mode is saved
 * in onResume and restored in onStop, so the two must stay paired.
 */
package com.bravebex.evry.ai.summary.base

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import assistants.DefaultAssistants
import com.facebook.shimmer.ShimmerFrameLayout
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.Menu2
import com.bravebex.evry.ViewIds
import com.bravebex.evry.ai.aisearch.model.MdMagicMessage
import com.bravebex.evry.ai.magicchat.adapter.NonScrollableRecyclerView
import com.bravebex.evry.ai.magicchat.adapter.MagicChatMessagesAdapter
import com.bravebex.evry.ai.summary.settings.aiassistants.model.Assistant
import com.bravebex.evry.ai.summary.settings.aimodel.model.AiModel
import com.bravebex.evry.extensions.hideKeyboard
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.utils.BlurredTextView
import com.bravebex.evry.utils.ShareHelper
import com.bravebex.flat.utils.ImageUtils
import com.bravebex.flat.utils.StringUtils
import di.getInstance
import kotlin.LazyThreadSafetyMode
import app.feed.Resource

/**
 * Base chat fragment for AI summaries; subclasses provide the views.
 */
abstract class BaseAiChatFragment<VB : ViewBinding> : BaseMoxyFragment<VB>(), AiSummaryView {
    /**
     * Throws IllegalArgumentException on first access if the argument is missing; createPresenter
     * reads it, so the key must be set before the presenter is created. LazyThreadSafetyMode.NONE
     * means no locking, so these values are meant to be read on the main thread only.
     */
    protected val resourceId: String by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(arguments?.getString(KEY_RESOURCE_ID)) { "Resource id can't be null" }
    }

    /**
     * A missing title becomes an empty string, which later makes showResource fall back to the
     * resource URL.
     */
    protected val title: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_TITLE).toStringOrEmpty()
    }

    /**
     * Bundle.getInt also yields 0 when the key is absent, so a missing argument and null arguments
     * both give 0.
     */
    protected val promptRes: Int by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt(KEY_PROMPT_RES) ?: 0
    }

    protected val ticker: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_TICKER).toStringOrEmpty()
    }

    /**
     * Holds the window mode captured in onResume; it is only meaningful while isSoftInputModeSaved
     * is true.
     */
    private var savedSoftInputMode = 0

    private var isSoftInputModeSaved = false

    /**
     * A single watcher instance is added to inputField in setupClickListeners.
     */
    private val messageTextWatcher by lazy(LazyThreadSafetyMode.NONE) { MessageTextWatcher() }

    /**
     * The bound presenter references are evaluated when the adapter is built, so the adapter must
     * not be touched before Moxy has set the lateinit presenter, or the access throws.
     */
    protected val adapter by disposableLazy {
        MagicChatMessagesAdapter(
            presenter::onMessageActionsClicked,
            presenter::onShareMessage,
            presenter::onCopyMessage,
            presenter::onLinkClicked,
            presenter::onSendClicked,
            presenter::insertPrompt,
            presenter::onSubCategoryClicked,
            emptyLayoutId = LayoutIds.layout_empty_loading,
        )
    }

    @InjectPresenter
    lateinit var presenter: AiChatPresenter

    @ProvidePresenter
    open fun createPresenter(): AiChatPresenter {
        // Copies the launch arguments onto the presenter; promptRes becomes chatCount and ticker
        // becomes secondaryText.
        return scope.getInstance(AiChatPresenter::class).apply {
            this.resourceId = this@BaseAiChatFragment.resourceId
            fallbackTitle = title
            chatCount = promptRes
            secondaryText = ticker
        }
    }

    /**
     * Every view is used through safe calls, so a subclass can return null for a view its layout
     * lacks and the matching update or listener is simply skipped.
     */
    abstract val messagesList: NonScrollableRecyclerView?

    abstract val commentsView: TextView?

    abstract val headerLayout: LinearLayout?

    abstract val modelNameView: TextView?

    abstract val toggleSwitch: SwitchCompat?

    abstract val backButton: ImageButton?

    abstract val inputContainer: ConstraintLayout?

    abstract val inputField: EditText?

    abstract val sendButton: AppCompatImageView?

    abstract val attachButton: AppCompatImageView?

    abstract val avatarView: AppCompatImageView?

    abstract val assistantNameView: TextView?

    abstract val loadingView: ShimmerFrameLayout?

    abstract val placeholderLayout: LinearLayout?

    abstract val titleView: TextView?

    abstract val summaryView: BlurredTextView?

    abstract val summaryButton: ImageButton?

    private fun initView() {
        // The adapter is attached to the list before its request-more listener is set; the
        // listener asks the presenter for further messages.
        setupRecyclerView()
        adapter.setRequestMoreListener {
            presenter.requestMore()
        }
    }

    open fun setupRecyclerView() {
        messagesList?.apply {
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            // The qualified reference is needed because inside apply, a plain adapter resolves to
            // the RecyclerView's own property.
            adapter = this@BaseAiChatFragment.adapter
        }
    }

    private fun showOverflowMenu(anchor: View) {
        val popupMenu = PopupMenu(requireFragmentActivity(), anchor)
        val inflater = popupMenu.menuInflater
        inflater.inflate(Menu2.menu_ai_summary_chat, popupMenu.menu)
        // Set a click listener for menu items
        popupMenu.setOnMenuItemClickListener { onOverflowItemClicked(it) }
        popupMenu.show()
    }

    /**
     * Only the delete item is handled and returns true; any other id returns false so PopupMenu
     * treats it as unhandled.
     */
    private fun onOverflowItemClicked(item: MenuItem): Boolean {
        return when (item.itemId) {
            ViewIds.delete -> {
                presenter.clearThread()
                true
            }

            else -> false
        }
    }

    /**
     * Each view forwards to one presenter action. headerLayout and titleView both open resource
     * comments. avatarView and assistantNameView both open assistant settings. summaryButton
     * clears the thread, the same as the overflow delete item.
     */
    private fun setupClickListeners() {
        headerLayout
            ?.setOnClickListener(this@BaseAiChatFragment::onMenuClick)
        titleView
            ?.setOnClickListener(this::onSettingsClick)
        commentsView
            ?.setOnClickListener(this::onStopClick)
        backButton
            ?.setOnClickListener(this::onBackClick)
        summaryButton
            ?.setOnClickListener(this::onNewChatClick)
        inputField
            ?.addTextChangedListener(messageTextWatcher)
        sendButton
            ?.setOnClickListener(this::onSendClick)
        attachButton
            ?.setOnClickListener(this::onAttachClick)
        toggleSwitch
            ?.setOnCheckedChangeListener(this::onToggleChanged)
        avatarView
            ?.setOnClickListener(this::onRetryClick)
        assistantNameView
            ?.setOnClickListener(this::onCloseClick)
    }

    private fun onMenuClick(v: View) {
        presenter.openResourceComments()
    }

    private fun onSettingsClick(v: View) {
        presenter.openResourceComments()
    }

    private fun onStopClick(v: View) {
        presenter.onSourceClicked()
    }

    private fun onBackClick(v: View) {
        presenter.onBackClicked()
    }

    private fun onNewChatClick(v: View) {
        presenter.clearThread()
    }

    /**
     * A null field or text becomes an empty string; the presenter receives the raw, untrimmed
     * text.
     */
    private fun onSendClick(v: View) {
        presenter.onSendClicked(inputField?.text?.toString().toStringOrEmpty())
    }

    private fun onAttachClick(v: View) {
        presenter.onAiPromptClicked()
    }

    private fun onToggleChanged(buttonView: CompoundButton, isChecked: Boolean) {
        presenter.onSearchToggled(isChecked)
    }

    private fun onRetryClick(v: View) {
        presenter.onAssistantSettingsClicked()
    }

    private fun onCloseClick(v: View) {
        presenter.onAssistantSettingsClicked()
    }

    override fun setWebSearchState(isActive: Boolean) {
        // Setting isChecked in code fires the change listener when the state actually changes, so
        // this also calls presenter.onSearchToggled with the same value.
        toggleSwitch?.isChecked = isActive
    }

    override fun hideLoadingMessages() {
        adapter.isLoading = false
    }

    override fun showMenu() {
        // The overflow menu is anchored to commentsView and is not shown at all if that view is
        // null.
        commentsView?.let { showOverflowMenu(it) }
    }

    override fun scrollToBottom() {
        // scrollToBottom is called only when the adapter holds more than one item; with zero or one
        // item it is left unchanged.
        if (adapter.items.size > 1) {
            adapter.scrollToLastPosition()
        }
    }

    override fun showResource(
        resource: Resource,
        title: String,
    ) {
        // An empty title falls back to StringUtils.getDomain of the resource URL; for example, ""
        // shows the domain, while "Report" is shown as is.
        titleView?.text = if (title.length > 0) title else StringUtils.getDomain(resource.url)
    }

    /**
     * Clickability also gates the automatic send in showPrompt. An invalid state gives the alpha
     * background and a send button at 40% opacity.
     */
    override fun setValid(isValid: Boolean) {
        sendButton?.isClickable = isValid
        if (isValid) {
            inputContainer?.setBackgroundResource(DrawableResources.background_ai_request)
            sendButton?.alpha = 1.0f
        } else {
            inputContainer?.setBackgroundResource(DrawableResources.background_ai_request_alpha)
            sendButton?.alpha = 0.4f
        }
    }

    override fun showLoadingMessages() {
        adapter.isLoading = true
    }

    override fun setScrollEnabled(isEnabled: Boolean) {
        messagesList?.setScrollEnabled(isEnabled)
    }

    override fun showModelAndAssistant(
        aiModel: AiModel,
        assistant: Assistant,
    ) {
        // The whole block, including the switch and model-name visibility, is skipped when
        // avatarView is null.
        avatarView?.let { avatar ->
            val isDefaultSelected =
                assistant == DefaultAssistants.getDefaultAssistant()
            if (isDefaultSelected) {
                ImageUtils.loadImage(
                    avatar.context,
                    "",
                    avatar,
                    DrawableResources.ic_default_summary_assistant,
                )
                assistantNameView
                    ?.text = if (aiModel == AiModel.getDefaultAiModel()) {
                    StringUtils.getLocalizedTitle(avatar.context, aiModel.title)
                } else {
                    aiModel.title
                }
            } else {
                ImageUtils.loadImage(
                    avatar.context,
                    assistant.avatar,
                    avatar,
                    DrawableResources.ic_default_summary_assistant,
                )
                assistantNameView?.text = assistant.name
            }
            // The search switch and model name are visible only while the default assistant is
            // selected.
            toggleSwitch.setViewVisible(isDefaultSelected)
            modelNameView.setViewVisible(isDefaultSelected)
        }
    }

    override fun showNativeSharePanel(message: String) {
        ShareHelper.share(context, message)
    }

    override fun getLogTag(): String =
        "BaseAiChatFragment"

    override fun showCommentsCount(commentsCount: Int) {
        // Zero or negative counts leave whatever text commentsView already shows.
        if (commentsCount > 0) {
            commentsView
                ?.text = StringUtils.formatCount(commentsCount)
        }
    }

    /**
     * Always consumes the back press; any navigation is left to the presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackClicked()
        return true
    }

    override fun onResume() {
        // Saves the window's current soft input mode, once per start, before switching to
        // adjust-resize, so onStop can put back whatever mode the activity had.
        if (!isSoftInputModeSaved) {
            savedSoftInputMode = requireFragmentActivity().window.attributes.softInputMode
            isSoftInputModeSaved = true
        }
        // The resize mode is applied on every resume, even when the original mode was already
        // captured.
        requireFragmentActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onResume()
    }

    override fun onStop() {
        requireFragmentActivity().window.setSoftInputMode(savedSoftInputMode)
        // Clearing the flag lets the next onResume capture the mode afresh.
        isSoftInputModeSaved = false
        requireFragmentActivity().hideKeyboard()
        super.onStop()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run first so the list has its adapter before any listener can push
        // messages.
        initView()
        setupClickListeners()
    }

    override fun onStreamComplete() {
        // Feeds the current trimmed input to onMessageChanged, the same call the text watcher
        // makes, so the presenter sees the input again once streaming ends.
        inputField?.text?.let {
            presenter.onMessageChanged(
                it.toString()
                    .trim(),
            )
        }
    }

    override fun clearMessageEditText() {
        // Clearing the text fires the watcher, so the presenter then receives an empty message.
        inputField?.text?.clear()
    }

    override fun showSummary(
        isAvailable: Boolean,
        summary: String,
    ) {
        // The placeholder and the summary button are shown in opposite states. summaryView text is
        // written only when the summary is unavailable; otherwise its text is left as it was.
        placeholderLayout?.let {
            it.setViewVisible(!isAvailable)
        }
        summaryButton?.let {
            it.setViewVisible(isAvailable)
        }
        if (!isAvailable) {
            summaryView?.let { view ->
                view.text = summary
            }
        }
    }

    override fun showPrompt(prompt: String) {
        inputField?.let {
            // setText fires the watcher first, so onMessageChanged runs before the clickability
            // check below.
            it.setText(prompt, TextView.BufferType.EDITABLE)
            // Places the cursor after the inserted prompt, e.g. at index 5 for "Hello".
            it.setSelection(prompt.length)
        }
        // Sends automatically only if sendButton is clickable at this moment, as last set by
        // setValid; a null sendButton means no send.
        if (sendButton?.isClickable == true) {
            presenter
                .onSendClicked(
                    inputField?.text?.toString().toStringOrEmpty(),
                )
        }
    }

    override fun showMagicMessages(
        aiMessages: List<MdMagicMessage>,
        total: Int,
    ) {
        // The threshold is set before the items are assigned. After that, the shimmer is hidden
        // and the list is shown.
        adapter.itemThreshold = total
        adapter.items = aiMessages
        setMessagesLoading(false)
    }

    override fun setMessagesLoading(isLoading: Boolean) {
        // The shimmer and the message list are kept in opposite visibility states.
        loadingView?.let { layout ->
            if (isLoading) {
                layout.showView()
                layout.startShimmer()
            } else {
                layout.hideView()
                layout.stopShimmer()
            }
        }
        messagesList?.let { it.setViewVisible(!isLoading) }
    }

    private inner class MessageTextWatcher : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
            // ignore
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
            // Runs on every edit and passes the trimmed text, so input of only spaces reaches the
            // presenter as an empty string.
            presenter.onMessageChanged(s.toString().trim())
        }

        override fun afterTextChanged(s: Editable) {
            // ignore
        }
    }

    /**
     * Argument keys for launching the fragment; KEY_RESOURCE_ID is required, and the other three
     * fall back to empty or 0.
     */
    companion object {
        const val KEY_RESOURCE_ID = "KEY_RESOURCE_ID"
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_PROMPT_RES = "KEY_PROMPT_RES"
        const val KEY_TICKER = "KEY_TICKER"
    }
}

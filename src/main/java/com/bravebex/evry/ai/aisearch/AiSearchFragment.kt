/*
 * Runs an AI search screen that shows a sectioned suggestion list and a chat-style message list,
 * both driven by a Moxy presenter. The fragment reads a query, a thread id and a speech flag from
 * its arguments. It passes the query and thread id to the presenter when the presenter is created,
 * then forwards clicks, focus changes and switch toggles to it. The presenter calls back through
 * the AiSearchView methods to swap suggestions, messages, loading, error and engine states. While
 * the fragment is started, the window uses resize soft-input mode. The mode read at view creation
 * is restored in onDestroyView, which also releases the query subscription, the popup and the item
 * decoration.
 */
package com.bravebex.evry.ai.aisearch

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AiSearchBinding
import assistants.DefaultAssistants
import com.bravebex.evry.ColorResources
import com.bravebex.evry.Dimen
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.ai.aisearch.model.MdMagicMessage
import com.bravebex.evry.ai.magicchat.adapter.MagicChatMessagesAdapter
import com.bravebex.evry.ai.prompts.PromptGroup
import com.bravebex.evry.ai.summary.settings.aiassistants.model.Assistant
import com.bravebex.evry.ai.summary.settings.aimodel.model.AiModel
import com.bravebex.evry.extensions.clearQuery
import com.bravebex.evry.extensions.enableSelectAllOnFocus
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.setSearchTextPadding
import com.bravebex.evry.extensions.setSearchTextStyle
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.base.SectionItemDecoration
import com.bravebex.evry.presentation.browser.SuggestionsAnimator
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.presentation.search2.SearchEnginesMenuPopUp
import com.bravebex.evry.presentation.search2.BaseSearchItem
import com.bravebex.evry.utils.ShareHelper
import com.bravebex.flat.utils.ImageUtils
import kotlin.LazyThreadSafetyMode
import di.getInstance

class AiSearchFragment : BaseMoxyFragment<AiSearchBinding>(), AiSearchView {

    /**
     * Moxy injects this field, and the instance comes from createPresenter below.
     */
    @InjectPresenter
    lateinit var presenter: AiSearchPresenter

    /**
     * Set from arguments in onViewCreated, copied to the presenter on each onStart and cleared on
     * onStop, so a later start without a new view does not request speech again.
     */
    private var needOpenSpeechRecognition: Boolean = false
    private var searchEnginesPopUp: SearchEnginesMenuPopUp? = null
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Both lazies are cached after the first read, which happens in createPresenter, so the
     * arguments.clear() in onDestroyView does not change them afterwards; a missing key yields an
     * empty string.
     */
    private val query: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(KEY_QUERY).toStringOrEmpty() }
    private val threadId: String by lazy(LazyThreadSafetyMode.NONE) { arguments?.getString(KEY_THREAD_ID).toStringOrEmpty() }
    private val animator: SuggestionsAnimator by lazy(LazyThreadSafetyMode.NONE) { SuggestionsAnimator() }
    /**
     * Placeholder only; onViewCreated overwrites it with the window's real mode so that
     * onDestroyView can restore it.
     */
    private var originalSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
    /**
     * Holds the mode this fragment last applied, letting setSearchModeAdjustResize skip window
     * updates that would change nothing.
     */
    private var softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    /**
     * A suggestion click, a history item opened in a new thread and a delete each go straight to
     * the matching presenter method.
     */
    private val searchAdapter: AiSearchAdapter by disposableLazy {
        AiSearchAdapter(
            onItemClickListener = presenter::onSuggestionClicked,
            onSearchInNewThreadListener = presenter::onHistoryItemClicked,
            onDeleteClickListener = presenter::onDeleteItemClicked,
        )
    }
    /**
     * Both share buttons route to presenter.showChatText. Prompt and subcategory clicks are
     * deliberately no-ops on this screen.
     */
    private val magicChatAdapter: MagicChatMessagesAdapter by disposableLazy {
        MagicChatMessagesAdapter(
            shareAppClickListener = presenter::showChatText,
            shareClickListener = presenter::showChatText,
            copyClickListener = presenter::copyMessage,
            linkClickListener = presenter::openLink,
            followedClickListener = presenter::searchFollowedText,
            promptClickListener = {},
            subCategoryClickListener = {},
        )
    }

    override fun createBinding(): AiSearchBinding = AiSearchBinding.inflate(layoutInflater)

    @ProvidePresenter
    fun createPresenter(): AiSearchPresenter {
        // The query and threadId are assigned inside apply, so they are set before Moxy receives
        // the presenter.
        return activityInjector.getInstance(AiSearchPresenter::class).apply {
            this.query = this@AiSearchFragment.query
            this.threadId = this@AiSearchFragment.threadId
        }
    }

    /**
     * Always consumes the back press; the presenter's goBack decides where navigation goes.
     */
    override fun onBackPressed(): Boolean {
        presenter.goBack()
        return true
    }

    override fun getScreenName(): String = "AiSearchFragment"

    /**
     * Listeners and the pre-filled query are set up before the suggestion and chat lists. The
     * query subscription comes last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initListeners()
        withBinding {
            // Item animations are off, and a section decoration draws the headers supplied by
            // searchAdapter.
            suggestionsRecyclerView.apply {
                this.layoutManager = LinearLayoutManager(context)
                itemAnimator = null
                adapter = searchAdapter
                addRecyclerItemDecorator(createSectionHeaderProvider())
            }
            initAiSearchAdapter()
            chatSettingsLayout.speechButton.setOnClickListener { presenter.promptSpeechInput() }
        }
        // Saved before onStart switches the window to resize mode.
        originalSoftInputMode = requireFragmentActivity().window.attributes.softInputMode
        // After onDestroyView clears the arguments, a recreated view reads false here.
        needOpenSpeechRecognition = arguments?.getBoolean(KEY_SPEECH_RECOGNITION) ?: false
        withBinding {
            badConnectionView.titleView.setOnClickListener {
                presenter.searchCurrentQuery()
            }
            // The presenter subscribes to query changes of the search view. onDestroyView drops
            // this subscription, and resetSearchState creates it again.
            presenter.searchByObservable(searchView)
        }
    }

    /**
     * Each call hides the bad-connection view and shows the suggestion list, undoing
     * showNoConnectionError. When the list is hidden and chat messages exist, the hint becomes the
     * ask-more text, and the field is cleared without submitting (false) and the keyboard closed.
     */
    override fun setSuggestionsVisible(isVisible: Boolean, isForced: Boolean) = withBinding {
        badConnectionView.containerLayout.isGone = true
        suggestionsRecyclerView.isVisible = true

        if (isVisible) {
            searchView.queryHint = requireContext().getString(StringResourceIds.flat_ask_chat_search_input)
            animator.show(suggestionsContainer, isForced)
        } else {
            animator.hide(suggestionsContainer, isForced)
            if (magicChatAdapter.items.isNotEmpty()) {
                searchView.queryHint = requireContext().getString(StringResourceIds.flat_ask_ai_more)
                searchView.setQuery("", false)
                hideKeyboard()
            } else {
                searchView.queryHint = requireContext().getString(StringResourceIds.flat_ask_chat_search_input)
            }
        }
    }

    override fun setQuery(query: String) {
        binding?.searchView?.setQuery(query, false)
        hideKeyboard()
    }

    override fun showItems(items: List<BaseSearchItem>) {
        searchAdapter.items = items
    }

    override fun setSearchActive(isActive: Boolean) {
        binding?.chatSettingsLayout?.activeSwitch?.isChecked = isActive
    }

    override fun hideLoadingMessages() {
        magicChatAdapter.isLoading = false
    }

    override fun scrollToBottom() {
        magicChatAdapter.scrollToLastPosition()
    }

    /**
     * Only the background changes here; the view itself stays enabled either way.
     */
    override fun setSendEnabled(isValid: Boolean) = withBinding {
        if (isValid) {
            searchView.setBackgroundResource(DrawableResources.background_ai_request)
        } else {
            searchView.setBackgroundResource(DrawableResources.background_ai_request_alpha)
        }
    }

    override fun setAiPrompt(aiPromptResId: Int) {
        val text = requireContext().getString(aiPromptResId)
        binding?.searchView?.setQuery(text, false)
    }

    /**
     * The empty placeholder shows only for an empty list. The adapter's threshold is set to the
     * total before the new items are assigned.
     */
    override fun showMessages(aiMessages: List<MdMagicMessage>, total: Int) {
        binding?.emptyPlaceholder?.layout?.setViewVisible(aiMessages.isEmpty())
        magicChatAdapter.itemThreshold = total
        magicChatAdapter.items = aiMessages
    }

    override fun showLoadingMessages() {
        magicChatAdapter.isLoading = true
    }

    /**
     * The reverse of the first two lines of setSuggestionsVisible.
     */
    override fun showNoConnectionError() = withBinding {
        badConnectionView.containerLayout.isVisible = true
        suggestionsRecyclerView.isGone = true
    }

    override fun selectSearchEngine(searchEngine: SearchEngine) = withBinding {
        chatSettingsLayout.searchEngineIcon.setImageResource(searchEngine.iconResId)
        chatSettingsLayout.searchEngineTitle.text = requireContext().getString(searchEngine.titleResId)
    }

    /**
     * Clearing the query and re-subscribing restarts the presenter's query stream from an empty
     * field.
     */
    override fun resetSearchState() {
        binding?.searchView?.let { searchView ->
            searchView.clearQuery()
            presenter.searchByObservable(searchView)
        }
    }

    /**
     * The popup is anchored to searchContainer and kept in a field so that onDestroyView can
     * dismiss it. If addSearchEngines returns null, the field becomes null and nothing is shown.
     */
    override fun showSearchEnginesPopUp(
        enginesList: List<SearchEngine>,
        selectedEngine: String
    ) {
        binding?.searchContainer?.let { view ->
            searchEnginesPopUp = SearchEnginesMenuPopUp(
                requireContext(),
                view
            ).addSearchEngines(enginesList, presenter::onSearchEngineSelected, selectedEngine)?.apply {
                show(1)
            }
        }
    }

    /**
     * The assistant is compared by equality with the default one. Only a non-default assistant has
     * its avatar passed to the loader, and both branches fall back to the same placeholder
     * drawable.
     */
    override fun setAiConfiguration(aiModel: AiModel, assistant: Assistant) = withBinding {
        if (assistant != DefaultAssistants.getDefaultAssistant()) {
            ImageUtils.loadImage(
                requireContext(),
                assistant.avatar,
                aiAssistantButton,
                DrawableResources.ic_default_summary_assistant
            )
        } else {
            ImageUtils.loadImage(
                requireContext(),
                "",
                aiAssistantButton,
                DrawableResources.ic_default_summary_assistant
            )
        }
    }

    override fun showNativeSharePanel(message: String) {
        ShareHelper.share(requireContext(), message)
    }

    /**
     * The presenter is told about focus before the view requests it. Then the keyboard is asked to
     * show for the focused view with SHOW_IMPLICIT.
     */
    override fun focus() {
        binding?.searchView?.let { searchView ->
            presenter.onQueryFocusChanged(true)
            searchView.requestFocus()
            val inputMethodManager =
                requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(searchView.findFocus(), InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * The sub-prompt container is visible only for users who are not pro.
     */
    override fun setProState(isPro: Boolean) = withBinding {
        subPromptContainer.setViewVisible(!isPro)
    }

    /**
     * Clears the arguments and listeners and cancels the query subscription. It then restores the
     * original soft-input mode, dismisses the popup and removes the section decoration before
     * super tears the view down.
     */
    override fun onDestroyView() {
        arguments?.clear()
        withBinding {
            searchView.setOnQueryTextFocusChangeListener(null)
            aiPromptsLayout.clearItemViews()
        }
        presenter.clearSearchDisposable()
        setSearchModeAdjustResize(originalSoftInputMode)
        searchEnginesPopUp?.popupWindow?.dismiss()
        searchEnginesPopUp = null
        removeSectionDecorator()
        super.onDestroyView()
    }

    override fun onStart() {
        // Assigned before super.onStart so the flag is in place before anything super triggers on
        // the presenter.
        presenter.speechPending = needOpenSpeechRecognition
        super.onStart()
        requireFragmentActivity().window
            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Kept in step with the window, so the restore in onDestroyView sees a difference and
        // reapplies the original mode.
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        // Posted to the view's message queue, so resetIfIdle runs after the current layout and
        // start work has finished.
        view?.post {
            presenter.resetIfIdle()
        }
        binding?.searchView?.let { searchView ->
            searchView.enableSelectAllOnFocus()
        }
    }

    /**
     * The keyboard closes and the speech request is dropped, so returning to the screen does not
     * reopen speech input.
     */
    override fun onStop() {
        hideKeyboard()
        needOpenSpeechRecognition = false
        super.onStop()
    }

    /**
     * Any previous decoration is removed first, so repeated calls never stack duplicate headers.
     */
    private fun addRecyclerItemDecorator(sectionCallback: SectionItemDecoration.SectionCallback) =
        withBinding {
            removeSectionDecorator()
            val decoration = SectionItemDecoration(
                suggestionsRecyclerView,
                sectionCallback,
                LayoutIds.layout_search_header_item
            )
            itemDecoration = decoration
            suggestionsRecyclerView.addItemDecoration(decoration)
        }

    private fun removeSectionDecorator() {
        itemDecoration?.let { decoration ->
            binding?.suggestionsRecyclerView?.removeItemDecoration(decoration)
        }
    }

    /**
     * Header position and header text both come from searchAdapter. Each header view shows the
     * section name in its headerTextView.
     */
    private fun createSectionHeaderProvider() =
        object : SectionItemDecoration.SectionCallback {
            override fun isSectionStart(position: Int): Boolean =
                searchAdapter.isSectionStart(position)

            override fun getSectionName(position: Int): String =
                searchAdapter.getSectionHeader(requireContext(), position)

            override fun bindSectionView(sectionView: View, position: Int) {
                sectionView.findViewById<TextView>(ViewIds.headerTextView)?.text =
                    getSectionName(position)
            }
        }

    /**
     * The second RecyclerView holds the chat messages. When the adapter invokes its request-more
     * listener, the presenter loads more.
     */
    private fun initAiSearchAdapter() = withBinding {
        val layoutManager = LinearLayoutManager(requireContext())
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = null

        recyclerView.adapter = magicChatAdapter
        magicChatAdapter.setRequestMoreListener { presenter.requestMore() }
    }

    /**
     * Wires the prompts, the assistant button and the engine icon and title (both open the engine
     * list), plus the active switch, to the presenter.
     */
    private fun initListeners() {
        withBinding {
            aiPromptsLayout.setPrompts(PromptGroup.SearchPrompts())
            aiPromptsLayout.onAiPromptClickListener = presenter::showPrompt
            aiAssistantButton.setOnClickListener { presenter.openSettings() }
            chatSettingsLayout.searchEngineIcon.setOnClickListener { presenter.showSearchEngines() }
            chatSettingsLayout.searchEngineTitle.setOnClickListener { presenter.showSearchEngines() }
            chatSettingsLayout.activeSwitch.setOnCheckedChangeListener { _, isChecked ->
                presenter.onActiveChanged(isChecked)
            }
            searchView.apply {
                val textSizeMedium =
                    resources.getDimensionPixelSize(Dimen.textsize_medium).toFloat()
                setSearchTextStyle(
                    textSizeMedium,
                    context.getColorById(ColorResources.textColorSecondary)
                )
                setSearchTextPadding(paddingStart = resources.getDimensionPixelSize(Dimen.size_12dp))
                // Pre-fills the field with the query from the arguments without submitting it.
                setQuery(query, false)
                // Every focus change is reported; focus() also reports true directly before
                // requesting focus.
                setOnQueryTextFocusChangeListener { _, hasFocus ->
                    presenter.onQueryFocusChanged(hasFocus)
                }
            }
        }
    }

    override fun setAiAssistantVisibility(isVisible: Boolean) {
        binding?.aiAssistantButton?.setViewVisible(isVisible)
    }

    override fun showAiPrompts(isVisible: Boolean) {
        binding?.aiPromptsLayout.setViewVisible(isVisible)
    }

    /**
     * The back button reuses onBackPressed, so it follows the same presenter.goBack path.
     */
    private fun initToolbar() = withBinding {
        backButton.setOnClickListener { onBackPressed() }
        historyButton.setOnClickListener { presenter.onAiSearchHistoryClicked() }
    }

    /**
     * The window is touched only when the requested mode differs from the one last applied.
     */
    private fun setSearchModeAdjustResize(softInputMode: Int) {
        if (softInputMode != this.softInputMode) {
            this.softInputMode = softInputMode
            requireFragmentActivity().window.setSoftInputMode(softInputMode)
        }
    }

    companion object {

        private const val KEY_QUERY = "KEY_QUERY"
        private const val KEY_THREAD_ID = "KEY_THREAD_ID"
        private const val KEY_SPEECH_RECOGNITION = "KEY_SPEECH_RECOGNITION"

        /**
         * Builds the bundle read by the query, threadId and needOpenSpeechRecognition lookups
         * under the same three keys.
         */
        fun createArguments(
            query: String,
            threadId: String,
            needOpenSpeechRecognition: Boolean
        ): Bundle = bundleOf(
            KEY_QUERY to query,
            KEY_THREAD_ID to threadId,
            KEY_SPEECH_RECOGNITION to needOpenSpeechRecognition
        )

        fun newInstance(
            query: String,
            threadId: String,
            needOpenSpeechRecognition: Boolean
        ): AiSearchFragment {
            // Attaches the arguments before the fragment is added, so they are present when the
            // lazies are first read.
            return AiSearchFragment().apply {
                arguments =
                    createArguments(query, threadId, needOpenSpeechRecognition)
            }
        }
    }
}

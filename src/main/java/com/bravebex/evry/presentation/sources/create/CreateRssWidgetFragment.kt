/*
 * Shows the RSS items passed in as JSON arguments, lets the user pick one and edit a feed title,
 * and sends selection, title edits, save and back to CreateRssWidgetPresenter. providePresenter
 * gives the presenter the decoded items. The presenter then drives the screen through the
 * RssCreateView callbacks: showTitleInput fills the title, setItems redraws the list,
 * setSubmitEnabled gates saving, and showLoading/hideLoading swap the progress bar with the save
 * button. Listeners are attached in onViewCreated, and the text watcher and editor action are
 * removed in onDestroyView.
 */
package com.bravebex.evry.presentation.sources.create

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import di.PresenterProvider
import app.ui.binding.CreateRssBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import app.rss.RssItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.LazyThreadSafetyMode.NONE

class CreateRssWidgetFragment : BaseMoxyFragment<CreateRssBinding>(), RssCreateView {
    lateinit var presenter: CreateRssWidgetPresenter

    private val rssAdapter: RssItemsAdapter by disposableLazy { RssItemsAdapter() }
    /**
     * Holds the limit from the last showTitleInput call, and stays 0 until that call.
     */
    private var charsLimit = 0
    /**
     * Caches the last submit state so the underline colour and options menu are only refreshed
     * when it actually changes.
     */
    private var submitEnabled: Boolean = false
    /**
     * Decodes the JSON that newInstance wrote under KEY_RSS_ITEMS, and throws
     * IllegalArgumentException when that argument is absent.
     */
    private val items: List<RssItem> by lazy(NONE) {
        arguments
            ?.getString("KEY_RSS_ITEMS")
            ?.let {
                // A TypeToken is used because List<RssItem> is generic and its element type is
                // erased at runtime.
                Gson().fromJson<List<RssItem>>(
                    it,
                    object : TypeToken<List<RssItem>>() {}.type
                )
            } ?: throw IllegalArgumentException("Items can't be null")
    }

    private val feedNameTextWatcher: TextWatcher by lazy(NONE) {
        object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            /**
             * With 12 characters typed and a limit of 40, the counter reads "12/40", and the
             * presenter then re-evaluates whether saving is allowed.
             */
            override fun afterTextChanged(editable: Editable) {
                val title = editable.toString()
                binding?.titleLengthTextView?.text = formatCounter(editable.length, charsLimit)
                presenter.onFeedNameChanged(title)
            }
        }
    }

    private fun addListeners() {
        withBinding {
            backImageView.setOnClickListener {
                presenter.emit()
            }
            // Uses whatever charsLimit holds at this moment, and showTitleInput later replaces
            // these filters with the presenter's limit.
            feedNameEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(charsLimit))
            feedNameEditText.addTextChangedListener(feedNameTextWatcher)
            // Done hides the keyboard and consumes the event, while other actions return false so
            // the default handling still runs.
            feedNameEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard()
                    true
                } else {
                    false
                }
            }
            saveFeedButton.setOnClickListener { presenter.onSaveButtonClick() }
        }
    }

    private fun formatCounter(charCount: Int, charsLimit: Int): String =
        "$charCount/$charsLimit"

    private fun setupRecyclerView() {
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = rssAdapter
            // A tap goes to the presenter, which may reselect and push a fresh list back through
            // setItems.
            rssAdapter.onItemClickListener = presenter::onRssSelected
        }
    }

    override fun setItems(items: List<WrappedRssItem>) {
        rssAdapter.items = items
    }

    override fun showWidgetAdded() {
        context.showToastRes(StringResourceIds.flat_feed_was_added_toast)
    }

    /**
     * On top of the base toast, this puts the save button back after a failed save.
     */
    override fun showToastFromResource(resourceId: Int) {
        super.showToastFromResource(resourceId)
        withBinding {
            progressBarView.hideView()
            saveFeedButton.showView()
        }
    }

    /**
     * The presenter calls this when the selection changes. If the watcher is already attached,
     * setText fires it, so the presenter's feedName becomes the default title.
     */
    override fun showTitleInput(
        defaultTitle: String,
        charsLimit: Int
    ) {
        this.charsLimit = charsLimit
        binding?.feedNameEditText?.run {
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(charsLimit))
            setText(defaultTitle)
            // Places the cursor at the end of the prefilled title.
            Selection.setSelection(text, text.length)
        }
        binding?.titleLengthTextView?.text = formatCounter(defaultTitle.length, charsLimit)
    }

    override fun showLoading() {
        withBinding {
            progressBarView.showView()
            saveFeedButton.hideView()
        }
    }

    override fun hideLoading() {
        withBinding {
            progressBarView.hideView()
            saveFeedButton.showView()
        }
    }

    /**
     * The presenter's items is lateinit and is read on first attach, so it is assigned right after
     * the presenter is obtained.
     */
    fun providePresenter(): CreateRssWidgetPresenter {
        return PresenterProvider.getInstance(activityInjector, CreateRssWidgetPresenter::class)
            .also { it.items = items }
    }

    override fun getScreenName(): String = "CreateRssWidgetFragment"

    override fun createBinding(): CreateRssBinding {
        return CreateRssBinding.inflate(layoutInflater)
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        if (this.submitEnabled != isEnabled) {
            this.submitEnabled = isEnabled
            // Enabled uses textColorPrimary for the underline, and disabled uses colorAccent.
            val underlineColorResId = if (isEnabled) ColorResources.textColorPrimary else ColorResources.colorAccent
            binding?.titleUnderline?.setBackgroundColor(context.getColorById(underlineColorResId))
            // Asks the activity to rebuild its options menu for the new submit state.
            requireFragmentActivity().invalidateOptionsMenu()
        }
        // Applied on every call, even when the cached state has not changed.
        binding?.saveFeedButton?.isEnabled = isEnabled
    }

    /**
     * Back goes through the presenter, and returning true consumes the event.
     */
    override fun onBackPressed(): Boolean {
        presenter.emit()
        return true
    }

    /**
     * Detaches the watcher and editor action while the binding still exists, before the base class
     * tears the view down.
     */
    override fun onDestroyView() {
        binding?.feedNameEditText?.let { editText ->
            editText.removeTextChangedListener(feedNameTextWatcher)
            editText.setOnEditorActionListener(null)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        addListeners()
    }

    companion object Factory {
        /**
         * The items travel as a Gson JSON string, and the items property reads them back lazily.
         */
        fun newInstance(items: List<RssItem>): CreateRssWidgetFragment =
            CreateRssWidgetFragment().apply {
                arguments = bundleOf(
                    "KEY_RSS_ITEMS" to Gson().toJson(items)
                )
            }
    }
}

/*
 * Runs the screen for creating a space and hands every user action to CreateSpacePresenter, which
 * answers through the CreateSpaceView methods that enable the create button, toggle the loading
 * overlay, draw the letter avatar and show keyword suggestions. Arguments set by newInstance are
 * read lazily and copied into the presenter in createPresenter. Each title edit passes through a
 * length filter and a regex filter, then reaches presenter.onTitleChanged with a limit of 40.
 */
package com.bravebex.evry.presentation.spaces.createspace

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.HasInjector
import app.ui.binding.CreateSpaceBinding
import com.bravebex.evry.Dimen
import com.bravebex.evry.extensions.hideSoftInput
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.extensions.trimInputText
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.widget.LetterTileDrawable
import com.bravebex.flat.utils.AvatarUtils
import di.getInstance
import java.util.regex.Pattern

class CreateSpaceFragment() : BaseMoxyFragment<CreateSpaceBinding>(), CreateSpaceView {
    lateinit var presenter: CreateSpacePresenter

    /**
     * Unsynchronized lazy read; a missing bundle or key yields an empty string, never null.
     */
    private val resourceId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("KEY_RESOURCE_ID").orEmpty()
    }

    private val webViewKey by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("KEY_WEBVIEW_KEY").orEmpty()
    }

    /**
     * One filter instance is kept so that setTitlePattern can swap its regex after onViewCreated
     * has installed it in the edit text's filters.
     */
    private val patternFilter: TitleInputFilter = TitleInputFilter()

    /**
     * Created once and reused; setLetterAvatar only changes its identity, so the drawable itself
     * is never rebuilt.
     */
    private val letterAvatar: LetterTileDrawable by disposableLazy {
        AvatarUtils.createAvatarWidget(
            context,
            "",
            LetterTileDrawable.AvatarType.TileKindDefault,
            false,
            Dimen.size_64dp,
            1.2f,
        )
    }

    private val suggestionsAdapter by disposableLazy {
        SuggestedTagsAdapter()
    }

    /**
     * Only afterTextChanged does anything; the limit it passes is hardcoded to match the 40 set as
     * counterMaxLength in onViewCreated.
     */
    private val titleWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

        override fun afterTextChanged(editable: Editable) {
            val text: String = editable.toString()
            val textLength = 40
            presenter.onTitleChanged(text, textLength)
        }
    }

    override fun getScreenName(): String =
        "CreateSpaceFragment"

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * All view callbacks go through the nullable binding, so calls made while no view exists are
     * silently dropped.
     */
    override fun setCreateButtonEnabled(isEnabled: Boolean) {
        binding?.createButton?.isEnabled = isEnabled
    }

    override fun setTitlePattern(pattern: String) {
        patternFilter.pattern = Pattern.compile(pattern)
    }

    override fun setPrivacyState(isEnabled: Boolean, isPrivate: Boolean) {
        binding?.let { binding ->
            binding.switchView.isEnabled = isEnabled
            binding.switchView.isChecked = isPrivate
        }
    }

    /**
     * A null text clears the image. Otherwise the shared drawable is updated, and invalidateSelf
     * forces a redraw because the same instance may already be on the image view.
     */
    override fun setLetterAvatar(text: String?, identifier: String) {
        binding?.let { binding ->
            if (text != null) {
                letterAvatar.setIdentity(text, identifier)
                letterAvatar.invalidateSelf()
                binding.imageView.setImageDrawable(letterAvatar)
            } else {
                binding.imageView.setImageDrawable(null)
            }
        }
    }

    override fun createBinding(): CreateSpaceBinding = CreateSpaceBinding.inflate(layoutInflater)

    /**
     * Making the create button non-clickable while the overlay shows stops repeated taps from
     * calling createSpace again; hideLoading restores it.
     */
    override fun showLoading() {
        binding?.let { binding ->
            binding.overlayView.visibility = View.VISIBLE
            context.hideSoftInput(binding.enterTitleEditText)
            binding.createButton.isClickable = false
        }
    }

    override fun hideLoading() {
        binding?.let { binding ->
            binding.overlayView.visibility = View.GONE
            binding.createButton.isClickable = true
        }
    }

    /**
     * Trims the title to the layout's counterMaxLength, which is 40 as set in onViewCreated.
     */
    override fun showTitleLimitReached() {
        binding?.let { binding ->
            binding.enterTitleEditText.trimInputText(binding.enterTitleTextLayout.counterMaxLength)
        }
    }

    /**
     * An empty list only hides the views and leaves the adapter's previous items in place. A
     * non-empty list replaces the items wholesale.
     */
    override fun showKeywords(keywords: List<String>) {
        binding?.let { binding ->
            if (keywords.isEmpty()) {
                binding.suggestionsRecyclerView.visibility = View.GONE
                binding.suggestionsTitleTextView.visibility = View.GONE
            } else {
                binding.suggestionsRecyclerView.visibility = View.VISIBLE
                binding.suggestionsTitleTextView.visibility = View.VISIBLE
                suggestionsAdapter.items = keywords
                suggestionsAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { binding ->
            binding.enterTitleTextLayout.counterMaxLength = 40
            // The length filter allows 41 characters, one more than the counter limit of 40. A
            // 41-character title can therefore reach the watcher and the presenter, and
            // showTitleLimitReached cuts it back to 40.
            binding.enterTitleEditText.filters =
                arrayOf(
                    InputFilter.LengthFilter(41),
                    patternFilter
                )
            binding.enterTitleEditText.addTextChangedListener(titleWatcher)
            binding.closeButton.setOnClickListener { presenter.onBackPressed() }
            binding.createButton.setOnClickListener { presenter.createSpace() }
            binding.switchView.setOnCheckedChangeListener { _, isChecked: Boolean ->
                presenter.onPrivacyChanged(isChecked)
            }
        }

        initRecyclerView()
    }

    private fun initRecyclerView() {
        binding?.let { binding ->
            binding.suggestionsRecyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.suggestionsRecyclerView.adapter = suggestionsAdapter
            binding.suggestionsRecyclerView.visibility = View.GONE
            binding.suggestionsTitleTextView.visibility = View.GONE
            // Tapping a suggestion replaces the whole title, and setText fires titleWatcher, so
            // the presenter sees the new title.
            suggestionsAdapter.itemClickListener = { keyword: String ->
                binding.enterTitleEditText.setText(keyword)
            }
        }
    }

    /**
     * The instance is built from presenterScope, but its injector is then replaced by the parent
     * fragment's injector when the parent implements HasInjector; otherwise presenterScope is used
     * again. resourceId becomes spaceDescription and webViewKey becomes url.
     */
    fun createPresenter(): CreateSpacePresenter {
        val injector = presenterScope()
        return getInstance(injector, CreateSpacePresenter::class).apply {
            this.injector =
                (parentFragment as? HasInjector)?.injector.orDefault(presenterScope())
            spaceDescription = resourceId
            url = webViewKey
        }
    }

    companion object {
        fun newInstance(resourceId: String, webViewKey: String): CreateSpaceFragment =
            CreateSpaceFragment().apply {
                // These keys must match the ones read by the resourceId and webViewKey lazies, or
                // those lazies fall back to empty strings.
                arguments = bundleOf(
                    "KEY_RESOURCE_ID" to resourceId,
                    "KEY_WEBVIEW_KEY" to webViewKey
                )
            }
    }
}

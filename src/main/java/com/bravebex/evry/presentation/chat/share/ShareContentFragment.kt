/*
 * Shows a piece of content to share, a paged list of share options and a text field, and passes
 * every user action to the presenter, which pushes back which state to show: loading, connection
 * error, authorization, items or share progress. The content comes from the arguments set in
 * newInstance and is handed to the presenter as it is created. Views are set up in onViewCreated
 * in a fixed order: toolbar, then the list, then the listeners.
 */
package com.bravebex.evry.presentation.chat.share

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.chat.base.BaseChatFragment
import com.bravebex.mobile.R
import databinding.FragmentShareContentBinding
import di.getInstance
import kotlin.LazyThreadSafetyMode

class ShareContentFragment : BaseChatFragment<FragmentShareContentBinding, ShareContentView,
    ShareContentPresenter>(), ShareContentView {

    /**
     * The adapter callback, the text watcher and the click listeners all call this, so it must be
     * assigned before any of them fire; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: ShareContentPresenter

    /**
     * Read once, on first access. toStringOrEmpty covers missing arguments or a missing key. NONE
     * means no locking, so it should only be touched from one thread.
     */
    private val shareContent: String by lazy(LazyThreadSafetyMode.NONE) {
        (arguments?.getString(KEY_SHARE_CONTENT).toStringOrEmpty())
    }

    private val shareOptionsAdapter: ShareOptionsAdapter by disposableLazy {
        // The bound reference reads presenter when the adapter is built, so presenter must already
        // be assigned by then.
        ShareOptionsAdapter(presenter::onOptionClicked)
    }

    private val textWatcher = ShareTextWatcher()

    /**
     * Passes the share content before the presenter is returned, so it has the content before any
     * view callback.
     */
    fun createPresenter(): ShareContentPresenter = scope.getInstance(ShareContentPresenter::class).apply {
        setShareContent(shareContent)
    }

    override fun createBinding(): FragmentShareContentBinding {
        return FragmentShareContentBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String {
        return "`EB51E4C6CDD457D3D9F4308366279E2BE9642E99357D8E415366BD12C5DD1222"
    }

    /**
     * Returning true marks the back press as handled; the presenter decides what happens next.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initToolbar()
        initRecyclerView()
        initListeners()
    }

    override fun showAttachMeTopicError() {
        binding {
            // The error overlay shows only while the list is empty, so options that are already
            // loaded stay visible when a later page fails.
            badConnectionView.containerLayout.isVisible = shareOptionsAdapter.items.isEmpty()
            progressBarLayout.containerLayout.hideView()
            authorizationLayout.containerLayout.hideView()
        }
    }

    override fun showShareProgress() {
        binding {
            shareTextLayout.shareTextView.isEnabled = false
            sharingContainer.showView()
            shareText.hideView()
        }
    }

    override fun showProgress() {
        binding {
            // The spinner also shows only for an empty list, so loading more pages never covers
            // the rows already shown.
            progressBarLayout.containerLayout.isVisible = shareOptionsAdapter.items.isEmpty()
            badConnectionView.containerLayout.hideView()
            authorizationLayout.containerLayout.hideView()
        }
    }

    override fun showAuthorization() {
        binding {
            badConnectionView.containerLayout.hideView()
            progressBarLayout.containerLayout.hideView()
            authorizationLayout.containerLayout.showView()
        }
    }

    override fun hideLoading() {
        // Does nothing when no binding is available.
        bindingOrNull()?.progressBarLayout?.containerLayout?.hideView()
    }

    override fun setItems(items: List<ShareOptionWrapper>, selectedPosition: Int) {
        binding {
            // Any item delivery clears all three state overlays before the adapter gets the
            // selection and the rows.
            authorizationLayout.containerLayout.hideView()
            progressBarLayout.containerLayout.hideView()
            badConnectionView.containerLayout.hideView()
        }
        shareOptionsAdapter.setSelectedPosition(selectedPosition)
        shareOptionsAdapter.setItems(items)
    }

    override fun setShareContent(shareContent: String) {
        bindingOrNull()?.shareContentLayout?.run {
            description.text = shareContent
        }
    }

    override fun setShareTextEnabled(enabled: Boolean) {
        bindingOrNull()?.run {
            shareText.apply {
                isClickable = enabled
                // Disabled means not clickable and drawn at 40% opacity.
                alpha = if (enabled) 1.0f else 0.4f
            }
        }
    }

    override fun setShareIconEnabled(enabled: Boolean) {
        bindingOrNull()?.run {
            shareTextLayout?.sendImageView?.apply {
                isClickable = enabled
                alpha = if (enabled) 1.0f else 0.4f
            }
        }
    }

    override fun showShareSuccess() {
        context.showToastRes(R.string.flat_content_shared_successfully)
    }

    override fun showShareFailure() {
        context.showToastRes(R.string.flat_content_share_failure)
    }

    override fun hideShareProgress() {
        binding {
            shareTextLayout.shareTextView.isEnabled = true
            sharingContainer.hideView()
            shareText.showView()
        }
    }

    private fun initToolbar() {
        binding {
            toolbarTitle.text = getString(R.string.flat_share_text_title)
            setupToolbar(toolbar, true)
            // Routes toolbar navigation through the same path as the system back press.
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }
    }

    private fun initListeners() {
        binding {
            shareTextLayout.shareTextView.addTextChangedListener(textWatcher)
            shareTextLayout.sendImageView.run {
                setOnClickListener {
                    presenter.onShareClicked()
                }
            }
            // The text button and the send icon trigger the same presenter action.
            shareText.run {
                setOnClickListener {
                    presenter.onShareClicked()
                }
            }
        }
    }

    private fun initRecyclerView() {
        bindingOrNull()?.recyclerView?.apply {
            adapter = shareOptionsAdapter
            layoutManager = LinearLayoutManager(context)
            // A null animator turns off row change animations when the items or the selection are
            // replaced.
            itemAnimator = null
        }

        shareOptionsAdapter.apply {
            // Reaching the end of the list asks the presenter for the next page.
            setOnLoadMoreListener {
                presenter.loadMore()
            }
            enableLoadMore()
        }
    }

    private inner class ShareTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable) = Unit
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) = Unit

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Runs on every edit and sends the trimmed text, so a field with only spaces reaches
            // the presenter as an empty string.
            presenter.onShareTextChanged(s.toString().trim())
        }
    }

    companion object {

        private const val KEY_SHARE_CONTENT = "KEY_SHARE_CONTENT"

        /**
         * Stores the content in the arguments bundle, which Android restores when the fragment is
         * recreated.
         */
        fun newInstance(shareContent: String): ShareContentFragment {
            val fragment = ShareContentFragment()
            fragment.arguments = bundleOf(
                KEY_SHARE_CONTENT to shareContent
            )
            return fragment
        }
    }
}

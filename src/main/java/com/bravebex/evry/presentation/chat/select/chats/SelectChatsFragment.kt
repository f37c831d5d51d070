/*
 * Shows a list of chats for the user to pick from and reports taps, retries, submit and back to
 * the presenter, which drives the screen through showProgress, showAttachMeTopicError and
 * setItems. Arguments travel from newInstance through the fragment bundle, are read lazily, and
 * are handed to the presenter in createPresenter. That call must come before the adapter is first
 * used, because the adapter binds to the presenter when it is built.
 */
package com.bravebex.evry.presentation.chat.select.chats

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.presentation.chat.base.BaseChatFragment
import com.bravebex.mobile.R
import databinding.SelectChatsBinding
import di.getInstance

class SelectChatsFragment :
    BaseChatFragment<SelectChatsBinding, SelectChatsView, SelectChatsPresenter>(),
    SelectChatsView {
    /**
     * Assigned only inside createPresenter; as a lateinit property, any read before that throws.
     */
    lateinit var presenter: SelectChatsPresenter

    override fun getScreenName() = "`F8591A4BAFC7A884E70A655798FE322058E983BDB3C2FBCB98D1E7C12E9673EB"

    /**
     * The bound reference presenter::onItemClicked is taken when this value is first built, so
     * presenter must already be assigned by then.
     */
    private val chatsAdapter by disposableLazy {
        SelectChatsAdapter(presenter::onItemClicked)
    }

    /**
     * Falls back to an empty string when the argument is absent, and that value is passed to
     * setQuery.
     */
    private val resultCode by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("KEY_RESULT_CODE").orEmpty()
    }

    /**
     * A missing array yields an empty list rather than null.
     */
    private val selectedTopicNames by lazy(LazyThreadSafetyMode.NONE) {
        arguments
            ?.getStringArray("KEY_SELECTED_TOPIC_NAMES")
            .orEmpty()
            .toList()
    }

    override fun showAttachMeTopicError() {
        withBinding {
            // The error panel appears only when no items are shown, so a failed reload over, say,
            // five existing chats keeps the list visible.
            badConnectionView.containerLayout.isVisible = chatsAdapter.currentItems.isEmpty()
            progressBarLayout.containerLayout.hideView()
        }
    }

    override fun showProgress() {
        withBinding {
            // The spinner likewise appears only for an empty list, and it hides any error panel
            // left from an earlier failure.
            progressBarLayout.containerLayout.isVisible = chatsAdapter.currentItems.isEmpty()
            badConnectionView.containerLayout.hideView()
        }
    }

    override fun createBinding(): SelectChatsBinding = SelectChatsBinding.inflate(layoutInflater)

    // Passes the fragment arguments on to the presenter once it is created.
    fun createPresenter(): SelectChatsPresenter =
        getInstance(getScope(), SelectChatsPresenter::class).apply {
            setQuery(resultCode)
            setSelectedIds(selectedTopicNames.toMutableList())
            this@SelectChatsFragment.presenter = this
        }

    override fun onBackPressed(): Boolean {
        presenter.handleBack()
        // Back is always consumed here, and the presenter decides what happens next.
        return true
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initRecyclerView()
        addListeners()
    }

    override fun setItems(items: List<SelectedChatWrapper>) {
        withBinding {
            // Both overlays are cleared before the list is submitted, whatever state came before.
            progressBarLayout.containerLayout.hideView()
            badConnectionView.containerLayout.hideView()
        }
        chatsAdapter.submitList(items)
    }

    private fun addListeners() {
        withBinding {
            badConnectionView.retryButton.setOnClickListener { presenter.reloadTopics() }
            submitTextView.setOnClickListener { presenter.submitSelection() }
        }
    }

    private fun initToolbar() {
        withBinding {
            setupToolbar(toolbar, false)
            titleTextView.text =
                getString(
                    R.string.flat_share_to_group_chat_title,
                )
            // Toolbar navigation follows the same presenter path as the system back button.
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }
    }

    private fun initRecyclerView() {
        // If no binding is available, the list is left without an adapter and no error is raised.
        findBinding()?.recyclerView?.let { rv ->
            rv.adapter = chatsAdapter
            rv.layoutManager = LinearLayoutManager(rv.context)
            // A null item animator turns off RecyclerView's add, remove and change animations.
            rv.itemAnimator = null
        }
    }

    companion object {
        fun newInstance(
            resultCode: String,
            selectedTopicNames: Array<String>,
        ): SelectChatsFragment =
            SelectChatsFragment().apply {
                // These keys must match the ones read by resultCode and selectedTopicNames.
                arguments =
                    bundleOf(
                        "KEY_RESULT_CODE" to resultCode,
                        "KEY_SELECTED_TOPIC_NAMES" to selectedTopicNames,
                    )
            }
    }
}

/*
 * Shows the chat list and switches which status overlay sits over it: progress, bad connection,
 * sign-in, invite friends or try influencer mode. The presenter drives the screen by calling the
 * view methods here, and each one hides some overlays and shows others. Taps in the adapter and on
 * the overlay buttons go back to the presenter. onViewCreated attaches the adapter and the click
 * listeners once the binding exists. presenter must be assigned before then, because building the
 * adapter reads it.
 */
package com.bravebex.evry.presentation.chat.chats

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.chat.base.BaseChatFragment
import di.PresenterProvider
import com.bravebex.evry.presentation.chat.chats.ChatsBinding

class ChatsFragment : BaseChatFragment<ChatsBinding, ChatsView, ChatsPresenter>(),
    ChatsView {
    /**
     * Must be set before chatsAdapter is first read in initRecyclerView, or the bound method
     * references below throw UninitializedPropertyAccessException.
     */
    lateinit var presenter: ChatsPresenter

    /**
     * Built on first access; the bound references keep the presenter instance that was set at that
     * moment.
     */
    private val chatsAdapter by disposableLazy {
        ChatsAdapter(
            presenter::onItemClicked,
            presenter::onBrowseClicked
        )
    }

    override fun getScreenName(): String = "`9C7778F238A328799E73A02572A63E85"

    fun createPresenter(): ChatsPresenter {
        return PresenterProvider.getInstance(
            scope,
            ChatsPresenter::class
        )
    }

    override fun setCreateChatButtonVisible(flag: Boolean) {
        // bindingOrNull skips the call when no view exists, so the presenter may call this outside
        // the view lifecycle.
        bindingOrNull()?.let {
            it.createChatButton.visibility = if (flag) View.VISIBLE else View.GONE
        }
    }

    override fun showInviteFriends() = binding {
        badConnectionView.containerLayout.hideView()
        progressBarLayout.containerLayout.hideView()
        authorizationView.containerLayout.hideView()
        inviteFriendsView.containerLayout.showView()
        tryInfluencerModeView.containerLayout.hideView()
        // The list stays hidden while the adapter is in friends mode and is shown otherwise.
        chatsRecyclerView.isVisible = !chatsAdapter.isFriendsMode
    }

    override fun showTryInfluencerMode() = binding {
        inviteFriendsView.containerLayout.hideView()
        badConnectionView.containerLayout.hideView()
        progressBarLayout.containerLayout.hideView()
        authorizationView.containerLayout.hideView()
        tryInfluencerModeView.containerLayout.showView()
    }

    fun scrollToTop() {
        // Does nothing when the view is gone.
        bindingOrNull()?.chatsRecyclerView?.smoothScrollToPosition(0)
    }

    override fun showProgress() = binding {
        // The spinner is shown only over an empty list: with 0 items it is visible, with 3 items
        // it is gone and the list stays in view during a reload.
        progressBarLayout.containerLayout.isVisible = chatsAdapter.items.isEmpty()

        badConnectionView.containerLayout.hideView()
        authorizationView.containerLayout.hideView()
        inviteFriendsView.containerLayout.hideView()
        tryInfluencerModeView.containerLayout.hideView()
    }

    /**
     * Only hides overlays; the sign-in and bad-connection views keep their current state.
     */
    override fun showFinishAuthorization() = binding {
        progressBarLayout.containerLayout.hideView()
        inviteFriendsView.containerLayout.hideView()
        tryInfluencerModeView.containerLayout.hideView()
    }

    private fun initRecyclerView() = binding {
        chatsRecyclerView.apply {
            adapter = chatsAdapter
            layoutManager = LinearLayoutManager(context)
            // A null itemAnimator turns off the change animations when items are updated.
            itemAnimator = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        addListeners()
    }

    private fun addListeners() = binding {
        authorizationView.signInButton.setOnClickListener { presenter.onSignInClick() }
        badConnectionView.retryButton.setOnClickListener { presenter.onRetry() }
        swipeRefreshLayout.setOnRefreshListener {
            presenter.refreshChats()
            // The presenter shows its own progress, so the swipe indicator is dismissed at once
            swipeRefreshLayout.isRefreshing = false
        }
        inviteFriendsView.inviteButton.setOnClickListener { presenter.openFriendsScreen() }
        createChatButton.setOnClickListener { presenter.onCreateChatClick() }
        tryInfluencerModeView.tryButton.setOnClickListener { presenter.openMeProfile() }
    }

    override fun showAuthorization() = binding {
        inviteFriendsView.containerLayout.hideView()
        badConnectionView.containerLayout.hideView()
        progressBarLayout.containerLayout.hideView()
        authorizationView.containerLayout.showView()
        tryInfluencerModeView.containerLayout.hideView()
    }

    /**
     * Calls onReload, which is a different presenter entry from the refreshChats call behind
     * swipe-to-refresh.
     */
    fun refresh() {
        presenter.onReload()
    }

    override fun showAttachMeTopicError() = binding {
        // Like the progress view, the error view covers the list only when the list is empty. It
        // leaves invite friends untouched.
        badConnectionView.containerLayout.isVisible = chatsAdapter.items.isEmpty()
        progressBarLayout.containerLayout.hideView()
        authorizationView.containerLayout.hideView()
        tryInfluencerModeView.containerLayout.hideView()
    }

    /**
     * Every overlay is hidden before the new items are set, so the screen always ends on the list
     * whatever state it was in.
     */
    override fun setItems(items: List<ChatTopicsWrapper>) = binding {
        authorizationView.containerLayout.hideView()
        inviteFriendsView.containerLayout.hideView()
        progressBarLayout.containerLayout.hideView()
        badConnectionView.containerLayout.hideView()
        tryInfluencerModeView.containerLayout.hideView()
        chatsAdapter.setItems(items)
    }

    override fun createBinding(): ChatsBinding {
        return ChatsBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Takes no arguments, so there is nothing to pass through a Bundle.
         */
        fun create(): ChatsFragment = ChatsFragment()
    }
}

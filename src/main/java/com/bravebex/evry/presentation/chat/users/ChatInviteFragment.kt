/*
 * Screen for inviting users to a chat topic. createFragment stores the topic name and title in the
 * arguments, and onViewCreated hands them to the presenter once the toolbar is set up. setTopic
 * then forwards them to the inviteUsers view. Progress events from inviteUsers are routed to
 * presenter listeners, while showProgress and hideProgress switch between the progress and retry
 * views through two shared action objects. Toolbar navigation and system back both end in
 * presenter.onBackClicked.
 */
package com.bravebex.evry.presentation.chat.users

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.chat.base.BaseChatFragment
import com.bravebex.mobile.R
import databinding.ChatInviteBinding
import di.getInstance

class ChatInviteFragment : BaseChatFragment<ChatInviteBinding, CharityBarView, ChatInvitePresenter>(),
    CharityBarView {

    lateinit var presenter: ChatInvitePresenter

    /**
     * Read lazily on first access. If there are no arguments or the key is absent, toStringOrEmpty
     * yields the fallback value. The value is stored under KEY_TOPIC_ID, matching createFragment.
     */
    private val topicName: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_TOPIC_ID).toStringOrEmpty()
    }

    private val topicTitle: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_TOPIC_TITLE).toStringOrEmpty()
    }

    override fun createBinding(): ChatInviteBinding = ChatInviteBinding.inflate(layoutInflater)

    override fun getScreenName(): String =
        "`EB51E4C6CDD457D3D9F4308366279E2BE9642E99357D8E415366BD12C5DD1222"

    fun createPresenter(): ChatInvitePresenter =
        scope.getInstance(ChatInvitePresenter::class)

    /**
     * Shows the progress view and hides retry. hideProgress does the reverse, so only one of the
     * two is visible after either call.
     */
    override fun showProgress() {
        withBinding(ShowProgressAction)
    }

    override fun hideProgress() {
        withBinding(HideProgressAction)
    }

    override fun setTopic(topicName: String, topicTitle: String) {
        binding?.inviteUsers?.setTopic(topicName, topicTitle)
    }

    private fun initToolbar() {
        withBinding {
            titleView.setText(getString(R.string.flat_chat_invite_friends))
            setupToolbar(toolbar, true)
            // Routed through onBackPressed so the toolbar arrow and system back share
            // presenter.onBackClicked.
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackClicked()
        // Returning true reports the press as handled, leaving navigation to
        // presenter.onBackClicked.
        return true
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the view is released while the binding is still
        // reachable.
        binding?.inviteUsers?.releaseView()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Drops search focus each time the screen starts, including on return from the back stack.
        binding?.inviteUsers?.clearSearchFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        presenter.initTopic(topicName, topicTitle)

        withBinding {
            // Retry asks the list for its next page instead of restarting the screen.
            retryView.setOnClickListener { inviteUsers.loadMore() }
            // The list reports progress to the presenter rather than toggling views itself.
            inviteUsers.onShowProgressListener = presenter::onShowProgress
            inviteUsers.onHideProgressListener = presenter::onHideProgress
        }
    }

    companion object Factory {

        private const val KEY_TOPIC_ID = "KEY_TOPIC_ID"
        private const val KEY_TOPIC_TITLE = "KEY_TOPIC_TITLE"

        /**
         * The topic values travel in arguments, so the lazy properties can read them back after
         * the fragment is recreated.
         */
        fun createFragment(topicName: String, topicTitle: String): ChatInviteFragment =
            ChatInviteFragment().apply {
                arguments = bundleOf(
                    KEY_TOPIC_ID to topicName,
                    KEY_TOPIC_TITLE to topicTitle
                )
            }
    }
}

/*
 * Renders a chat's settings screen as the passive view of ChatSettingsPresenter. The presenter
 * pushes state through the ChatSettingsView setters. Taps on the mute switch, the leave and delete
 * rows, the user section and the avatar go back to presenter methods. The topic name arrives as a
 * fragment argument and is handed to the presenter when it is created. onViewCreated wires the
 * toolbar, the subscriber list and the listeners once the view exists.
 */
package com.bravebex.evry.presentation.chat.settings

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.orEmpty
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.chat.base.BaseChatFragment
import com.bravebex.evry.presentation.chat.base.ChatAvatars
import com.bravebex.mobile.R
import databinding.ChatSettingsBinding
import di.PresenterProvider
import kotlin.LazyThreadSafetyMode
import entity.ChatFulldiveUser

class ChatSettingsFragment : BaseChatFragment<ChatSettingsBinding, ChatSettingsView, ChatSettingsPresenter>(),
    ChatSettingsView {
    companion object {
        /**
         * The argument key written here must match the one topicName reads, or the presenter gets
         * an empty topic.
         */
        fun newInstance(topicName: String) = ChatSettingsFragment().apply {
            arguments = bundleOf("KEY_TOPIC_ID" to topicName)
        }
    }

    lateinit var presenter: ChatSettingsPresenter

    override fun getScreenName() = "`EB51E4C6CDD457D3D9F4308366279E2BE9642E99357D8E415366BD12C5DD1222"

    /**
     * The value is read on the main thread only, so it needs no locking; a missing argument gives
     * an empty string through orEmpty.
     */
    private val topicName by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("KEY_TOPIC_ID").orEmpty()
    }

    /**
     * The callbacks are method references on presenter, so presenter must be set before this
     * adapter is first used in setupRecyclerView.
     */
    private val chatSubscribersAdapter by disposableLazy {
        ChatSubscribersAdapter(
            onUserItemClickListener = presenter::onSubscriberClicked,
            onBanItemClickListener = presenter::onSubscriberMenuClicked
        )
    }

    override fun createBinding(): ChatSettingsBinding {
        return ChatSettingsBinding.inflate(layoutInflater)
    }

    override fun setSectionVisible(visible: Boolean) {
        binding?.userSection?.isVisible = visible
    }

    /**
     * With an empty list only the title and list are hidden; the adapter keeps whatever
     * subscribers it was last given.
     */
    override fun showChatSubscribers(subscribers: List<ChatFulldiveUser>) {
        withBinding {
            if (subscribers.isNotEmpty()) {
                subscribersTitle.showView()
                subscribersList.showView()
                chatSubscribersAdapter.setSubscribers(subscribers)
            } else {
                subscribersTitle.hideView()
                subscribersList.hideView()
            }
        }
    }

    override fun setDescriptionVisible(visible: Boolean) {
        binding?.description.setViewVisible(visible)
    }

    override fun setNotificationsChecked(checked: Boolean) {
        binding?.muteSwitch?.getSwitchView()?.isChecked = checked
    }

    override fun setMuteSettingsVisible(visible: Boolean) {
        withBinding {
            muteHint.setViewVisible(visible)
            muteSwitch.setViewVisible(visible)
        }
    }

    override fun setAvatarClickable(clickable: Boolean) {
        binding?.avatar?.apply {
            isClickable = clickable
        }
    }

    /**
     * Only the owner case updates the adapter; for a non-owner the adapter is left as it was.
     */
    override fun initChatOwnerState(owner: Boolean) {
        withBinding {
            if (owner) {
                chatSubscribersAdapter.setOwner(owner)
                leaveChatRow.hideView()
                deleteChatRow.showView()
            } else {
                leaveChatRow.showView()
                deleteChatRow.hideView()
            }
        }
    }

    override fun showAvatar(title: String) {
        binding?.avatar?.apply {
            ChatAvatars.loadDefault(context = this@ChatSettingsFragment.context, avatar = this, title = title)
        }
    }

    /**
     * Returning true marks the back press as handled; where to navigate is up to the presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.goBack()
        return true
    }

    private fun initToolbar() {
        withBinding {
            setupToolbar(toolbar, false)
            toolbarTitle.text = getString(R.string.flat_chat_settings)
            // The toolbar's navigation icon goes through onBackPressed, so it takes the same path
            // as the system back button.
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }
    }

    private fun setupRecyclerView() {
        binding?.subscribersList?.apply {
            adapter = chatSubscribersAdapter
            layoutManager = LinearLayoutManager(context)
            // A null item animator turns off the default add, remove and change animations for
            // subscriber updates.
            itemAnimator = null
        }
    }

    private fun addListeners() {
        withBinding {
            muteSwitch.getSwitchView()?.apply {
                // Android also fires this listener when the checked state is changed in code, as
                // setNotificationsChecked does.
                setOnCheckedChangeListener { _, isChecked ->
                    presenter.onMuteMessagesSwitched(isChecked)
                }
            }

            leaveChatRow.setOnClickListener {
                presenter.leaveChat()
            }
            // Both rows call the same presenter method; initChatOwnerState shows only one of them
            // at a time.
            deleteChatRow.setOnClickListener {
                presenter.leaveChat()
            }

            userSection.setOnClickListener {
                presenter.openUserProfile()
            }

            avatar.setOnClickListener {
                presenter.openPublicLink()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        setupRecyclerView()
        addListeners()
    }

    /**
     * The topic id is set right after the provider returns the presenter, so the presenter has it
     * before it is used.
     */
    fun createPresenter(): ChatSettingsPresenter {
        return PresenterProvider
            .getInstance(presenterScope(), ChatSettingsPresenter::class)
            .also { it.setTopicId(topicName) }
    }
}

/*
 * Collects a title, a name and a privacy choice for a new group chat and passes each change to
 * CreateGroupChatPresenter. Text watchers forward every edit of either field, together with the
 * other field's current text, and the presenter answers through the CreateGroupChatView callbacks
 * here. Those callbacks set length limits, show or hide the switch, redraw the topic icon and
 * enable the create button. Pressing create swaps the button for a progress view until
 * showCreateChatError or showCreateChatSuccess reports back. Listeners are attached in
 * onViewCreated, so the binding must exist by then.
 */
package com.bravebex.evry.presentation.chat.create.group

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showToastText
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.chat.base.BaseChatFragment
import com.bravebex.evry.widget.icon.IconStyle
import com.bravebex.flat.utils.ImageUrls
import com.bravebex.mobile.R
import databinding.CreateGroupChatBinding
import di.PresenterProvider
import kotlin.LazyThreadSafetyMode

class CreateGroupChatFragment :
    BaseChatFragment<CreateGroupChatBinding, CreateGroupChatView, CreateGroupChatPresenter>(),
    CreateGroupChatView {
    companion object {
        fun newInstance() = CreateGroupChatFragment()
    }

    /**
     * Resolved on first use without synchronization, so the fragment must have a context when
     * updateCreateChatButtonState first sets a color.
     */
    private val colorActive by lazy(LazyThreadSafetyMode.NONE) {
        context.getColorById(R.color.colorAccent)
    }
    private val colorInactive by lazy(LazyThreadSafetyMode.NONE) {
        context.getColorById(R.color.colorIconSecondary)
    }

    override fun getScreenName(): String =
        "`10083499AC63670FC0005D9AB5CAEC559760898A13FA3A2B7B0DBC2F507EAE9E"

    lateinit var presenter: CreateGroupChatPresenter

    /**
     * Fires on edits of the name field; it passes the current title untrimmed and the trimmed
     * name, and an empty title when the binding is gone.
     */
    private val chatNameWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            presenter.onTitleChanged(
                binding?.titleEditText?.text?.toString().toStringOrEmpty(),
                s.toString().trim()
            )
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    /**
     * Fires on edits of the title field, passing the trimmed title and the untrimmed current name
     * to the presenter's onTextChanged.
     */
    private val chatTitleWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            presenter.onTextChanged(
                s.toString().trim(),
                binding?.nameEditText?.text?.toString().toStringOrEmpty()
            )
        }
    }

    override fun createBinding() = CreateGroupChatBinding.inflate(layoutInflater)

    fun providePresenter() =
        PresenterProvider.getInstance(scope, CreateGroupChatPresenter::class)

    override fun setLimits(channelTitleCounterMaxLength: Int, channelNameCounterMaxLength: Int) =
        binding {
            titleInputLayout.counterMaxLength = channelTitleCounterMaxLength
            nameInputLayout.counterMaxLength = channelNameCounterMaxLength
            // Each filter admits one character more than the counter maximum, so a limit of 30
            // accepts 31 characters and the counter can show input past its limit.
            titleEditText.filters = arrayOf(InputFilter.LengthFilter(
                channelTitleCounterMaxLength.inc()))
            nameEditText.filters = arrayOf(InputFilter.LengthFilter(
                channelNameCounterMaxLength.inc()))
        }

    /**
     * run{} makes the function still return Unit when the binding is null.
     */
    override fun setSwitchVisible(visible: Boolean) = binding?.privateSwitch?.setViewVisible(visible) ?: run{}

    override fun showCreateChatError(chatTitle: String) {
        // The chat title is inserted into the localized error format, and the button comes back so
        // the user can try again.
        context.showToastText(String.format(context.getString(R.string.flat_chat_create_error), chatTitle))

        binding {
            progressView.hideView()
            createChatButton.showView()
        }
    }

    override fun showCreateChatSuccess(chatName: String, chatTitle: String) {
        context.showToastText(String.format(context.getString(R.string.flat_chat_create_sucess), chatTitle))

        // Unlike the error path, the button stays hidden after success, so a second create cannot
        // start from this screen.
        binding {
            progressView.hideView()
            createChatButton.hideView()
        }
    }

    override fun showTopicIcon(topicTitle: String) = binding?.topicIcon?.run {
        // Any earlier tint is cleared before the new drawable is set; an empty title falls back to
        // the placeholder image.
        clearColorFilter()

        if (topicTitle.isNotEmpty()) {
            setImageDrawable(ImageUrls.createTopicIcon(
                context,
                topicTitle,
                IconStyle.Default,
                true,
                R.dimen.flat_chat_icon_size
            ))
        } else {
            setImageResource(R.drawable.ic_social_placeholder)
        }
    } ?: run{}

    /**
     * Enabled state and text color change together, so the button's look matches whether it can be
     * tapped.
     */
    override fun updateCreateChatButtonState(isEnabled: Boolean) = binding {
        createChatButton.isEnabled = isEnabled

        if (isEnabled) {
            createChatButton.setTextColor(colorActive)
        } else {
            createChatButton.setTextColor(colorInactive)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        addListeners()
    }

    /**
     * Returns true to consume the back event, leaving navigation to the presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.goBack()
        return true
    }

    private fun addListeners() = binding {
        titleEditText.addTextChangedListener(chatTitleWatcher)
        nameEditText.addTextChangedListener(chatNameWatcher)
        privateSwitch.getSwitchView()?.setOnCheckedChangeListener { _, isChecked ->
            presenter.setIsPrivate(isChecked)
        }

        // Hiding the button while the progress view shows stops repeated taps from starting
        // several create requests; the field text is sent untrimmed.
        createChatButton.setOnClickListener {
            progressView.showView()
            createChatButton.hideView()

            presenter.onCreateChatClicked(
                titleEditText.text.toString(),
                nameEditText.text.toString()
            )
        }
    }

    private fun setupToolbar() {
        binding?.toolbar?.run {
            setupToolbar(this, false)
            // The navigation icon goes through onBackPressed, so toolbar back and system back take
            // the same presenter path.
            setNavigationOnClickListener {
                onBackPressed()
            }
        }

        binding?.toolbarTitle?.text = getString(R.string.flat_create_chat_title)
    }
}

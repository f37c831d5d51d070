/*
 * Turns its arguments into presenter state when providePresenter builds the presenter. After that
 * it forwards every user action to the presenter, which drives the screen back through the
 * CommentInputView methods. Edit mode depends only on whether a comment id argument exists, and
 * submitting passes that id, or null for a new comment. Each time an event fires, the title is
 * read trimmed and the comment text is read as markdown, so the presenter always gets both current
 * fields. The three newInstance variants fill different sets of argument keys; a missing key reads
 * as empty or false.
 */
package com.bravebex.evry.presentation.comments.commentinput

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import app.feed.Resource
import app.ui.binding.CommentInputBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.setTintColor
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showToastText
import com.bravebex.evry.extensions.trimText
import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.data.comments.CommentDraft
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.share.ShareTarget
import di.getInstance

/**
 * Full-screen editor for a comment or a private note on a resource: title, text with mentions,
 * anonymous mode and the share targets. The presenter field is bound by CommentInputPresenterBinder.
 * The view methods do what their CommentInputViewState commands are named for.
 */
class CommentInputFragment : BaseMoxyFragment<CommentInputBinding>(), CommentInputView {

    /**
     * Reading it before it is assigned throws UninitializedPropertyAccessException, so the
     * listeners and onBackPressed depend on binding having happened first.
     */
    lateinit var presenter: CommentInputPresenter

    /**
     * Read from the arguments on each access; null unless the editing newInstance was used.
     */
    private val commentId: String? get() = arguments?.getString(KEY_COMMENT_ID)

    fun providePresenter(): CommentInputPresenter =
        scope.getInstance(CommentInputPresenter::class).apply {
            // With no arguments an empty Bundle is read, so every string comes back "" and every
            // flag false.
            val args = arguments ?: Bundle()
            screenKey = args.getString(KEY_RESULT_CODE).orEmpty()
            resourceId = args.getString(KEY_RESOURCE_ID).orEmpty()
            draftTitle = args.getString(KEY_TITLE).orEmpty()
            draftText = args.getString(KEY_TEXT).orEmpty()
            // Only whether the key is present matters: the editing newInstance always puts it, and
            // the other two never do.
            setEditMode(args.getString(KEY_COMMENT_ID) != null)
            // getBoolean gives false when the key is absent, as with the title-and-text
            // newInstance.
            setAutoShow(args.getBoolean(KEY_IS_OPENED_FROM_SPACES_SCREEN))
        }

    override fun getScreenName(): String = "CommentInputFragment"

    override fun createBinding(): CommentInputBinding = CommentInputBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding {
            // The toolbar arrow and onBackPressed both leave through the presenter's
            // navigateToScreen.
            toolbar.setNavigationOnClickListener { presenter.navigateToScreen() }
            privateNoteCheckBox.setOnCheckedChangeListener { _, isChecked -> presenter.setPrivateNoteMode(isChecked) }
            // Sends the opposite of the button's current selection; the button itself changes only
            // when setAnonymousCommentMode is called.
            anonymousButton.setOnClickListener { presenter.onAnonymousModeToggled(!anonymousButton.isSelected) }
            mentionButton.setOnClickListener { enterCommentTextEditText.insertMentionTrigger() }
            // Mention flow: a query goes to the presenter, stopping the query hides the list,
            // picking a user inserts it, and closing the list ends the mention.
            enterCommentTextEditText.onQueryUser = presenter::onFriendsRequested
            enterCommentTextEditText.onStopQuery = { mentionsListLayout.setViewVisible(false) }
            mentionsListLayout.onMentionUserListener = { enterCommentTextEditText.setUser(it) }
            mentionsListLayout.onCloseViewListener = { enterCommentTextEditText.finishMentions() }
            shareSelectedItemsLayout.onAddMoreListener = presenter::onAddMoreClicked
            // Both watchers send title and text together, so a change to either field gives the
            // presenter the full current input.
            enterCommentTitleEditText.doAfterTextChanged { presenter.onTitleChange(titleText(), commentText()) }
            enterCommentTextEditText.doAfterTextChanged { presenter.onTextChange(titleText(), commentText()) }
            shareReviewButton.setOnClickListener {
                // The open mention is finished before commentText reads the markdown for
                // submitting.
                enterCommentTextEditText.finishMentions()
                presenter.submitComment(titleText(), commentText(), commentId)
            }
        }
    }

    /**
     * Only the title is trimmed; a null binding gives "".
     */
    private fun titleText(): String = binding?.enterCommentTitleEditText?.text?.toString().orEmpty().trim()

    private fun commentText(): String = binding?.enterCommentTextEditText?.markdownText.orEmpty()

    override fun onBackPressed(): Boolean {
        presenter.navigateToScreen()
        // Returning true consumes back here; the presenter decides whether to leave.
        return true
    }

    override fun setTextLimits(titleLimit: Int, textMinLimit: Int, textMaxLimit: Int) {
        binding {
            // The counters show the real limits while the filters allow one more character, e.g.
            // titleLimit 100 gives LengthFilter(101).
            enterCommentTitleTextLayout.counterMaxLength = titleLimit
            enterCommentTextLayout.counterMaxLength = textMaxLimit
            // One character past each limit is let in, so the counter shows the overflow until the
            // presenter has the field trimmed.
            enterCommentTitleEditText.filters = arrayOf(InputFilter.LengthFilter(titleLimit + 1))
            enterCommentTextEditText.filters = arrayOf(InputFilter.LengthFilter(textMaxLimit + 1))
        }
    }

    /** showNotificationsBadge */
    override fun setNotificationsBadgeVisible(isVisible: Boolean) {
        binding?.notificationsBadgeView?.setViewVisible(isVisible)
    }

    /** showShareSelectedItemsLayout */
    override fun setShareVisible(isVisible: Boolean) {
        binding?.shareSelectedItemsLayout?.setViewVisible(isVisible)
    }

    override fun trimTitle() {
        // Cuts the title back to its counter limit, the titleLimit set by setTextLimits.
        binding { enterCommentTitleEditText.trimText(enterCommentTitleTextLayout.counterMaxLength) }
    }

    /** trimText */
    override fun hideKeyboard() {
        // Cuts the comment text back to its counter limit, the textMaxLimit set by setTextLimits.
        binding { enterCommentTextEditText.trimText(enterCommentTextLayout.counterMaxLength) }
    }

    /** showAddedShareOptions */
    override fun showShareOptions(shareOptions: List<ShareTarget>) {
        binding?.shareSelectedItemsLayout?.setSelectedItems(shareOptions)
    }

    /** updatePostCommentButtonState */
    override fun setSubmitEnabled(isEnabled: Boolean) {
        binding?.shareReviewButton?.run {
            this.isEnabled = isEnabled
            setTintColor(if (isEnabled) ColorResources.colorAccent else ColorResources.colorIconSecondary)
        }
    }

    /** showPreparedComment */
    override fun showTitleAndText(title: String, text: String) {
        binding {
            enterCommentTitleEditText.setText(title)
            enterCommentTextEditText.setText(text)
            // Puts the cursor after the last character of the restored text.
            enterCommentTextEditText.setSelection(enterCommentTextEditText.length())
        }
    }

    /** showAnonymousToast */
    override fun setAnonymousMode(isAnonymous: Boolean) {
        val status = getString(
            if (isAnonymous) StringResourceIds.flat_anonymous_status_on_caps else StringResourceIds.flat_anonymous_status_off_caps
        )
        // The status string for the mode is formatted into the toast text.
        context.showToastText(getString(StringResourceIds.flat_anonymous_comment_mode_toast, status))
    }

    /** changeNotesState */
    override fun setPrivate(isPrivate: Boolean) {
        binding {
            privateNoteCheckBox.isChecked = isPrivate
            // A private note hides the anonymous controls; a public one shows them.
            anonymousLayout.setViewVisible(!isPrivate)
        }
    }

    override fun showKeyboard() {
        binding {
            enterCommentTextEditText.requestFocus()
            (enterCommentTextEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .showSoftInput(enterCommentTextEditText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun showDraft(commentDraft: CommentDraft) {
        showTitleAndText(commentDraft.title, commentDraft.text)
        // Restores the title, the text and the anonymous button from the draft; nothing else in
        // the draft is applied here.
        setAnonymousCommentMode(commentDraft.isAnonymous)
    }

    override fun setAnonymousCommentMode(isEnabled: Boolean) {
        binding?.anonymousButton?.run {
            // isSelected is the state the anonymous button's click handler reads in order to
            // toggle.
            isSelected = isEnabled
            setTintColor(if (isEnabled) ColorResources.colorPrivateModeAccent else ColorResources.colorIconSocialPanel)
        }
    }

    /** showMatchedFriends */
    override fun showFriends(friends: List<User>) {
        binding {
            mentionsListLayout.submitItems(friends)
            mentionsListLayout.setViewVisible(true)
        }
    }

    override fun showResource(resource: Resource) {
        binding {
            toolbar.title = resource.title
            // The resource title serves as both the toolbar title and the hint of the title field.
            enterCommentTitleEditText.hint = resource.title
        }
    }

    /** showNativeSharePanel: the share text goes to the system share sheet. */
    override fun showNativeSharePanel(url: String, isShowMessage: Boolean) {
        // The url is sent as plain text to a chooser with no title.
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        startActivity(Intent.createChooser(intent, null))
    }

    companion object {
        /**
         * Argument keys written by newInstance and read by providePresenter and commentId.
         */
        private const val KEY_RESULT_CODE = "KEY_RESULT_CODE"
        private const val KEY_RESOURCE_ID = "KEY_RESOURCE_ID"
        private const val KEY_COMMENT_ID = "KEY_COMMENT_ID"
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_TEXT = "KEY_TEXT"
        private const val KEY_IS_OPENED_FROM_SPACES_SCREEN = "KEY_IS_OPENED_FROM_SPACES_SCREEN"

        /** Edits the comment commentId, prefilled with its title and text. */
        fun newInstance(
            resultCode: String, resourceId: String, commentId: String, title: String, text: String,
            isOpenedFromSpacesScreen: Boolean
        ) = CommentInputFragment().apply {
            // The only variant that puts KEY_COMMENT_ID, so this one opens in edit mode.
            arguments = bundleOf(
                KEY_RESULT_CODE to resultCode, KEY_RESOURCE_ID to resourceId, KEY_COMMENT_ID to commentId,
                KEY_TITLE to title, KEY_TEXT to text, KEY_IS_OPENED_FROM_SPACES_SCREEN to isOpenedFromSpacesScreen
            )
        }

        /** A new comment prefilled with a title and text. */
        fun newInstance(resultCode: String, resourceId: String, title: String, text: String) =
            CommentInputFragment().apply {
                // No comment id and no spaces flag, so this opens in create mode with
                // setAutoShow(false).
                arguments = bundleOf(
                    KEY_RESULT_CODE to resultCode, KEY_RESOURCE_ID to resourceId, KEY_TITLE to title, KEY_TEXT to text
                )
            }

        /** An empty new comment. */
        fun newInstance(resultCode: String, resourceId: String, isOpenedFromSpacesScreen: Boolean) =
            CommentInputFragment().apply {
                // No title or text, so the draft title and text start as "".
                arguments = bundleOf(
                    KEY_RESULT_CODE to resultCode, KEY_RESOURCE_ID to resourceId,
                    KEY_IS_OPENED_FROM_SPACES_SCREEN to isOpenedFromSpacesScreen
                )
            }
    }
}

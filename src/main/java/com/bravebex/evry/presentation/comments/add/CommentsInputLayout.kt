/*
 * A custom frame layout that serves as the comment input bar and acts as the view its presenter
 * drives. User actions such as send, smile, anonymous toggle, focus and the back key go to the
 * presenter, and the presenter's calls go back out through the nullable lambda listeners a host
 * assigns. Intents built by the companion carry target and reply extras under string keys, and
 * handleActivityResult reads them back by result code to show the reply bar, enter or leave edit
 * mode, retarget or reset. The presenter must be assigned before afterInitLayout, because that
 * method and every click handler read the lateinit property.
 */
package com.bravebex.evry.presentation.comments.add

import android.content.Context
import android.content.Intent
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import app.ui.binding.CommentsInputBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.components.emotions.EmotionsPopupWrapper
import com.bravebex.evry.extensions.getColorFromRes
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.getTintedDrawable
import com.bravebex.evry.extensions.hideSoftInput
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setTintColor
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showToastText
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.model.data.User
import com.bravebex.evry.model.data.comments.Comment
import com.bravebex.evry.model.data.comments.CommentDraft
import com.bravebex.evry.presentation.base.BaseMoxyFrameLayout
import com.bravebex.evry.utils.HtmlUtils
import com.bravebex.flat.utils.AvatarUtils
import com.bravebex.flat.utils.ViewUtils
import com.squareup.picasso.Picasso
import di.getInstance
import image.CropCircleTransformation
import app.mentions.MentionSpanFormatter

class CommentsInputLayout(context: Context, attrs: AttributeSet)
    : BaseMoxyFrameLayout<CommentsInputBinding>(context, attrs), AddCommentView, View.OnLayoutChangeListener {
    companion object {
        /**
         * The two extras written here are read back under the same keys by handleResourceIntent,
         * so a key changed on one side must be changed on both.
         */
        fun createRootIntent(resourceId: String, rootCommentId: String): Intent  {
            return Intent().apply {
                putExtra("KEY_RESOURCE_ID", resourceId)
                putExtra("KEY_ROOT_COMMENT_ID", rootCommentId)
            }
        }

        /**
         * The user id, display name and text come from the comment, and the reply id comes from
         * the separate argument. handleReplyIntent shows the reply bar only when the reply id,
         * user id and display name are all non-empty.
         */
        fun createReplyIntent(comment: Comment, commentReplyId: String): Intent  {
            return Intent().apply {
                putExtra("KEY_REPLY_COMMENT_ID", commentReplyId)
                putExtra("KEY_USER_ID", comment.user.id)
                putExtra("KEY_DISPLAY_NAME", comment.user.displayName)
                putExtra("KEY_MESSAGE", comment.text)
            }
        }
    }

    private var popupWindow: PopupWindow? = null
    /**
     * A new wrapper replaces this one on each updateReactionType call, and hideKeyboard and
     * onDetachedFromWindow dismiss it.
     */
    private var emotionsPopupWrapper: EmotionsPopupWrapper? = null

    lateinit var presenter: CommentsInputPresenter
    var onEditTextBackPressedListener: (() -> Unit)? = null
    /**
     * The arguments are, in order, message, reaction type, anonymous flag, reply comment id and
     * reply user id, as sendComment passes them.
     */
    var onMessageSendListener: ((String, String?, Boolean, String, String) -> Unit)? = null
    var onInputChangedFocus: ((Boolean) -> Unit)? = null
    var onMentionVisibilityListener: ((Boolean) -> Unit)? = null
    var onMentionListChangedListener: ((List<User>) -> Unit)? = null
    var onCommentTextHeightChangedListener: ((Int) -> Unit)? = null
    var onCommentsTutorialListener: (() -> Unit)? = null
    var onShowCommentInputListener: (() -> Unit)? = null
    /**
     * Set to true by showMentionList and to false by hideFriends.
     */
    private var focusRequested = false
    /**
     * The builder is created once and shared, so the header colour, gravity, delay and selection
     * callback set here apply to every popup built later. updateReactionType changes only the
     * anchor, tag and names flag.
     */
    private val emotionsPopupBuilder by lazy(LazyThreadSafetyMode.NONE) {
        EmotionsPopupWrapper.Builder(context)
                .apply {
                    setHeaderTextColor(DrawableResources.selector_color_reaction)
                    setGravity(Gravity.TOP)
                    setSelectionDismissDelay(350)
                    setOnReactionSelected { presenter.onEmotionSelected(it) }
                }
    }
    private var editingCommentId: String? = null
    /**
     * Formats mentions for display in the edit bar preview and the reply bar.
     */
    private val mentionParser by lazy(LazyThreadSafetyMode.NONE) { MentionSpanFormatter(getColorFromRes(ColorResources.colorAccent)) }
    /**
     * Built with an "@" prefix and used only for the editable text in updateComment, so mentions
     * appear in the input in that prefixed form.
     */
    private val mentionEditParser by lazy(LazyThreadSafetyMode.NONE) { MentionSpanFormatter(getColorFromRes(ColorResources.colorAccent), "@") }

    fun createPresenter(): CommentsInputPresenter = getAppInjector().getInstance(CommentsInputPresenter::class)

    fun notifyPresenterResumed() {
        presenter.onResumed()
    }

    /**
     * Click handlers and mention callbacks are wired before the smile button is set to its idle
     * tint.
     */
    override fun initLayout() {
        super.initLayout()
        addListeners()
        setupMentionsLayout()
        hideEmojiPicker()
    }

    /**
     * Runs after the binding exists so the presenter can observe the edit text's queries. Reading
     * the lateinit presenter throws if it has not been assigned by this point.
     */
    override fun afterInitLayout() {
        super.afterInitLayout()
        binding?.editText?.let { presenter.observeQueryText(it) }
    }

    /**
     * Both popups are dismissed before super so that no popup stays shown once this view leaves
     * the window.
     */
    override fun onDetachedFromWindow() {
        popupWindow?.dismiss()
        popupWindow = null
        emotionsPopupWrapper?.dismiss()
        super.onDetachedFromWindow()
    }

    /**
     * Only resets the smile button tint. The popup itself is dismissed in hideKeyboard.
     */
    override fun hideEmojiPicker() {
        binding?.smileButton?.setTintColor(ColorResources.colorIconSocialPanel)
    }

    /**
     * The colour filter is cleared first, and for a null reaction the idle tint is applied again
     * before the drawable resolved by ViewUtils replaces the image.
     */
    override fun setEmotion(reactionType: String?) {
        withBinding {
            smileButton.clearColorFilter()
            if (reactionType == null) {
                hideEmojiPicker()
            }
            smileButton.setImageDrawable(
                    ViewUtils.getReactionDrawable(context, reactionType, DrawableResources.ic_reaction, ColorResources.colorIconSecondary)
            )
        }
    }

    override fun stopSuggestFriends() {
        binding?.editText?.finishMentions()
    }

    override fun hideFriends() {
        focusRequested = false
        onMentionVisibilityListener?.invoke(false)
    }

    /**
     * Enters edit mode by showing the edit bar with a preview and hiding the anonymous and smile
     * buttons, which hideEditBar shows again. It then fills the input and opens the keyboard.
     */
    override fun updateComment(commentId: String, message: String) {
        showView()
        withBinding {
            editBar.crossEditBarButton.showView()
            editingCommentId = commentId
            editBar.editMessageView.text = mentionParser.toMentionSpannable(message)
            anonymousButton.hideView()
            smileButton.hideView()
            // Wraps the spannable in a builder for setText. The caret is then placed at the
            // builder's length so it lands after the last character of the loaded text.
            SpannableStringBuilder(mentionEditParser.toMentionSpannable(message)).let {
                editText.setText(it)
                Selection.setSelection(editText.text, it.length)
            }
            editText.requestFocus()
        }
        showKeyboard()
    }

    override fun showCommentInput() {
        onShowCommentInputListener?.invoke()
    }

    override fun sendComment(message: String, reactionType: String?, isAnonymous: Boolean, replyCommentId: String, replyUserId: String) {
        onMessageSendListener?.invoke(message, reactionType, isAnonymous, replyCommentId, replyUserId)
    }

    /**
     * Only shows the on or off toast. The button's own look is set by setAnonymousCommentMode.
     */
    override fun setAnonymousMode(isEnabled: Boolean) {
        val statusString = context.getString(
                if (isEnabled) StringResourceIds.flat_anonymous_status_on_caps else StringResourceIds.flat_anonymous_status_off_caps
        )
        val messageString = context.getString(StringResourceIds.flat_anonymous_comment_mode_toast, statusString)
        context.showToastText(messageString)
    }

    override fun setInputFocus(hasFocus: Boolean) {
        onInputChangedFocus?.invoke(hasFocus)
    }

    /**
     * The edit text takes focus first because the soft input is shown for the focused view.
     */
    override fun showKeyboard() {
        withBinding {
            editText.requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Re-enables the send button that showProgress disabled, so sending is possible again.
     */
    override fun hideProgress() {
        withBinding {
            sendCommentButton.setTintColor(ColorResources.colorAccent)
            sendCommentButton.isEnabled = true
        }
    }

    /**
     * Dismisses the reaction popup along with the keyboard and drops focus from the input.
     */
    fun hideKeyboard() {
        withBinding {
            emotionsPopupWrapper?.dismiss()
            editText.clearFocus()
            context.hideSoftInput(editText)
        }
    }

    /**
     * Greys out and disables the send button so it cannot send again while a send is in progress.
     */
    override fun showProgress() {
        withBinding {
            sendCommentButton.setTintColor(ColorResources.colorIconSecondary)
            sendCommentButton.isEnabled = false
        }
    }

    override fun showMentions() {
        onCommentsTutorialListener?.invoke()
    }

    /**
     * Restores the text with the caret at its end and sends the reaction through the presenter
     * instead of setting it on the button. The reply bar, which also opens the keyboard, is
     * rebuilt only when the draft has a reply id. The anonymous flag is set on both the button and
     * the presenter.
     */
    override fun showDraft(commentDraft: CommentDraft) {
        withBinding {
            editText.setText(commentDraft.text)
            editText.setSelection(commentDraft.text.length)
            if (commentDraft.reactionType.isNotEmpty()) {
                presenter.onEmotionSelected(commentDraft.reactionType)
            }
            if (commentDraft.replyCommentId.isNotEmpty()) {
                showReplyBar(
                        commentDraft.replyCommentId,
                        commentDraft.replyUserId,
                        commentDraft.replyUserName,
                        commentDraft.replyCommentText
                )
            }
            anonymousButton.isSelected = commentDraft.isAnonymous
            presenter.onAnonymousModeChanged(commentDraft.isAnonymous)
        }
    }

    override fun updateReactionType(reactionType: String?) {
        withBinding {
            // The popup is rebuilt from the shared builder on each call, and its dismiss listener
            // reports a cleared emotion to the presenter.
            emotionsPopupWrapper = emotionsPopupBuilder
                    .setAnchor(smileButton)
                    .setReactionTag(reactionType)
                    .setWithNames(true)
                    .build()
                    .apply { setOnDismissListener { presenter.onEmotionCleared() } }
        }
    }

    /**
     * Clears the reaction and text, then leaves reply mode and edit mode. Each of those steps also
     * hides the keyboard.
     */
    override fun clear() {
        presenter.onEmotionSelected(null)
        binding?.editText?.clearText()
        hideKeyboard()
        clearCommentInput()
        hideEditBar()
    }

    override fun clearCommentInput() {
        // The presenter forgets the reply target before the bar is hidden, so a later send carries
        // no reply ids.
        presenter.onReplyBarHidden()
        binding?.replyBar?.layout?.hideView()
        hideKeyboard()
    }

    override fun setNotificationsBadgeVisible(isVisible: Boolean) {
        binding?.notificationsBadgeView?.setViewVisible(isVisible)
    }

    override fun setAnonymousCommentMode(isEnabled: Boolean) {
        withBinding {
            // The button's selected state is what the anonymous click handler and the send handler
            // read. For example, when isEnabled is true, the next tap sends false to the
            // presenter.
            anonymousButton.isSelected = isEnabled
            anonymousButton.setImageDrawable(
                    context.getTintedDrawable(
                            DrawableResources.ic_anonymous_comment,
                            if (isEnabled) ColorResources.colorPrivateModeAccent else ColorResources.colorIconSocialPanel
                    )
            )
        }
    }

    override fun showEmojiPicker() {
        binding?.smileButton?.setTintColor(ColorResources.colorAccent)
    }

    override fun setCommentInputButtonEnabled(isEnabled: Boolean) {
        binding?.commentInputButton?.setViewVisible(isEnabled)
    }

    /**
     * Makes the mention list visible before handing the host the matching users.
     */
    override fun showFriends(friends: List<User>) {
        showMentionList()
        onMentionListChangedListener?.invoke(friends)
    }

    override fun clearFocus() {
        binding?.editText?.clearFocus()
    }

    fun showMentionList() {
        focusRequested = true
        onMentionVisibilityListener?.invoke(true)
        binding?.editText?.requestFocus()
    }

    /**
     * Hands the chosen user to the edit text, then closes the mention list.
     */
    fun setUser(user: User) {
        binding?.editText?.setUser(user)
        hideFriends()
    }

    /**
     * Removes the host callbacks and this view's own listeners before clear(). clear() still calls
     * the presenter, so the presenter must remain usable at this point.
     */
    fun clearViewOnDestroy() {
        withBinding {
            editText.release()
            onMessageSendListener = null
            onEditTextBackPressedListener = null
            onInputChangedFocus = null
            onMentionVisibilityListener = null
            onMentionListChangedListener = null
            onCommentTextHeightChangedListener = null
            anonymousButton.setOnClickListener(null)
            binding?.replyBar?.layout?.setOnClickListener(null)
            editTextLayout.removeOnLayoutChangeListener(this@CommentsInputLayout)
            clear()
        }
    }

    /**
     * Never intercepts, so touches always reach the child views first.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = false

    /**
     * Reports touches that no child took as unhandled, so they pass on past this layout.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean = false

    /**
     * Inflates the layout attached to this view, so the binding's root becomes this layout's
     * child.
     */
    override fun getViewBinding(): CommentsInputBinding =
            CommentsInputBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setupMentionsLayout() {
        withBinding {
            // Each mention query goes to the presenter, which answers through showFriends.
            editText.onQueryUser = { searchPhrase ->
                presenter.requestFriends(searchPhrase)
            }
            // Posting defers hideFriends until the edit text's callback has returned.
            editText.onStopQuery = {
                editText.post { hideFriends() }
            }
            // Edit text resizes reach onLayoutChange. clearViewOnDestroy removes this listener.
            editTextLayout.addOnLayoutChangeListener(this@CommentsInputLayout)
            // An empty listener makes the reply bar clickable, so taps on it are consumed and do
            // not fall through.
            replyBar.layout.setOnClickListener { }
        }
    }

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val newHeight = bottom - top
        val oldHeight = oldBottom - oldTop
        val changedHeight = newHeight - oldHeight

        // Reports the height difference only after a first real layout. For example, growth from
        // 40 to 88 reports 48, while the first layout from 0 reports nothing.
        if (newHeight != oldHeight && oldHeight > 0) {
            onCommentTextHeightChangedListener?.invoke(changedHeight)
        }
    }

    private fun addListeners(){
        withBinding {
            // Asks the presenter for the opposite of the current selection. The button changes
            // only when the presenter calls back.
            anonymousButton.setOnClickListener { presenter.onAnonymousModeChanged(!anonymousButton.isSelected) }
            editText.setOnFocusChangeListener { _, hasFocus -> presenter.onInputFocusChanged(hasFocus) }
            editText.onBackKeyListener = {
                onEditTextBackPressedListener?.invoke()
            }
            commentInputButton.setOnClickListener { presenter.onNoCommentSent() }
            smileButton.setOnClickListener { presenter.onSmileClick() }
            // Ends any mention query and hides the list before sending the edit text's markdown
            // text together with the anonymous flag.
            sendCommentButton.setOnClickListener {
                stopSuggestFriends()
                hideFriends()
                editText.markdownText.let {
                    presenter.onMessageSend(it, anonymousButton.isSelected)
                }
            }
            // Tapping the edit bar leaves edit mode.
            editBar.layout.setOnClickListener {
                hideEditBar()
            }
            // Closing the reply bar goes through the presenter, not directly to clearCommentInput.
            replyBar.closeButton.setOnClickListener { presenter.onInputCollapsed() }
        }
    }

    // Dispatches the result codes sent back by the comment screens.
    fun handleActivityResult(resultCode: Int, data: Intent?) {
        // Code 1 resets everything, 2 shows the reply bar, 3 drops the reply, 4 enters edit mode,
        // 5 leaves edit mode and 6 changes the target. Any other code is ignored.
        when (resultCode) {
            1 -> clear()
            2 -> handleReplyIntent(data)
            3 -> clearCommentInput()
            4 -> handleEditIntent(data)
            5 -> hideEditBar()
            6 -> handleResourceIntent(data)
            else -> {
            }
        }
    }

    private fun handleResourceIntent(data: Intent?) {
        // Both ids pass through toStringOrEmpty before reaching the presenter, even when data is
        // null.
        presenter.setCommentTarget(data?.getStringExtra("KEY_RESOURCE_ID").toStringOrEmpty(),
                                    data?.getStringExtra("KEY_ROOT_COMMENT_ID").toStringOrEmpty())
    }

    /**
     * This clears the text and restores the anonymous and reaction buttons that updateComment hid.
     */
    private fun hideEditBar() = withBinding {
        editText.setText("")
        editBar.crossEditBarButton.hideView()
        hideKeyboard()
        anonymousButton.showView()
        smileButton.showView()
    }

    private fun handleEditIntent(data: Intent?) {
        // A null intent does nothing. Otherwise the presenter is given the comment id and message
        // to open the editor.
        data?.let {
            presenter.showCommentEditor(it.getStringExtra("KEY_COMMENT_ID")
                    .toStringOrEmpty(), it.getStringExtra("KEY_MESSAGE")
                    .toStringOrEmpty())
        }
    }

    private fun handleReplyIntent(data: Intent?) {
        val replyCommentId = data?.getStringExtra("KEY_REPLY_COMMENT_ID").toStringOrEmpty()
        val userId = data?.getStringExtra("KEY_USER_ID").toStringOrEmpty()
        val displayName = data?.getStringExtra("KEY_DISPLAY_NAME").toStringOrEmpty()
        val message = data?.getStringExtra("KEY_MESSAGE").toStringOrEmpty()

        // The message may be empty, but the reply id, user id and display name must all be present
        // for the bar to appear.
        if (replyCommentId.isNotEmpty() && displayName.isNotEmpty() && userId.isNotEmpty()) {
            showReplyBar(replyCommentId, userId, displayName, message)
        }
    }

    /**
     * The presenter stores the reply target first. Then this view and the bar are shown, the
     * avatar and text are filled in and the keyboard opens.
     */
    private fun showReplyBar(replyCommentId: String, userId: String, displayName: String, message: String) {
        presenter.setReplyTarget(replyCommentId,
                userId,
                displayName,
                message)
        showView()
        withBinding {
            replyBar.layout.showView()
            Picasso.get()
                    .load(AvatarUtils.getAvatarUrl(userId))
                    .apply {
                        // Uses the placeholder drawable when it resolves, and falls back to
                        // noPlaceholder only when the lookup gives null.
                        context.getDrawableById(DrawableResources.ic_profile_placeholder)
                                ?.let { placeholder(it) }
                        ?: noPlaceholder()
                    }
                    .transform(CropCircleTransformation())
                    .fit()
                    .centerCrop()
                    .into(replyBar.profileImageView)
            replyBar.messageView.text = buildMentionText(displayName, message)
        }
        showKeyboard()
    }
    /**
     * Joins the bold name and the text into HTML and parses it. For example, "Ann" and "hi" give
     * "<b>Ann</b> hi", shown with Ann in bold.
     */
    private fun buildMentionText(username: String, text: String): Spannable =
            SpannableString.valueOf(
                    HtmlUtils.parseHtml("<b>$username</b> ${mentionParser.toMentionSpannable(text)}")
            )
}

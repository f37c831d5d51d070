package aichat

import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.ui.binding.AiSummaryChatBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.bravebex.evry.ai.magicchat.adapter.NonScrollableRecyclerView
import com.bravebex.evry.ai.summary.base.AiChatPresenter
import com.bravebex.evry.ai.summary.base.BaseAiChatFragment
import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.utils.BlurredTextView
import di.PresenterProvider

/**
 * Every view getter reads through binding, so each returns null whenever binding is null.
 */
class AiSummaryChatFragment : BaseAiChatFragment<AiSummaryChatBinding>(), MessageView {
    override fun getAvatarView(): AppCompatImageView? = binding?.chatInputLayout?.chatSettings?.aiAssistantButton
    override fun getAttachButton(): AppCompatImageView? = binding?.chatInputLayout?.chatSettings?.aiPromptButton
    override fun getAssistantNameView(): TextView? = binding?.chatInputLayout?.chatSettings?.assistantTextView
    override fun getBackButton(): ImageButton? = binding?.backButton
    override fun getSummaryView(): BlurredTextView? = binding?.blurredText
    override fun getCommentsView(): TextView? = binding?.commentButton
    override fun getInputContainer(): ConstraintLayout? = binding?.chatInputLayout?.inputContainer
    override fun getSummaryButton(): ImageButton? = binding?.itemMenuButton
    override fun getInputField(): EditText? = binding?.chatInputLayout?.messageInput
    override fun getLogTag(): String =  "AiSummaryChatFragment"
    override fun getMessagesList(): NonScrollableRecyclerView? = binding?.recyclerView
    override fun getToggleSwitch(): SwitchCompat? = binding?.chatInputLayout?.chatSettings?.searchSwitchView
    override fun getSendButton(): AppCompatImageView? = binding?.chatInputLayout?.sendMessageButton
    override fun getLoadingView(): ShimmerFrameLayout? = binding?.shimmerLayout
    override fun getPlaceholderLayout(): LinearLayout? = binding?.subPromptContainer
    override fun getModelNameView(): TextView? = binding?.chatInputLayout?.chatSettings?.switchTextView

    override fun getHeaderLayout(): LinearLayout? = binding?.titleLayout

    override fun getTitleView(): TextView? = binding?.urlTextView

    override fun createBinding(): AiSummaryChatBinding =
        AiSummaryChatBinding.inflate(layoutInflater)

    /**
     * Values are pushed into the presenter before it is returned, so callers get it already set
     * up.
     */
    override fun createPresenter(): AiChatPresenter {
        // Resolved through the activity injector rather than constructed here.
        val presenter = PresenterProvider.getInstance(activityInjector, AiChatPresenter::class)
        val resourceId = this.resourceId
        presenter.setResourceId(resourceId)
        presenter.setFallbackTitle(getTitleText())
        presenter.setChatCount(getPromptRes())
        return presenter
    }

    /**
     * Passing values as arguments lets them survive fragment recreation by the system.
     */
    companion object {
        fun newInstance(resourceId: String, title: String, promptRes: Int):  AiSummaryChatFragment =
            AiSummaryChatFragment().apply {
                // Keys are plain strings; anything reading these arguments must use the same
                // spelling.
                arguments = bundleOf(
                    "KEY_RESOURCE_ID" to resourceId,
                    "KEY_TITLE" to title,
                    "KEY_PROMPT_RES" to promptRes,
                )
            }
    }
}

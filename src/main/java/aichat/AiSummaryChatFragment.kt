/*
 * Supplies the concrete views and presenter for a chat screen whose behaviour lives in
 * BaseAiChatFragment. Each abstract view property is answered from the inflated
 * AiSummaryChatBinding, many of them through the nested chatInputLayout and its
 * chatSettingsLayout. Every getter goes through the nullable binding, so it yields null whenever
 * binding is null, and callers must tolerate missing views. newInstance stores a resource id,
 * title and prompt resource in the arguments bundle. createPresenter copies the inherited
 * resourceId, title and promptRes onto a presenter obtained from PresenterProvider.
 */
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

class AiSummaryChatFragment : BaseAiChatFragment<AiSummaryChatBinding>(), MessageView {
    /**
     * These getters are computed on each access rather than stored, so they always follow whatever
     * binding currently holds.
     */
    override val avatarView: AppCompatImageView? get() = binding?.chatInputLayout?.chatSettingsLayout?.aiAssistantButton
    override val attachButton: AppCompatImageView? get() = binding?.chatInputLayout?.chatSettingsLayout?.aiPromptButton
    override val assistantNameView: TextView? get() = binding?.chatInputLayout?.chatSettingsLayout?.assistantTextView
    override val backButton: ImageButton? get() = binding?.backButton
    override val summaryView: BlurredTextView? get() = binding?.blurredText
    override val commentsView: TextView? get() = binding?.commentButton
    override val inputContainer: ConstraintLayout? get() = binding?.chatInputLayout?.inputContainer
    override val summaryButton: ImageButton? get() = binding?.itemMenuButton
    override val inputField: EditText? get() = binding?.chatInputLayout?.messageInputEditText
    override fun getLogTag(): String = "AiSummaryChatFragment"
    override val messagesList: NonScrollableRecyclerView? get() = binding?.recyclerView
    override val toggleSwitch: SwitchCompat? get() = binding?.chatInputLayout?.chatSettingsLayout?.searchSwitchView
    override val sendButton: AppCompatImageView? get() = binding?.chatInputLayout?.sendMessageButton
    override val loadingView: ShimmerFrameLayout? get() = binding?.shimmerLayout
    override val placeholderLayout: LinearLayout? get() = binding?.subPromptContainer
    override val modelNameView: TextView? get() = binding?.chatInputLayout?.chatSettingsLayout?.switchTextView

    override val headerLayout: LinearLayout? get() = binding?.titleLayout

    override val titleView: TextView? get() = binding?.urlTextView

    /**
     * Inflates from the fragment's layoutInflater with no parent container.
     */
    override fun createBinding(): AiSummaryChatBinding =
        AiSummaryChatBinding.inflate(layoutInflater)

    override fun createPresenter(): AiChatPresenter {
        // The presenter comes from PresenterProvider, keyed by the activity injector and the
        // AiChatPresenter class.
        val presenter = PresenterProvider.getInstance(activityInjector, AiChatPresenter::class)
        // All three presenter fields are assigned before the presenter is returned, with chatCount
        // taking the promptRes value as it stands.
        val resourceId = this.resourceId
        presenter.resourceId = resourceId
        presenter.fallbackTitle = title
        presenter.chatCount = promptRes
        return presenter
    }

    companion object {
        /**
         * Stores the three values under the KEY_RESOURCE_ID, KEY_TITLE and KEY_PROMPT_RES string
         * keys; whatever reads the arguments back must use the same keys.
         */
        fun newInstance(resourceId: String, title: String, promptRes: Int):  AiSummaryChatFragment =
            AiSummaryChatFragment().apply {
                arguments = bundleOf(
                    "KEY_RESOURCE_ID" to resourceId,
                    "KEY_TITLE" to title,
                    "KEY_PROMPT_RES" to promptRes,
                )
            }
    }
}

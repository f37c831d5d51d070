/*
 * Shows chat messages in a recycler list that also has header, footer, loading and empty layouts.
 * Setting items snapshots the new list and diffs it against the current one using the message diff
 * callback. getDataViewType turns each message's type string into a short code, and
 * createItemViewHolder turns that code into a holder and layout, so the two must be kept in step.
 * Binding passes the message and every click callback to the holder when it is a
 * BaseMessageViewHolder.
 */
package com.bravebex.evry.ai.magicchat.adapter

import android.view.View
import android.view.ViewGroup
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ai.aisearch.model.MdMagicMessage
import com.bravebex.infrastructure.FdLog

class MagicChatMessagesAdapter(
    private val shareAppClickListener: (MdMagicMessage) -> Unit,
    private val shareClickListener: (MdMagicMessage) -> Unit,
    private val copyClickListener: (MdMagicMessage) -> Unit,
    private val linkClickListener: (String) -> Unit,
    private val followedClickListener:  (String) -> Unit,
    private val promptClickListener: (Int) -> Unit,
    private val subCategoryClickListener: (String) -> Unit,
    emptyLayoutId: Int = LayoutIds.layout_no_suggestions,
    ) : AiChatScrollRecyclerViewAdapter<MdMagicMessage>(
    loadingLayoutId = LayoutIds.layout_conversation_loading_item,
    emptyLayoutId = emptyLayoutId,
) {
    /**
     * One callback instance is reused for every items update.
     */
    private val diffCallback = MagicChatMessageDiffCallback()


    /**
     * Indexes straight into items, so callers must pass a data position without header offset; an
     * out-of-range position throws.
     */
    private fun getMessages(): List<MdMagicMessage> {
        return super.items
    }

    override var items: List<MdMagicMessage>
        get() = super.items
        set(value) {
        // Hands the adapter a snapshot of the list, so later edits to the caller's list do not
        // change what it holds. The diff runs against the current items and also takes the
        // header and footer counts.
        this.setItemsWithDiff(value.toList(), diffCallback.calculateDiff(super.items, value, getHeaderCount(), this.getFooterCount()))
    }

    /**
     * Unknown type strings fall to 9, which createItemViewHolder has no branch for, so they get an
     * empty placeholder row; for example "system" gives 10 and becomes a SystemMessageViewHolder.
     */
    override fun getDataViewType(position: Int): Short {
        return when (getMessages()[position].type) {
            "query" -> 1
            "response" -> 2
            "context" -> 3
            "daily-summary-context" -> 4
            "ticket-context" -> 5
            "invest-solution-context" -> 6
            "portfolio-daily-update-context" -> 7
            "prompts" -> 8
            "system" -> 10
            else -> 9
        }
    }

    override fun bindItem(
        holder: HeaderFooterAdapter.ItemViewHolder,
        position: Int,
    ) {
        // The safe cast skips any holder that is not a BaseMessageViewHolder, and share-note is
        // always turned off from this adapter.
        val message = getMessages()[position]
        (holder as? BaseMessageViewHolder)?.bindMessage(
            holder = holder,
            message = message,
            onShareAppClickListener = shareAppClickListener,
            onShareClickListener = shareClickListener,
            onCopyClickListener = copyClickListener,
            onLinkClickListener = linkClickListener,
            onFollowedClicked = followedClickListener,
            onPromptClicked = promptClickListener,
            onSubCategoryClicked = subCategoryClickListener,
            isShareNoteEnabled = false
        )
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Short,
    ): HeaderFooterAdapter.ItemViewHolder {
        return when (viewType.toInt()) {
            3 ->
                AiContextMessageViewHolder(
                    inflateView(LayoutIds.layout_ai_context_message, parent),
                )

            4 ->
                AiDailySummaryContextMessageViewHolder(
                    inflateView(LayoutIds.layout_ai_daily_summary_context_message, parent)
                )

            // Uses the same layout as code 3 but its own ticket holder, so the two differ in how
            // they bind.
            5 ->
                AiTicketContextMessageViewHolder(
                    inflateView(LayoutIds.layout_ai_context_message, parent),
                )

            // Codes 6 and 7 both build the plain context holder on the solution context layout, so
            // they share one look and binding and differ only in view type.
            6 ->
                AiContextMessageViewHolder(
                    inflateView(LayoutIds.layout_ai_solution_context_message, parent)
                )
            7 ->
                AiContextMessageViewHolder(
                    inflateView(LayoutIds.layout_ai_solution_context_message, parent)
                )

            1 ->
                TextMessageViewHolder(
                    inflateView(LayoutIds.layout_user_ai_message, parent),
                )

            2 ->
                MagicMessageViewHolder(
                    inflateView(LayoutIds.layout_assistent_ai_message, parent),
                )
            // Prompt messages (code 8) get the loading holder on the prompt layout.
            8 ->
                LoadingMessageViewHolder(
                    inflateView(LayoutIds.layout_assistent_ai_prompt, parent),
                )
            10 ->
                SystemMessageViewHolder(
                    inflateView(LayoutIds.layout_system_ai_message, parent),
                )

            else -> {
                // Code 9 and any other unmatched code end here: the type is logged and a bare
                // empty View is returned so the row still exists without content.
                FdLog.debug(TAG, "Unknown Chat ChatMessage type")
                val view = View(parent.context)
                PlaceholderViewHolder(view)
            }
        }
    }

    companion object {
        private const val TAG = "MagicChatMessagesAdapter"
    }
}

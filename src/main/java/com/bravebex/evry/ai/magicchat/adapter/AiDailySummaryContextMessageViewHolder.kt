/*
 * Binds an AI daily-summary message with share-to-app, share and copy buttons and a list of
 * subcategories. After the base binding, it wires each button to its callback for this message. It
 * then either fills and shows the subcategory label and layout, or hides both when the message has
 * none. Selecting a subcategory forwards its string to onSubCategoryClicked.
 */
package com.bravebex.evry.ai.magicchat.adapter

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.ViewIds
import com.bravebex.evry.ai.aisearch.model.MdMagicMessage
import com.bravebex.evry.ai.summary.SubcategoriesLayout
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView

class AiDailySummaryContextMessageViewHolder(
    itemView: View
) : BaseMessageViewHolder(itemView) {
    override fun getMessageView(): TextView = itemView.findViewById<TextView>(ViewIds.messageTextView)!!
    private val shareToAppButton = itemView.findViewById<ImageButton>(ViewIds.shareToAppView)!!
    private val shareButton = itemView.findViewById<ImageButton>(ViewIds.shareView)!!
    private val copyButton = itemView.findViewById<ImageButton>(ViewIds.copyView)!!
    /**
     * The `!!` means the row layout must contain both the subcategory layout and the label, or the
     * constructor throws.
     */
    private val subcategoriesLayout: SubcategoriesLayout =
        itemView.findViewById<SubcategoriesLayout>(ViewIds.subcategoriesLayout)!!
    private val subcategoryTextView = itemView.findViewById<TextView>(ViewIds.subcategorieTextView)!!

    override fun bindMessage(
        holder: HeaderFooterAdapter.ItemViewHolder,
        message: MdMagicMessage,
        onShareAppClickListener: (MdMagicMessage) -> Unit,
        onShareClickListener: (MdMagicMessage) -> Unit,
        onCopyClickListener: (MdMagicMessage) -> Unit,
        onLinkClickListener: (String) -> Unit,
        onFollowedClicked: (String) -> Unit,
        onPromptClicked: (Int) -> Unit,
        onSubCategoryClicked: (String) -> Unit,
        isShareNoteEnabled: Boolean
    ) {
        super.bindMessage(
            holder,
            message,
            onShareClickListener,
            onShareClickListener,
            onCopyClickListener,
            onLinkClickListener,
            onFollowedClicked,
            onPromptClicked,
            onSubCategoryClicked,
            isShareNoteEnabled
        )

        // Share follows isShareNoteEnabled, while the copy and share-to-app buttons are only given
        // listeners.
        shareButton.setViewVisible(isShareNoteEnabled)
        shareToAppButton.setOnClickListener { onShareAppClickListener(message) }
        shareButton.setOnClickListener { onShareClickListener(message) }
        copyButton.setOnClickListener { onCopyClickListener(message) }

        // Recycled holders may still show the subcategories from an earlier message, so the else
        // branch must hide them explicitly.
        if (message.subcategories.isNotEmpty()) {
            subcategoryTextView.showView()
            subcategoriesLayout.setItems(message.subcategories)
            subcategoriesLayout.showView()
            // Set on every non-empty bind, so it forwards to the callback passed in the latest
            // bind.
            subcategoriesLayout.onSubCategorySelectListener = { onSubCategoryClicked(it) }
        } else {
            subcategoryTextView.hideView()
            subcategoriesLayout.hideView()
        }
    }
}

/*
 * Binding runs the base class first for the linked text. It then gives each nested RecyclerView a
 * new RowsAdapter built from (text, click action) pairs taken from the message, and wires the
 * three buttons to listeners that receive the whole message. The views are looked up once per
 * holder, but adapters and click listeners are replaced on every bind, so a recycled row holds
 * nothing from the message it showed before.
 */
package com.bravebex.evry.ai.magicchat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.ai.aisearch.model.MdMagicMessage
import com.bravebex.evry.extensions.setViewVisible

/**
 * An assistant reply: its text, the web results it drew on (a tap opens the link), the share and
 * copy buttons, and its follow-up questions (a tap asks the question).
 */
class MagicMessageViewHolder(itemView: View) : TextMessageViewHolder(itemView) {
    /**
     * The !! makes a layout that lacks any of these ids fail when the holder is created, not later
     * at bind time.
     */
    private val googleList = itemView.findViewById<RecyclerView>(ViewIds.googleRecyclerView)!!
    private val followUpList = itemView.findViewById<RecyclerView>(ViewIds.followUpRecyclerView)!!
    private val shareToAppButton = itemView.findViewById<ImageButton>(ViewIds.shareToAppView)!!
    private val shareButton = itemView.findViewById<ImageButton>(ViewIds.shareView)!!
    private val copyButton = itemView.findViewById<ImageButton>(ViewIds.copyView)!!

    override fun bindMessage(
        holder: HeaderFooterAdapter.ItemViewHolder, message: MdMagicMessage,
        onShareAppClickListener: (MdMagicMessage) -> Unit, onShareClickListener: (MdMagicMessage) -> Unit,
        onCopyClickListener: (MdMagicMessage) -> Unit, onLinkClickListener: (String) -> Unit,
        onFollowedClicked: (String) -> Unit, onPromptClicked: (Int) -> Unit,
        onSubCategoryClicked: (String) -> Unit, isShareNoteEnabled: Boolean
    ) {
        // Runs first, so the text and its link handling are in place before the lists and buttons
        // are set.
        super.bindMessage(holder, message, onShareAppClickListener, onShareClickListener, onCopyClickListener,
            onLinkClickListener, onFollowedClicked, onPromptClicked, onSubCategoryClicked, isShareNoteEnabled)
        // Each web result becomes its title paired with a lambda that passes its link on; an empty
        // google list leaves the list with no rows.
        googleList.adapter = RowsAdapter(LayoutIds.google_search_result_item, message.google.map { it.title to { onLinkClickListener(it.link) } })
        // Each question is both the row text and the value handed to onFollowedClicked.
        followUpList.adapter = RowsAdapter(LayoutIds.follow_up_item, message.followUpQuestions.map { it to { onFollowedClicked(it) } })
        // The flag governs only the share button; share-to-app and copy keep the visibility the
        // layout gives them.
        shareButton.setViewVisible(isShareNoteEnabled)
        shareToAppButton.setOnClickListener { onShareAppClickListener(message) }
        shareButton.setOnClickListener { onShareClickListener(message) }
        copyButton.setOnClickListener { onCopyClickListener(message) }
    }

    /** Rows of one text each, from a layout whose root is the TextView. */
    private class RowsAdapter(private val layoutId: Int, private val rows: List<Pair<String, () -> Unit>>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size

        /**
         * Every row uses the one layoutId, so a single view type serves; the inflated root is the
         * item view.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {}

        /**
         * The cast throws ClassCastException if the layout's root is any other view.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = rows[position].first
            // position is fixed when the row is bound and rows never changes for this adapter, so
            // a tap runs that row's own action.
            holder.itemView.setOnClickListener { rows[position].second() }
        }
    }
}

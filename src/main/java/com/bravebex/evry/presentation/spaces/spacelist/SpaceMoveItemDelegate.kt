/*
 * Provides a single list row that toggles a space between public and private. It shows a progress
 * indicator and ignores clicks while a change is running. The inProgress and isPublic flags are
 * read only in bindViewHolder, so a caller has to rebind the row after changing either one for the
 * display to update.
 */
package com.bravebex.evry.presentation.spaces.spacelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bravebex.base.recyclerview.AdapterItem
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.presentation.progressbar.CircleProgressBar

class SpaceMoveItemDelegate(
    private val onItemClickListener: () -> Unit
) : AdapterItem {
    /**
     * Backing field for isInProgress, whose setter only stores the value and does not trigger a
     * redraw.
     */
    private var inProgress = false
    var isInProgress: Boolean
        get() = inProgress
        set(value) {
            inProgress = value
        }

    /**
     * When true, the row shows the set-public title and message with the unlock icon; when false,
     * the set-private texts with the lock icon.
     */
    var isPublic = true

    companion object {
        /**
         * Allocated once when the companion initializes, so every instance of this delegate shares
         * one view type.
         */
        private val viewType = AdapterItem.nextViewType()
    }

    private fun handleClick(view: View) {
        // Clicks are ignored while the move is in progress
        if (!inProgress) {
            onItemClickListener()
        }
    }

    override fun createViewHolder(parent: ViewGroup) = ItemViewHolder(
        LayoutInflater
            .from(parent.context)
            .inflate(LayoutIds.layout_space_move_item, parent, false)
    )

    override fun bindViewHolder(holder: ItemViewHolder) {
        // Disabling the view and the inProgress check in handleClick both block clicks during a
        // change.
        holder.itemView.isEnabled = !inProgress
        holder.itemView.setOnClickListener { view: View -> handleClick(view) }
        // These lookups throw if the inflated layout lacks any of the four ids.
        val actionImageView: ImageView = holder.itemView.findViewById<ImageView>(ViewIds.actionImageView)!!
        val progressView: CircleProgressBar = holder.itemView.findViewById<CircleProgressBar>(ViewIds.progressView)!!
        val titleTextView: TextView = holder.itemView.findViewById<TextView>(ViewIds.titleTextView)!!
        val subtitleTextView: TextView = holder.itemView.findViewById<TextView>(ViewIds.subtitleTextView)!!
        // INVISIBLE keeps the icon's space while the progress bar is visible, and the bar is GONE
        // when idle.
        actionImageView.visibility = if (inProgress) View.INVISIBLE else View.VISIBLE
        progressView.visibility = if (inProgress) View.VISIBLE else View.GONE
        if (isPublic) {
            titleTextView.setText(StringResourceIds.flat_space_set_public_title)
            subtitleTextView.setText(StringResourceIds.flat_space_set_public_message)
            actionImageView.setImageResource(DrawableResources.ic_unlock_24dp)
        } else {
            titleTextView.setText(StringResourceIds.flat_space_set_private_title)
            subtitleTextView.setText(StringResourceIds.flat_space_set_private_message)
            actionImageView.setImageResource(DrawableResources.ic_lock_24dp)
        }
    }

    override val viewType: Short get() {
        return Companion.viewType
    }
}

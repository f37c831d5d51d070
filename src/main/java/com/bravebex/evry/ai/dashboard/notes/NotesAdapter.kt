/*
 * Shows note history entries in an infinite-scroll list that has an empty-state layout. Assigning
 * items computes a diff between the current and the new list, including the header and footer
 * counts, and applies it. Each row shows a title, an optional formatted URL, a Glide-loaded
 * preview, the note text and a short date. Tapping a row calls the item callback. The delete
 * button first opens a popup menu, and only that menu's delete entry calls the delete callback.
 */
package com.bravebex.evry.ai.dashboard.notes

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import com.bumptech.glide.Glide
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.Menu2
import com.bravebex.evry.ViewIds
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.model.local.entity.CommentsHistory
import com.bravebex.flat.utils.StringUtils
import app.ui.binding.NoteItemBinding
import datetime.DateTimeUtils

class NotesAdapter(
    private val onItemClickListener: ((CommentsHistory) -> Unit),
    private val onDeleteItemClickListener: ((CommentsHistory) -> Unit)
) : InfScrollRecyclerViewAdapter<CommentsHistory>(
    emptyLayoutId = LayoutIds.layout_list_empty_notes_item
) {

    /**
     * A single diff callback instance is reused for every items assignment.
     */
    private val itemDiffCallback = DiffCallback()

    override var items: List<CommentsHistory>
        get() = super.items
        set(value) {
            // The diff is taken against the items still held, before they are replaced, and it
            // receives the header and footer counts because those rows share the adapter with the
            // items.
            val diffResult = itemDiffCallback.calculateDiff(super.items, value, getHeaderCount(), getFooterCount())

            setItemsWithDiff(value.toList(), diffResult)
        }

    /**
     * The safe cast leaves any holder that is not this adapter's ViewHolder unbound, and position
     * indexes items directly.
     */
    override fun bindItem(holder: ItemViewHolder, position: Int) {
        (holder as? ViewHolder)?.bind(
            items[position],
            onItemClickListener,
            onDeleteItemClickListener
        )
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): ItemViewHolder {
        val binding = NoteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    class DiffCallback : ItemDiffCallback<CommentsHistory>() {
        /**
         * Identity is whole-object equality, while content sameness compares only resourceId.
         */
        override fun areItemsTheSame(oldItem: CommentsHistory, newItem: CommentsHistory): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: CommentsHistory, newItem: CommentsHistory): Boolean {
            return oldItem.resourceId == newItem.resourceId
        }
    }

    private class ViewHolder(private val binding: NoteItemBinding) : ItemViewHolder(binding.root) {
        fun bind(
            item: CommentsHistory,
            onItemClickListener: ((CommentsHistory) -> Unit),
            onDeleteItemClickListener: ((CommentsHistory) -> Unit)
        ) {
            // Listeners are set again on every bind, so a recycled row reports the item it
            // currently shows.
            itemView.setOnClickListener { onItemClickListener.invoke(item) }

            binding.titleTextView.text = item.commentTitle

            val url = item.resourceUrl

            // When an entry has no URL, its URL line is hidden rather than left with a previous
            // row's text.
            if (url != null) {
                binding.urlTextView.setViewVisible(true)
                binding.urlTextView.text = StringUtils.formatUrl(url)
            } else {
                binding.urlTextView.hideView()
            }

            val context = itemView.context

            with(binding.previewImageView) {
                showView()
                // Clearing first cancels any load still pending for the item this recycled view
                // showed before.
                Glide.with(context).clear(this)
                Glide.with(context)
                    .load(item.previewUrl.toStringOrEmpty())
                    .apply {
                        // The decoded image is requested at 400 by 400, whatever the view's size.
                        val size = Pair(400, 400)
                        override(size.first, size.second)
                    }
                    .placeholder(DrawableResources.ic_feed_small_placeholder)
                    .into(this)
            }

            binding.noteTextView.text = item.comment

            binding.createdTextView.text =
                DateTimeUtils.generateShortDate(item.commentedTime, context)

            // The delete button only opens the popup; deletion waits for the menu choice.
            binding.deleteButton.setOnClickListener {
                showPopupMenu(binding.deleteButton) {
                    onDeleteItemClickListener.invoke(item)
                }
            }
        }

        private fun showPopupMenu(view: View, onDeleteItemClickListener: () -> Unit) {
            PopupMenu(view.context, view)
                .apply {
                    menuInflater.inflate(Menu2.menu_ai_summary_chat, menu)
                    setOnMenuItemClickListener { onMenuItemClicked(onDeleteItemClickListener, it) }
                }
                .show()
        }

        /**
         * Returns true, marking the click handled, only for the delete entry; every other entry
         * returns false.
         */
        private fun onMenuItemClicked(onDeleteItemClickListener: () -> Unit, it: MenuItem): Boolean {
            return if (it.itemId == ViewIds.delete) {
                onDeleteItemClickListener.invoke()
                true
            } else {
                false
            }
        }
    }
}

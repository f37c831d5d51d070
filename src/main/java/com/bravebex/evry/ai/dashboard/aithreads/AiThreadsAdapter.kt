package com.bravebex.evry.ai.dashboard.aithreads

import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import app.ui.binding.AiThreadItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.MenuIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewVisible
import com.bravebex.evry.model.local.entity.ThreadInfo
import com.bravebex.flat.utils.StringUtils
import datetime.DateTimeUtils

/**
 * Paged list of threads. Tapping a title opens it, and the delete button opens a menu whose delete
 * entry calls the delete callback.
 */
class AiThreadsAdapter(
    private val onItemClickListener: (ThreadInfo) -> Unit,
    private val onDeleteItemClickListener: (ThreadInfo) -> Unit
) : InfScrollRecyclerViewAdapter<ThreadInfo>(
    emptyLayoutId = LayoutIds.layout_list_empty_threads_item
) {
    private val diffCallback = ThreadInfoDiffCallback()

    override var items: List<ThreadInfo>
        get() = super.items
        set(value) {
            // The diff is taken against the current items before they are replaced. Header and
            // footer counts are passed so the diff can account for those rows.
            val diffResult = diffCallback.calculateDiff(
                items,
                value,
                headerCount,
                footerCount
            )
            // toMutableList builds a new list, so the adapter does not share the caller's list.
            dispatchDiff(value.toMutableList(), diffResult)
        }

    override fun bindItem(holder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        (holder as? ViewHolder)?.bind(
            items[position],
            onItemClickListener,
            onDeleteItemClickListener
        )
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): HeaderFooterAdapter.ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            AiThreadItemBinding.inflate(layoutInflater, parent, false)
        )
    }

    private class ViewHolder(private val binding: AiThreadItemBinding) :
        HeaderFooterAdapter.ItemViewHolder(binding.root) {

        fun bind(
            item: ThreadInfo,
            onItemClickListener: (ThreadInfo) -> Unit,
            onDeleteItemClickListener: (ThreadInfo) -> Unit
        ) = with(binding) {
            // A null or empty title shows the fixed "No Title" text.
            titleTextView.text = item.resourceTitle.takeIf { !it.isNullOrEmpty() } ?: "No Title"
            // The let block yields Unit, so the view is hidden only when the URL is null. Both
            // branches are needed because rows are reused.
            item.resourceUrl?.let {
                urlTextView.setViewVisible(true)
                urlTextView.text = StringUtils.extractHostNameFromUrl(it)
            } ?: urlTextView.hideView()
            // Listeners are rebound on every bind so a reused row acts on its current item.
            titleTextView.setOnClickListener { onItemClicked(onItemClickListener, item) }
            // Delete is not immediate. It first shows a popup menu.
            deleteButton.setOnClickListener { onDeleteClicked(binding,onDeleteItemClickListener, item) }
            dateTextView.text =
                DateTimeUtils.generateShortDate(item.createdAt.time, itemView.context)
        }

        private fun onItemClicked(onItemClickListener: (ThreadInfo) -> Unit, item: ThreadInfo) {
            onItemClickListener.invoke(item)
        }

        private fun onDeleteClicked(binding: AiThreadItemBinding, onDeleteItemClickListener: (ThreadInfo) -> Unit, item: ThreadInfo) {
            showPopupMenu(binding.deleteButton) {
                onDeleteItemClickListener(item)
            }
        }

        private fun showPopupMenu(view: View, onDeleteItemClickListener: () -> Unit)  {
            val popupMenu = PopupMenu(view.context, view)
            val inflater: MenuInflater = popupMenu.menuInflater
            inflater.inflate(MenuIds.menu_ai_summary_chat, popupMenu.menu)
            popupMenu.setOnMenuItemClickListener { item -> onDeleteMenuItemClicked(item, onDeleteItemClickListener) }
            popupMenu.show()
        }

        /**
         * Returns true only for the delete entry, which marks the click as handled.
         */
        private fun onDeleteMenuItemClicked(item: MenuItem, onDeleteItemClickListener: () -> Unit) = when (item.itemId) {
            ViewIds.delete -> {
                onDeleteItemClickListener.invoke()
                true
            }
            else -> {
                false
            }
        }

    }

    /**
     * Rows match by threadId. Any difference under ThreadInfo's equals rebinds the row.
     */
    class ThreadInfoDiffCallback : ItemDiffCallback<ThreadInfo>() {
        override fun areItemsTheSame(oldItem: ThreadInfo, newItem: ThreadInfo): Boolean =
            oldItem.threadId == newItem.threadId

        override fun areContentsTheSame(oldItem: ThreadInfo, newItem: ThreadInfo): Boolean =
            oldItem == newItem
    }
}

/*
 * Shows reaction icons as toggles. Selected ones are drawn opaque and the rest at 0.4 alpha. A
 * click adds or removes the item from the selection, reports the whole selection through
 * onSelectionChanged, and redraws every row.
 */
package com.bravebex.evry.presentation.profile.reactions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.LayoutIds
import app.feed.SocialReaction

class ReactionsAdapter : HeaderFooterAdapter<SocialReaction>() {

  /**
   * A LinkedHashSet rules out duplicates and keeps selection order, so the reported list is in the
   * order of tapping.
   */
  private val selectedItems = LinkedHashSet<SocialReaction>()

  var onSelectionChanged: ((List<SocialReaction>) -> Unit)? = null

  /**
   * Replaces the selection without calling onSelectionChanged.
   */
  fun setSelectedItems(items: List<SocialReaction>) {
    selectedItems.clear()
    selectedItems.addAll(items)
    notifyDataSetChanged()
  }

  override fun bindItem(holder: ItemViewHolder, position: Int) {
    val item = items[position]
    (holder.itemView as ImageView).run {
      setImageResource(item.icon24dp)
      alpha = if (selectedItems.contains(item)) 1f else 0.4f

      setOnClickListener {
        // remove returns false when the item is absent, so one tap toggles it. Example: select A,
        // then B, giving [A, B]; tapping A again gives [B].
        if (!selectedItems.remove(item)) {
          selectedItems.add(item)
        }

        onSelectionChanged?.invoke(selectedItems.toList())
        // A full refresh is needed because alpha depends on selection state, not on position.
        notifyDataSetChanged()
      }
    }
  }

  override fun createItemViewHolder(parent: ViewGroup, viewType: Short): ItemViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_reaction_item, parent, false)
    return HeaderFooterAdapter.ItemViewHolder(view)
  }
}

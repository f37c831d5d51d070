/*
 * Header row for the mention list: it inflates the close-friends header layout and passes taps on
 * its close button to the callback given at construction. It has no per-position data, so binding
 * does nothing.
 */
package com.bravebex.evry.presentation.mentions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.bravebex.base.recyclerview.AdapterItem
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds

class CloseHeaderItem(
	private var onAddClickListener: () -> Unit
) : AdapterItem {
	companion object {
		/**
		 * Fetched once when the class is first used, so every instance reports the same view type
		 * to the adapter.
		 */
		private val viewType = AdapterItem.nextViewType()
	}

	override val viewType: Short get() {
		return CloseHeaderItem.viewType
	}

	override fun createViewHolder(parent: ViewGroup): HeaderFooterAdapter.ItemViewHolder {
		val view = LayoutInflater.from(parent.context)
			.inflate(LayoutIds.layout_header_close_friends_adapter, parent, false)
		view.findViewById<ImageView>(ViewIds.closeListButton)
			?.setOnClickListener {
				onAddClickListener.invoke()
			}
		return HeaderFooterAdapter.ItemViewHolder(view)
	}

	override fun bindViewHolder(holder: HeaderFooterAdapter.ItemViewHolder) {
	}
}

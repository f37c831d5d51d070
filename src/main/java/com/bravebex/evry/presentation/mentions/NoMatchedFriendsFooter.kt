/*
 * Footer row telling the user that no friends matched; it inflates a fixed layout and binds
 * nothing. MentionListLayout adds it only while the list is empty. Its view type is taken once per
 * class, so all instances share it.
 */
package com.bravebex.evry.presentation.mentions

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravebex.base.recyclerview.AdapterItem
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.LayoutIds

class NoMatchedFriendsFooter : AdapterItem {
    companion object {
        private val viewType = AdapterItem.nextViewType()
    }

    override val viewType: Short get() {
        return Companion.viewType
    }

    override fun createViewHolder(parent: ViewGroup): HeaderFooterAdapter.ItemViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.layout_footer_no_matched_friends, parent, false)
        return HeaderFooterAdapter.ItemViewHolder(view)
    }

    override fun bindViewHolder(holder: HeaderFooterAdapter.ItemViewHolder) {
    }
}

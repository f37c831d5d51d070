/*
 * Supplies the header row for a header/footer recycler adapter. It inflates the social network
 * header layout, and binding hooks the add button up to the callback passed in.
 */
package com.bravebex.evry.presentation.profile.socialnetworks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravebex.base.recyclerview.AdapterItem
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds

class HeaderItemDelegate(
    private val onClickListener: () -> Unit
) : AdapterItem {

    companion object {
        /**
         * This is assigned once, when the class is first loaded, so every instance reports the
         * same view type.
         */
        private val viewType = AdapterItem.nextViewType()
    }

    override fun createViewHolder(parent: ViewGroup): HeaderFooterAdapter.ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.layout_header_social_network, parent, false)
        return HeaderFooterAdapter.ItemViewHolder(view)
    }

    override fun bindViewHolder(holder: HeaderFooterAdapter.ItemViewHolder) {
        // The safe call means that no listener is set if the inflated layout has no addButton.
        holder.itemView.findViewById<ConstraintLayout>(ViewIds.addButton)?.setOnClickListener {
            onClickListener.invoke()
        }
    }

    override val viewType get() = Companion.viewType
}

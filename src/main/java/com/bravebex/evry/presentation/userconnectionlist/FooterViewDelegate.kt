/*
 * Footer row for the connection list. It inflates the footer layout and routes taps on its search
 * button to the callback passed in. It needs no per-position data, so binding does nothing.
 */
package com.bravebex.evry.presentation.userconnectionlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.bravebex.base.recyclerview.AdapterItem
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds

class FooterViewDelegate(private val addClickListener: () -> Unit) : AdapterItem {

    companion object {

        /**
         * Taken once for the class from AdapterItem.nextViewType, so every footer instance reports
         * the same view type.
         */
        private val viewType: Short = AdapterItem.nextViewType()

    }

    private fun onAddClick(view: View) {
        addClickListener.invoke()
    }

    override val viewType: Short get() = Companion.viewType

    override fun bindViewHolder(holder: ItemViewHolder) {

    }

    override fun createViewHolder(parent: ViewGroup): ItemViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(LayoutIds.layout_footer_user_connections, parent, false)

        val searchButton: Button = view.findViewById(ViewIds.searchOnEvryButton)!!
        searchButton.setOnClickListener(::onAddClick)

        return ItemViewHolder(view)
    }

}

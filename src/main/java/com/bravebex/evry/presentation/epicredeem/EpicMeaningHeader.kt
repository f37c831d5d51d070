package com.bravebex.evry.presentation.epicredeem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bravebex.base.recyclerview.AdapterItem
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.mobile.R

/**
 * The header above the epic meanings: how redeeming works, with links to the important statement
 * and to the page that tells more.
 */
class EpicMeaningHeader(
    private val onStatementClickListener: () -> Unit,
    private val onLearnMoreClickListener: () -> Unit,
) : AdapterItem {

    override val viewType: Short = AdapterItem.nextViewType()

    override fun createViewHolder(parent: ViewGroup): HeaderFooterAdapter.ItemViewHolder =
        HeaderFooterAdapter.ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_epic_meaning_header, parent, false)
        )

    override fun bindViewHolder(holder: HeaderFooterAdapter.ItemViewHolder) {
        holder.itemView.findViewById<View>(R.id.importantStatementTextView)?.setOnClickListener { onStatementClickListener() }
        holder.itemView.findViewById<View>(R.id.learnMoreButton)?.setOnClickListener { onLearnMoreClickListener() }
    }
}

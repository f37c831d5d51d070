/*
 * Tells DiffUtil how to compare AdblockStat items: rows with equal ids are the same row, and
 * equals decides whether it needs rebinding.
 */
package com.bravebex.evry.presentation.adblock.stats

import androidx.recyclerview.widget.DiffUtil
import com.bravebex.evry.interactions.adblock.AdblockStat

class AdblockStatDiffCallback : DiffUtil.ItemCallback<AdblockStat>() {
    override fun areItemsTheSame(oldItem: AdblockStat, newItem: AdblockStat): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: AdblockStat, newItem: AdblockStat): Boolean {
        return oldItem == newItem
    }
}

/*
 * Diff rule for Int list items, treating two entries as the same only when they are equal.
 */
package com.bravebex.evry.presentation.extensions.subscription

import com.bravebex.base.recyclerview.ItemDiffCallback

class IntDiffCallback: ItemDiffCallback<Int>() {
    override fun areItemsTheSame(oldItem: Int, newItem: Int): Boolean {
        return oldItem == newItem
    }
}

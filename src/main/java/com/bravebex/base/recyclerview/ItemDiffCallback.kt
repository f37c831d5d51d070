package com.bravebex.base.recyclerview

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares adapter items. calculateDiff diffs two item lists as they sit in a HeaderFooterAdapter:
 * the headers before them and the footers after them count as unchanged rows, so the result's
 * positions are adapter positions.
 */
abstract class ItemDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    fun calculateDiff(
        oldItems: List<T>,
        newItems: List<T>,
        headerCount: Int = 0,
        footerCount: Int = 0,
        detectMoves: Boolean = true
    ): DiffUtil.DiffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize() = headerCount + oldItems.size + footerCount

        override fun getNewListSize() = headerCount + newItems.size + footerCount

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            compare(oldItemPosition, newItemPosition) { old, new -> areItemsTheSame(old, new) }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            compare(oldItemPosition, newItemPosition) { old, new -> areContentsTheSame(old, new) }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            val old = oldItems.getOrNull(oldItemPosition - headerCount) ?: return null
            val new = newItems.getOrNull(newItemPosition - headerCount) ?: return null
            return getChangePayload(old, new)
        }

        // A header matches the header at the same position, a footer the footer at the same
        // distance from the end; items are compared with the callback.
        private fun compare(oldPosition: Int, newPosition: Int, check: (T, T) -> Boolean): Boolean {
            val oldIndex = oldPosition - headerCount
            val newIndex = newPosition - headerCount
            return when {
                oldIndex < 0 || newIndex < 0 -> oldIndex == newIndex
                oldIndex >= oldItems.size || newIndex >= newItems.size ->
                    oldIndex - oldItems.size == newIndex - newItems.size
                else -> check(oldItems[oldIndex], newItems[newIndex])
            }
        }
    }, detectMoves)
}

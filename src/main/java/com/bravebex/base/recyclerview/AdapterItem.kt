/*
 * Describes a header or footer row that builds and binds its own view holder and carries a
 * viewType. A shared counter hands out view types from 1 to Short.MAX_VALUE - 1.
 */
package com.bravebex.base.recyclerview

import android.view.ViewGroup
import java.util.concurrent.atomic.AtomicInteger

interface AdapterItem {

    fun createViewHolder(parent: ViewGroup): HeaderFooterAdapter.ItemViewHolder

    fun bindViewHolder(holder: HeaderFooterAdapter.ItemViewHolder)

    val viewType: Short

    companion object ViewTypeGenerator {
        private val viewTypeCounter: AtomicInteger = AtomicInteger(0)

        @Synchronized
        fun nextViewType(): Short {
            var next = viewTypeCounter.incrementAndGet()
            // Once the counter reaches Short.MAX_VALUE it restarts at 1, so view types repeat
            // after 32766 items.
            if (next >= Short.MAX_VALUE) {
                viewTypeCounter.set(0)
                next = viewTypeCounter.incrementAndGet()
            }
            return next.toShort()
        }
    }
}

/*
 * A header or footer row inflated from a layout resource, with binding left to an optional
 * callback that receives the holder. Each instance draws a fresh view type, so instances get
 * separate view holders until the counter wraps.
 */
package com.bravebex.base.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes

class LayoutItem(
    @LayoutRes
    private val layoutId: Int,
    private val externalBindProvider: ((HeaderFooterAdapter.ItemViewHolder) -> Unit)?

) : AdapterItem {

    override val viewType: Short = AdapterItem.ViewTypeGenerator.nextViewType()

    override fun createViewHolder(parent: ViewGroup): HeaderFooterAdapter.ItemViewHolder =
        HeaderFooterAdapter.ItemViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))

    override fun bindViewHolder(holder: HeaderFooterAdapter.ItemViewHolder) {
        externalBindProvider?.invoke(holder)
    }
}

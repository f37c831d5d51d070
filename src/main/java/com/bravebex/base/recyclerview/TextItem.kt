/*
 * A header or footer row that shows a string resource in a TextView inflated from a shared layout.
 * An optional text color, minimum height, tag and click handler are applied on every bind. The
 * view type comes from the constructor or from the shared generator.
 */
package com.bravebex.base.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import resources.LoadingLayoutIds

class TextItem(
    @StringRes
    private var textResId: Int,
    @ColorRes
    private var textColorResId: Int = 0,
    @DimenRes
    private var heightResId: Int = 0,
    private var tag: Int = 0,
    viewType: Int = 0

) : AdapterItem {
    private var bindCallback: ((View) -> Unit)? = null
    private var clickListener: (() -> Unit)? = null
    // Items given the same viewType share their view holders.
    override val viewType: Short = if (viewType != 0) viewType.toShort() else AdapterItem.ViewTypeGenerator.nextViewType()

    override fun createViewHolder(parent: ViewGroup): HeaderFooterAdapter.ItemViewHolder =
        HeaderFooterAdapter.ItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LoadingLayoutIds.layout_list_text_item, parent, false)
        )

    /**
     * Holders are reused across items, so the old click listener is cleared before the callback
     * and the fields are applied again. Text, height and color are set after bindCallback runs, so
     * they override any changes it makes to them.
     */
    override fun bindViewHolder(holder: HeaderFooterAdapter.ItemViewHolder) {
        holder.itemView.tag = tag
        // If the inflated root is not a TextView, only the tag is set.
        val view = holder.itemView as? TextView ?: return
        view.setOnClickListener(null)
        bindCallback?.invoke(view)
        view.setText(textResId)
        // A resource id of 0 means the height or color was not supplied, so the value left by the
        // layout or by an earlier bind stays in place.
        if(heightResId != 0) view.minHeight = view.context.resources.getDimensionPixelSize(heightResId)
        if(textColorResId != 0) view.setTextColor(ContextCompat.getColor(view.context, textColorResId))
        clickListener?.let { listener -> view.setOnClickListener { listener.invoke() } }
    }

    /**
     * The new listener takes effect only at the next bind of this item.
     */
    fun setOnClickListener(listener: (() -> Unit)?) {
        clickListener = listener
    }
}

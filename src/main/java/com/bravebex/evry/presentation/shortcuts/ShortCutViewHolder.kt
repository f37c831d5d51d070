/*
 * Binds one shortcut page. It sets the title, applies the width computed by the adapter, loads an
 * icon with Glide, and sends clicks to an optional listener with the bound page.
 */
package com.bravebex.evry.presentation.shortcuts

import android.view.View
import com.bumptech.glide.Glide
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.flat.utils.UrlUtils
import app.feed.TabIcon
import app.ui.binding.ShortcutItemBinding

class ShortCutViewHolder(
    private val binding: ShortcutItemBinding,
    private val width: Int
) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

    fun bind(item: WidgetPage, onItemClickListener: ((WidgetPage) -> Unit)?) {
        binding.shortCutNameTextView.text = item.title

        // The width comes from ShortCutsAdapter.createItemViewHolder, so every holder created with
        // the same value gets the same size.
        itemView.layoutParams.width = width

        // An icon from TabIcon is preferred; only when it returns null is a favicon URL derived
        // from the page URL.
        val faviconUrl = TabIcon.findIcon(item, true) ?: UrlUtils.getFaviconUrl(item.url)
        Glide.with(itemView.context)
            .load(faviconUrl)
            .placeholder(DrawableResources.ic_social_placeholder)
            .error(DrawableResources.ic_social_placeholder)
            .into(binding.iconImageView)

        // The listener is set again on each bind, so a recycled holder reports its current page;
        // with a null listener, a click does nothing.
        itemView.setOnClickListener {
            onItemClick(onItemClickListener, item, it)
        }
    }

    private fun onItemClick(onItemClickListener: ((WidgetPage) -> Unit)?, item: WidgetPage, view: View) {
        onItemClickListener?.invoke(item)
    }
}

package com.bravebex.evry.presentation.home.feed.adapter.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.feed.Resource
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.components.simplesocialbar.BaseSocialbarLayout

/**
 * A feed row showing one resource: its title, preview image and social bar. In compact mode the
 * social bar stays hidden.
 */
abstract class BaseFeedViewHolder<T : Resource>(
    itemView: View,
    protected val isCompactModeEnabled: Boolean
) : HeaderFooterAdapter.ItemViewHolder(itemView) {

    protected val context: Context
        get() = itemView.context

    protected val isSocialBarHidden: Boolean
        get() = isCompactModeEnabled

    abstract val titleTextView: TextView

    abstract val previewImageView: ImageView

    abstract val socialBarLayout: BaseSocialbarLayout<*>

    abstract fun bind(
        item: T,
        onItemClickListener: (url: String) -> Unit,
        onCommentsClickListener: ((url: String) -> Unit)?
    )
}

/*
 * Binds the row that opens the For You additional section. The swipe button is shown only when the
 * item's active set is HOME. The same arrow drawable is applied on every bind, and a click always
 * asks for the FOR_YOU_ADDITIONAL state.
 */
package com.bravebex.evry.presentation.home.feed.adapter.viewholders

import android.graphics.drawable.Drawable
import app.feed.OpenForYouAdditionalItem
import app.ui.binding.ForYouAdditionalItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.getDrawableOrNull
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ConstraintSetState

class ShowForYouAdditionalViewHolder(
    private val binding: ForYouAdditionalItemBinding
) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

    /**
     * Loaded once per holder and reused across binds. It is null if the drawable cannot be found.
     */
    private val swipeDrawable: Drawable? by lazy {
        itemView.context.getDrawableOrNull(
            DrawableResources.ic_for_you_swipe_arrow_up,
        )
    }

    fun bind(
        item: OpenForYouAdditionalItem,
        onShowForYouAdditionalListener: (ConstraintSetState) -> Unit,
    ) {
        itemView.apply {
            // Every state other than HOME makes the button invisible, including FOR_YOU_ADDITIONAL
            // itself.
            when (item.activeSet) {
                ConstraintSetState.HOME -> binding.swipeActionButton.showView()
                else -> binding.swipeActionButton.setViewInvisible()
            }
            binding.swipeActionButton.setImageDrawable(swipeDrawable)

            // Each bind replaces the listener, so a recycled holder calls the latest callback. The
            // requested state is fixed and never depends on item.activeSet.
            itemView.setOnClickListener {
                onShowForYouAdditionalListener.invoke(ConstraintSetState.FOR_YOU_ADDITIONAL)
            }
        }
    }
}

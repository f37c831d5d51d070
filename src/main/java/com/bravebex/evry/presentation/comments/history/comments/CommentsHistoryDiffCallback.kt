/*
 * Tells the adapter's diff which comment history rows are the same entry and which have changed.
 */
package com.bravebex.evry.presentation.comments.history.comments

import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.model.local.entity.CommentsHistory

class CommentsHistoryDiffCallback :
        ItemDiffCallback<CommentsHistory>() {

    /**
     * Identity is the id alone, so an edited comment counts as the same row and is updated in
     * place.
     */
    override fun areItemsTheSame(
            oldItem: CommentsHistory,
            newItem: CommentsHistory
    ): Boolean = oldItem.id == newItem.id

    /**
     * Any difference under equals causes a rebind.
     */
    override fun areContentsTheSame(
            oldItem: CommentsHistory,
            newItem: CommentsHistory
    ): Boolean = oldItem == newItem
}

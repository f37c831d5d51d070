/*
 * Handles a bad-connection error by acting as a function applied to the fragment's binding. When
 * the adapter already holds data, the list stays visible, the load-more footer follows
 * canLoadMore, and a toast is shown. With no data, the full bad-connection container replaces the
 * list.
 */
package com.bravebex.evry.presentation.comments.history.comments

import app.ui.binding.CommentsHistoryBinding
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView

internal class CommentsHistoryNoConnectionError(
    private val fragment: CommentsHistoryFragment
) : (CommentsHistoryBinding) -> Unit {

    override fun invoke(binding: CommentsHistoryBinding) {
        val adapter = fragment.commentsHistoryAdapter
        if (adapter.dataCount > 0) {
            adapter.isMoreFooterVisible = adapter.canLoadMore()
            binding.badConnectionView.container.hideView()
            binding.recyclerView.showView()
            fragment.showToastFromResource(StringResourceIds.flat_bad_connection_message)
        } else {
            binding.badConnectionView.container.showView()
            binding.recyclerView.hideView()
        }
    }
}

/*
 * Puts the invite-users screen into its empty state for a blank search keyword by showing the
 * empty panel with its keyword message and hiding the error panel, the loading panel and the list.
 */
package com.bravebex.evry.presentation.chat.users

import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.mobile.R
import w2.InviteUsersBinding

class EmptyKeywordStateAction : (InviteUsersBinding) -> Unit {

    /**
     * Must be assigned before invoke, which reads its context for the message.
     */
    lateinit var layout: InviteUsersLayout

    override fun invoke(binding: InviteUsersBinding) {
        binding.apply {
            emptyState.message.text = layout.context.getString(R.string.flat_search_empty_keyword)
            emptyState.container.showView()
            badConnection.container.hideView()
            loading.container.hideView()
            recyclerView.hideView()
        }
    }
}

/*
 * Puts the invite-users screen into its no-results state by showing the empty panel with a
 * nothing-found message and hiding the error panel, the loading panel and the list.
 */
package com.bravebex.evry.presentation.chat.users

import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.mobile.R
import w2.InviteUsersBinding

class EmptyStateAction : (InviteUsersBinding) -> Unit {

    /**
     * Must be assigned before invoke, which reads its context for the message.
     */
    lateinit var layout: InviteUsersLayout

    override fun invoke(binding: InviteUsersBinding) {
        binding.apply {
            emptyState.message.text = layout.context.getString(R.string.flat_nothings_found)
            emptyState.container.showView()
            badConnection.container.hideView()
            loading.container.hideView()
            recyclerView.hideView()
        }
    }
}

package com.bravebex.evry.presentation.chat.users

import com.bravebex.evry.extensions.hide
import com.bravebex.evry.extensions.show
import com.bravebex.mobile.R
import w2.InviteUsersBinding

class EmptyStateAction : (InviteUsersBinding) -> Unit {

    lateinit var layout: InviteUsersLayout

    override fun invoke(binding: InviteUsersBinding) {
        binding.apply {
            // Shows the nothing-found message in the empty panel and hides the others. layout must
            // be set before invoking.
            emptyState.message.text = layout.context.getString(R.string.flat_nothings_found)
            emptyState.container.show()
            badConnection.container.hide()
            loading.container.hide()
            recyclerView.hide()
        }
    }
}

/*
 * Hides the progress indicator and shows the retry view. It is a stateless function object, so the
 * fragment passes it straight to withBinding.
 */
package com.bravebex.evry.presentation.chat.users

import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import databinding.ChatInviteBinding

internal object HideProgressAction : (ChatInviteBinding) -> Unit {
    override fun invoke(binding: ChatInviteBinding) {
        binding.bindHideProgress()
    }

    private fun ChatInviteBinding.bindHideProgress() {
        progressView.hideView()
        retryView.showView()
    }
}

/*
 * Shows the progress indicator and hides the retry view. It is a stateless function object, so the
 * fragment passes it straight to withBinding.
 */
package com.bravebex.evry.presentation.chat.users

import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import databinding.ChatInviteBinding

internal object ShowProgressAction : (ChatInviteBinding) -> Unit {
    override fun invoke(binding: ChatInviteBinding) {
        binding.bindShowProgress()
    }

    private fun ChatInviteBinding.bindShowProgress() {
        progressView.showView()
        retryView.hideView()
    }
}

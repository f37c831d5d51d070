package com.bravebex.evry.presentation.chat.users

import com.bravebex.evry.extensions.hide
import com.bravebex.evry.extensions.show
import databinding.ChatInviteBinding

/**
 * Hides retry while loading, so it cannot be clicked during a request.
 */
internal object ShowProgressAction : (ChatInviteBinding) -> Unit {
    override fun invoke(binding: ChatInviteBinding) {
        binding.bindShowProgress()
    }

    private fun ChatInviteBinding.bindShowProgress() {
        progressView.show()
        retryView.hide()
    }
}

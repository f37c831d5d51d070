package com.bravebex.evry.presentation.chat.base

import androidx.core.os.bundleOf

// Reports a server error message to the manager's action tracker.
internal class ServerErrorTracker(
    private val manager: ChatConnectionManager,
    private val errorMessage: String
) : (String) -> Unit {

    /**
     * Each call logs a server_error event with the errorMessage given at construction.
     */
    override operator fun invoke(message: String) {
        manager.actionTracker.logAction(
            "server_error",
            bundleOf(Pair("errorMessage", errorMessage))
        )
    }
}

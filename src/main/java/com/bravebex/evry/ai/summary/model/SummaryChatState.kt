/*
 * Immutable snapshot of a summary chat: its text, chat thread id, prompt string resource and three
 * availability flags.
 */
package com.bravebex.evry.ai.summary.model

import androidx.annotation.StringRes

data class SummaryChatState(
    val summary: String,
    val magicChatThreadId: String,
    @param:StringRes val promptRes: Int,
    val isWizePro: Boolean,
    val isTrialSearchAvailable: Boolean,
    val isSearchStateActive: Boolean,
)

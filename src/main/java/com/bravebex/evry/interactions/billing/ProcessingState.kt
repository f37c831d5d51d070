package com.bravebex.evry.interactions.billing

/**
 * InProcess and Done carry the SubscriptionType2 they refer to, and Undefined carries none.
 */
sealed class ProcessingState {
    data object Undefined : ProcessingState()

    data class InProcess(val type: SubscriptionType2) : ProcessingState()

    data class Done(val type: SubscriptionType2) : ProcessingState()
}

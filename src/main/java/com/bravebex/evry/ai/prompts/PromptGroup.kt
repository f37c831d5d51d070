/*
 * Chooses which prompt list a screen offers, and each subclass defaults to one list.
 * SelectTicketPrompts and TicketPrompts share the ticket list, but data class equality still tells
 * them apart by type.
 */
package com.bravebex.evry.ai.prompts

sealed class PromptGroup(open val promptOptions: List<AiPromptOption>) {
    data class SearchPrompts(
        override val promptOptions: List<AiPromptOption> = searchPrompts
    ) : PromptGroup(promptOptions)

    data class SelectTicketPrompts(
        override val promptOptions: List<AiPromptOption> = ticketPrompts
    ) : PromptGroup(promptOptions)

    data class SummaryPrompts(
        override val promptOptions: List<AiPromptOption> = summaryPrompts
    ) : PromptGroup(promptOptions)

    data class TicketPrompts(
        override val promptOptions: List<AiPromptOption> = ticketPrompts
    ) : PromptGroup(promptOptions)
}

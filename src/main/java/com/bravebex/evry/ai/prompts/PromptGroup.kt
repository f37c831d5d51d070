package com.bravebex.evry.ai.prompts

sealed class PromptGroup(open val promptOptions: List<AiPromptOption>) {
    data class Search(
        override val promptOptions: List<AiPromptOption> = searchPrompts
    ) : PromptGroup(promptOptions)

    /**
     * SelectTicket defaults to the same ticketPrompts as Ticket, so only the subtype tells the two
     * apart.
     */
    data class SelectTicket(
        override val promptOptions: List<AiPromptOption> = ticketPrompts
    ) : PromptGroup(promptOptions)

    data class Summary(
        override val promptOptions: List<AiPromptOption> = summaryPrompts
    ) : PromptGroup(promptOptions)

    data class Ticket(
        override val promptOptions: List<AiPromptOption> = ticketPrompts
    ) : PromptGroup(promptOptions)
}

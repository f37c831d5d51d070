/*
 * A function object that, given the browser binding, shows or hides investAdviceLayout and sizes
 * aiPromptsLayout depending on whether the held ticker rating differs from the empty one. It fills
 * both rows only when a rating is present, and it logs any exception instead of throwing it.
 */
package com.bravebex.evry.presentation.browser

import com.bravebex.evry.Dimen
import com.bravebex.evry.ai.prompts.PromptGroup
import com.bravebex.evry.model.local.entity.TickerRating
import com.bravebex.infrastructure.FdLog
import app.ui.binding.FragmentBrowserBinding
import com.bravebex.evry.extensions.setViewVisible

class TicketInfoBinding(
    private val rating: TickerRating,
    private val fragment: BrowserFragment
) : (FragmentBrowserBinding) -> Unit {
    override fun invoke(binding: FragmentBrowserBinding) {
        applyTicketInfo(binding)
    }
    fun applyTicketInfo(binding: FragmentBrowserBinding) {
        try {
            // Only a rating unequal to emptyRating counts as present; an equal one hides the
            // advice row.
            val hasRating = rating != TickerRating.emptyRating
            binding.investAdviceLayout.setViewVisible(hasRating)
            val investAdviceParams = binding.aiPromptsLayout.layoutParams.apply {
                // A height of 0 collapses the prompts row without changing its visibility. The
                // context is read only when a rating is present.
                height = if (hasRating) fragment.context!!.resources.getDimensionPixelSize(Dimen.size_48dp) else 0
            }
            // Assigning layoutParams back makes the view lay out again with the new height.
            binding.aiPromptsLayout.layoutParams = investAdviceParams

            if (hasRating) {
                binding.investAdviceLayout.bindTickerRating(rating)
                binding.aiPromptsLayout.setPrompts(PromptGroup.SelectTicketPrompts())
                binding.aiPromptsLayout.invalidate()
            }
        } catch (e: Exception) {
            FdLog.logThrowable("BrowserFragment", e)
        }
    }
}

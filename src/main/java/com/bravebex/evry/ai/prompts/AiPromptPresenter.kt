/*
 * Shows the prompt string resource names that match a prefix pattern and sends the user's choice
 * back through the router under resultKey. When no prompt is chosen, it sends Unit instead.
 * promptPrefix must be set before the view first attaches, because the list is built then.
 */
package com.bravebex.evry.ai.prompts

import routing.Router

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.flat.utils.StringUtils

class AiPromptPresenter(
    private val router: Router,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<AiPromptView>(errorHandler) {

    var resultKey: String = ""
    var promptPrefix: String = ""

    // Matches string resource names of the form "<prefix>_<number>"
    val promptPattern: Regex get() {
        // An empty prefix falls back to fin_wize_assistant, giving the pattern fin_wize_assistant_
        // followed by digits.
        val prefix = if (promptPrefix.isEmpty()) "fin_wize_assistant" else promptPrefix
        return "${prefix}_\\d+".toRegex()
    }

    /**
     * This flag keeps dismiss and completeWithDefault from sending Unit after a real prompt has
     * already been sent.
     */
    private var promptSent = false

    fun onPromptSelected(prompt: String) {
        router.sendResult(resultKey, prompt)
        promptSent = true
        viewState.onClose()
    }

    fun dismiss() {
        if (!promptSent) {
            router.sendResult(resultKey, Unit)
        }
        viewState.onClose()
    }

    // Sends an empty result unless a prompt was already chosen
    fun completeWithDefault() {
        if (!promptSent) {
            router.sendResult(resultKey, Unit)
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.showPrompts(StringUtils.getStringNamesMatching(promptPattern))
    }
}

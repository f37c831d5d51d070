/*
 * Maps Step1 to Step2 and Step2 to null, where null means no further step.
 */
package com.bravebex.evry.presentation.tutorials.ai.browser

fun getNextStep(currentStep: BrowserTutorialStep): BrowserTutorialStep? {
    return when (currentStep) {
        is BrowserTutorialStep.Step1 -> {
            BrowserTutorialStep.Step2
        }

        is BrowserTutorialStep.Step2 -> {
            null
        }
    }
}

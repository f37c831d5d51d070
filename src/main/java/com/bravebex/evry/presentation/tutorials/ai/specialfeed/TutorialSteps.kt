/*
 * Computes the step that follows a given one, returning null after the last step.
 */
package com.bravebex.evry.presentation.tutorials.ai.specialfeed

fun getNextStep(
    currentStep: TutorialStep,
    isFinWizeMode: Boolean
): TutorialStep? {
    return when (currentStep) {
        TutorialStep.Step1 -> {
            // Only FinWize mode visits Step2. Otherwise Step1 jumps to Step3, so with false the
            // order is Step1, Step3, Step4, Step5, Step6.
            if (isFinWizeMode) {
                TutorialStep.Step2
            } else {
                TutorialStep.Step3
            }
        }

        TutorialStep.Step2 -> TutorialStep.Step3
        TutorialStep.Step3 -> TutorialStep.Step4
        TutorialStep.Step4 -> TutorialStep.Step5
        TutorialStep.Step5 -> TutorialStep.Step6
        TutorialStep.Step6 -> null
    }
}

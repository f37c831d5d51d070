/*
 * Step-change callback; the step is nullable to match getNextStep, which returns null after Step6.
 */
package com.bravebex.evry.presentation.tutorials.ai.specialfeed

fun interface TutorialStepListener {

    fun onTutorialStepChanged(tutorialStep: TutorialStep?)
}

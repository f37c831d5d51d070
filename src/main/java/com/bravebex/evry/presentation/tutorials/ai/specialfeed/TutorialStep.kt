/*
 * Six fixed tutorial steps, each pairing a title string resource with a disclaimer string
 * resource. Because the sealed class holds only objects, the set is closed. That lets the when in
 * getNextStep list every step without an else branch, and any new step needs its own branch there.
 */
package com.bravebex.evry.presentation.tutorials.ai.specialfeed

import com.bravebex.evry.StringResourceIds

sealed class TutorialStep(val titleResId: Int, val disclaimerResId: Int) {

    data object Step1 : TutorialStep(
        StringResourceIds.flat_special_feed_tutorial_title_1,
        StringResourceIds.flat_special_feed_tutorial_disclaimer_1
    )

    data object Step2 : TutorialStep(
        StringResourceIds.flat_special_feed_tutorial_title_2,
        StringResourceIds.flat_special_feed_tutorial_disclaimer_2
    )

    data object Step3 : TutorialStep(
        StringResourceIds.flat_special_feed_tutorial_title_3,
        StringResourceIds.flat_special_feed_tutorial_disclaimer_3
    )

    data object Step4 : TutorialStep(
        StringResourceIds.flat_special_feed_tutorial_title_4,
        StringResourceIds.flat_special_feed_tutorial_disclaimer_4
    )

    data object Step5 : TutorialStep(
        StringResourceIds.flat_special_feed_tutorial_title_5,
        StringResourceIds.flat_special_feed_tutorial_disclaimer_5
    )

    data object Step6 : TutorialStep(
        StringResourceIds.flat_special_feed_tutorial_title_6,
        StringResourceIds.flat_special_feed_tutorial_disclaimer_6
    )
}

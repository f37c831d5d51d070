/*
 * Closed set of browser tutorial steps, each carrying its title and disclaimer string resource
 * ids. As data objects, each step has one instance and prints by name.
 */
package com.bravebex.evry.presentation.tutorials.ai.browser

import com.bravebex.evry.StringResourceIds

sealed class BrowserTutorialStep(
    val titleResId: Int,
    val disclaimerResId: Int
) {
    data object Step1 : BrowserTutorialStep(
        StringResourceIds.flat_browser_tutorial_title_1,
        StringResourceIds.flat_browser_tutorial_disclaimer_1
    )

    data object Step2 : BrowserTutorialStep(
        StringResourceIds.flat_browser_tutorial_title_2,
        StringResourceIds.flat_browser_tutorial_disclaimer_2
    )
}

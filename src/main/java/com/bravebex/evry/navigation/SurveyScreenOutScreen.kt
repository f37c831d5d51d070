package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.earning.dialogs.SurveyFallbackDialogFragment

/**
 * The dialog shown when a survey screens the user out; its answer is sent under resultCode.
 */
class SurveyScreenOutScreen(resultCode: String) : DialogScreen(
    "SurveyFallbackDialogFragment",
    { SurveyFallbackDialogFragment.createInstance(resultCode) }
)

/*
 * Dialog screen that builds the share-feedback tutorial fragment and forwards its result code to
 * newInstance.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.comments.tutorial.ShareFeedbackTutorialFragment

class ShareFeedbackTutorialScreen(resultCode: String) : DialogScreen("ShareFeedbackTutorialFragment", {
    ShareFeedbackTutorialFragment.newInstance(resultCode)
})

/*
 * Commands the tutorial presenter sends to close the dialog or start sharing.
 */
package com.bravebex.evry.presentation.shareapp.tutorial

import com.bravebex.evry.presentation.base.MessageView

interface ShareAndEarnTutorialView : MessageView {

    fun onDismiss()

    fun onPostReviewSuccess(offerId: String)
}

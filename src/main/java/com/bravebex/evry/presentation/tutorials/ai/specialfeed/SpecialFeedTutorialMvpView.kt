/*
 * An empty view contract that adds nothing beyond MessageView.
 */
package com.bravebex.evry.presentation.tutorials.ai.specialfeed

import com.bravebex.evry.presentation.base.MessageView

interface SpecialFeedTutorialMvpView : MessageView {
}

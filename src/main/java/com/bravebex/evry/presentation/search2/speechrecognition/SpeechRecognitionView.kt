package com.bravebex.evry.presentation.search2.speechrecognition

import com.bravebex.evry.presentation.base.MessageView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The last dismiss command is kept and replayed to a view that attaches again.
 */
@StateStrategyType(value = AddToEndSingleStrategy::class)
interface SpeechRecognitionView : MessageView {
    fun dismiss()
}

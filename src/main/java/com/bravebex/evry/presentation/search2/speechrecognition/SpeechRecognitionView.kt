/*
 * View contract for the speech dialog; AddToEndSingleStrategy keeps only the latest dismiss
 * command for replay to a reattached view.
 */
package com.bravebex.evry.presentation.search2.speechrecognition

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.bravebex.evry.presentation.base.MessageView

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface SpeechRecognitionView : MessageView {
    fun dismiss()
}

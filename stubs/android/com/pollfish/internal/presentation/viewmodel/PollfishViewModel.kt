// Stands in for the part of the Pollfish survey SDK that the first commit lacks: the view model its views and handlers share.
package com.pollfish.internal.presentation.viewmodel

import com.pollfish.internal.core.Result
import com.pollfish.internal.core.event.Event
import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.core.observable.Observable
import com.pollfish.internal.model.PollfishConfiguration
import com.pollfish.internal.model.SdkConfiguration

internal interface PollfishViewModel {
    val state: State
    val pollfishConfiguration: PollfishConfiguration?
    val surveyPanelVisibility: Observable<Boolean>
    val fullScreenPanelVisibility: Observable<Boolean>

    fun reportError(error: Report.Type, throwable: Result.Error)
    fun reportAndDismiss(error: Result.Error)
    fun onEnterVideoFullScreen()
    fun onExitVideoFullScreen()
    fun onPollfishOpened()
    fun updateConfiguration(configuration: SdkConfiguration)

    sealed class State {
        object Idle : State()
        object Ready : State()
    }
}

internal sealed class ViewRequestEvent : Event {
    object PollfishSurveyPanelCreationRequestEvent : ViewRequestEvent()
    object PollfishIndicatorCreationRequestEvent : ViewRequestEvent()
    object PollfishViewsDestructionRequestEvent : ViewRequestEvent()
    object PollfishViewsHideRequest : ViewRequestEvent()
}

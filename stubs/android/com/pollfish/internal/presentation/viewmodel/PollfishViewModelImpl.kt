// Stands in for the part of the Pollfish survey SDK that the first commit lacks: its view model. No survey is
// ever loaded here, so it stays Idle; errors go to the report use case and panels follow the calls below.
package com.pollfish.internal.presentation.viewmodel

import com.pollfish.internal.core.Result
import com.pollfish.internal.core.event.EventBus
import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.core.logger.ReporterParams
import com.pollfish.internal.core.observable.Observable
import com.pollfish.internal.domain.Interactor
import com.pollfish.internal.model.PollfishConfiguration
import com.pollfish.internal.model.SdkConfiguration

internal class PollfishViewModelImpl(
    private val interactor: Interactor,
    private var configuration: SdkConfiguration,
    private val eventBus: EventBus
) : PollfishViewModel {
    override val state: PollfishViewModel.State = PollfishViewModel.State.Idle
    override val pollfishConfiguration: PollfishConfiguration? = null
    override val surveyPanelVisibility = Observable(false)
    override val fullScreenPanelVisibility = Observable(false)

    override fun reportError(error: Report.Type, throwable: Result.Error) {
        interactor.reportErrorUseCase.invoke(ReporterParams(error, throwable)) {}
    }

    override fun reportAndDismiss(error: Result.Error) {
        reportError(Report.Type.ERROR, error)
        surveyPanelVisibility.setValue(false)
        eventBus.post(ViewRequestEvent.PollfishViewsDestructionRequestEvent)
    }

    override fun onEnterVideoFullScreen() = fullScreenPanelVisibility.setValue(true)

    override fun onExitVideoFullScreen() = fullScreenPanelVisibility.setValue(false)

    // Nothing counts openings in this build.
    override fun onPollfishOpened() = Unit

    override fun updateConfiguration(configuration: SdkConfiguration) {
        this.configuration = configuration
    }
}

// Stands in for the part of the Pollfish survey SDK that the first commit lacks: the use cases the view model runs.
package com.pollfish.internal.domain

import com.pollfish.internal.domain.endpoint.SendToServerUseCase

internal class Interactor(
    val startFlowUseCase: StartFlowUseCase,
    val sendToServerUseCase: SendToServerUseCase,
    val reportErrorUseCase: ReportErrorUseCase
)

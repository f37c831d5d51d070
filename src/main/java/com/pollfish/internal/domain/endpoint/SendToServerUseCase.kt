/*
 * Sends an endpoint and its params to the server after adding base params derived from the SDK
 * configuration. Callers go through the inherited invoke, which queues execute on the
 * UseCaseHandler and hands the resulting Result to a completion callback.
 */
package com.pollfish.internal.domain.endpoint

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.usecase.AsyncUseCase
import com.pollfish.internal.domain.usecase.SyncUseCase
import com.pollfish.internal.domain.usecase.UseCaseHandler
import com.pollfish.internal.model.BaseParams
import com.pollfish.internal.model.EndpointParams
import com.pollfish.internal.model.SdkConfiguration
import com.pollfish.internal.model.SendToServerParams

internal class SendToServerUseCase(
    private val endpoint: Endpoint,
    private val retrieveBaseParamsUseCase: SyncUseCase<SdkConfiguration, BaseParams>,
    useCaseHandler: UseCaseHandler,
) : AsyncUseCase<SendToServerParams, Unit>(useCaseHandler) {

    /**
     * Null params return WrongOrNullParameters at once, and the endpoint is never called.
     */
    override fun execute(params: SendToServerParams?): Result<Unit> = if (params != null) {
        // If the base-params lookup fails, its error is returned unchanged and nothing is sent.
        when (val retrieveBaseParamsUseCaseResult = this.retrieveBaseParamsUseCase(params.configuration)) {
            is Result.Error -> retrieveBaseParamsUseCaseResult
            is Result.Success -> this.endpoint.sendToServer(
                EndpointParams(
                    endpoint = params.endpoint,
                    params = params.params,
                    baseParams = retrieveBaseParamsUseCaseResult.data,
                )
            )
        }
    } else {
        Result.Error.WrongOrNullParameters
    }
}

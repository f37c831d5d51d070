package com.pollfish.internal.domain.endpoint

import com.pollfish.internal.core.Result
import com.pollfish.internal.model.EndpointParams

/**
 * Interface encapsulating the contract of the Endpoint feature. All operations of the Endpoint
 * are encapsulated here.
 */
internal interface Endpoint {

    /**
     * Sends the [endpointParams] to the server.
     *
     * @return a [Result] indicating whether the operation was successfully executed or not.
     */
    fun sendToServer(endpointParams: EndpointParams): Result<Unit>
}

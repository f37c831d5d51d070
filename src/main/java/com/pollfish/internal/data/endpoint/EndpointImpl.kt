package com.pollfish.internal.data.endpoint

import com.pollfish.internal.core.Result
import com.pollfish.internal.data.api.ApiService
import com.pollfish.internal.data.api.schema.EndpointRequestSchema
import com.pollfish.internal.domain.endpoint.Endpoint
import com.pollfish.internal.model.EndpointParams

/**
 * Implementation of the [Endpoint] interface.
 *
 * This class is responsible for sending endpoint data to the server using the provided [apiService].
 *
 * @property apiService The API service instance used for making server requests.
 * @constructor Constructs a new instance of [EndpointImpl] with the given [apiService].
 */
internal class EndpointImpl(
    private val apiService: ApiService
) : Endpoint {

    /**
     * Sends endpoint data to the server.
     *
     * @param endpointParams The parameters containing the endpoint data to send.
     * @return A [Result] indicating the success or failure of the operation.
     */
    override fun sendToServer(endpointParams: EndpointParams): Result<Unit> {
        // Anything thrown while building the JSON body or inside apiService.sendToServer is caught
        // here, so callers always get a Result back instead of an exception.
        return try {
            val endpoint = endpointParams.endpoint
            val body = EndpointRequestSchema(endpointParams).toJsonObject().toString()
            apiService.sendToServer(
                endpoint = endpoint,
                body = body
            )
        } catch (e: Exception) {
            // Only the URL and the request params are recorded in the returned error. The caught
            // exception itself is not attached.
            Result.Error.EndpointRequestEncode(
                url = endpointParams.endpoint,
                parameters = endpointParams.params
            )
        }
    }
}

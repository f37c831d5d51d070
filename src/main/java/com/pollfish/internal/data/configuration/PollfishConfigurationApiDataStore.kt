/*
 * Fetches the Pollfish configuration over the network. The request params are serialized to JSON,
 * sent through ApiService as a register request, and a successful response string is parsed and
 * mapped using the requested indicator position. Failures come back as Result errors, not
 * exceptions.
 */
package com.pollfish.internal.data.configuration

import com.pollfish.internal.core.Result
import com.pollfish.internal.data.api.ApiService
import com.pollfish.internal.data.api.schema.RegisterRequestParamsSchema
import com.pollfish.internal.data.api.schema.RegisterResponseSchema
import com.pollfish.internal.model.PollfishConfiguration
import com.pollfish.internal.model.PollfishConfigurationRequestParams

internal class PollfishConfigurationApiDataStore(private var apiService: ApiService) : PollfishConfigurationDataStore {

    override fun fetchPollfishConfiguration(params: PollfishConfigurationRequestParams): Result<PollfishConfiguration> {
        val registerResponseResult = try {
            val registerRequestBody = RegisterRequestParamsSchema(params).toJsonObject().toString(0)
            apiService.registerRequest(registerRequestBody)
        } catch (e: Exception) {
            // Any exception during encoding or the API call stops here, so no parsing is
            // attempted.
            return Result.Error.RegisterRequestEncode(e)
        }

        return try {
            when (registerResponseResult) {
                is Result.Success -> {
                    val response = RegisterResponseSchema.parse(registerResponseResult.data)
                    Result.Success(response.map(params.indicatorPosition))
                }

                is Result.Error -> registerResponseResult
            }
        } catch (e: Exception) {
            // A parse or mapping failure keeps the raw response body in the error for diagnosis.
            Result.Error.RegisterResponseParse(e, (registerResponseResult as? Result.Success)?.data ?: "")
        }
    }
}

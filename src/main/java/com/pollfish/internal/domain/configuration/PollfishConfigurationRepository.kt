/*
 * Hides where the configuration comes from: given the assembled request parameters, it returns
 * either the configuration or an error as a Result.
 */
package com.pollfish.internal.domain.configuration

import com.pollfish.internal.core.Result
import com.pollfish.internal.model.PollfishConfiguration
import com.pollfish.internal.model.PollfishConfigurationRequestParams

internal interface PollfishConfigurationRepository {
    fun fetchPollfishConfiguration(
        params: PollfishConfigurationRequestParams,
    ): Result<PollfishConfiguration>
}

/*
 * Implements the domain repository by passing each configuration fetch straight to the injected
 * data store and returning its Result unchanged, so request encoding, network calls and error
 * mapping all happen in the data store.
 */
package com.pollfish.internal.data.configuration

import com.pollfish.internal.core.Result
import com.pollfish.internal.domain.configuration.PollfishConfigurationRepository
import com.pollfish.internal.model.PollfishConfiguration
import com.pollfish.internal.model.PollfishConfigurationRequestParams

internal class PollfishConfigurationRepositoryImpl(private val pollfishConfigurationDataSource: PollfishConfigurationDataStore) :
    PollfishConfigurationRepository {

    override fun fetchPollfishConfiguration(params: PollfishConfigurationRequestParams): Result<PollfishConfiguration> {
        return pollfishConfigurationDataSource.fetchPollfishConfiguration(params = params)
    }
}
